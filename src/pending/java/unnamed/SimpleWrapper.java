/*
 * Subclass that only passes its continuation to the MessageBuilder constructor.
 */
package unnamed;

public final class SimpleWrapper extends MessageBuilder {
    public SimpleWrapper(BaseContinuation continuation) {
        super(continuation);
    }
}
