/*
 * A SequenceNode holding a mutable long. link copies another TimedValue's value, and copy returns
 * a node with the same value but time Long.MAX_VALUE.
 */
package unnamed;

public final class TimedValue extends SequenceNode {
    public long value;

    public TimedValue(long time, long value) {
        super(time);
        this.value = value;
    }

    @Override // unnamed.SequenceNode
    public final void link(SequenceNode other) {
        this.value = ((TimedValue) other).value;
    }

    @Override // unnamed.SequenceNode
    public final SequenceNode copy() {
        return new TimedValue(Long.MAX_VALUE, this.value);
    }
}
