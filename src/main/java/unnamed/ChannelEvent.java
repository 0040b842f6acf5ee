/*
 * Pairs an active flag with an event kind and never changes after construction. Equality and the
 * hash both use both fields, so two events with the same values compare equal.
 */
package unnamed;

/**
 * One state value of a ChannelHolder2: whether the event is active, and its kind.
 */
public final class ChannelEvent {
    public final boolean active;
    public final EventDefaults kind;

    public ChannelEvent(boolean active, EventDefaults kind) {
        this.active = active;
        this.kind = kind;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ChannelEvent)) {
            return false;
        }
        ChannelEvent event = (ChannelEvent) other;
        // kind is compared with ==, so two kinds match only when they are the same object.
        return this.active == event.active && this.kind == event.kind;
    }

    @Override
    public int hashCode() {
        // For example, an active event with a null kind hashes to 31 + 0 = 31.
        return (this.active ? 31 : 0) + (this.kind == null ? 0 : this.kind.hashCode());
    }

    @Override
    public String toString() {
        return "ChannelEvent(active=" + this.active + ", kind=" + this.kind + ")";
    }
}
