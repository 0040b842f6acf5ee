/*
 * Subclass of MessageBuilder that only passes a BaseContinuation to its constructor.
 */
package unnamed;

public final class ReadOnlyWrapper extends MessageBuilder {
    public ReadOnlyWrapper(BaseContinuation base) {
        super(base);
    }
}
