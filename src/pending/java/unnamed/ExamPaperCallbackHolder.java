/*
 * MessageBuilder subclass that only passes its continuation to the superclass and adds nothing.
 */
package unnamed;

public final class ExamPaperCallbackHolder extends MessageBuilder {

    public ExamPaperCallbackHolder(BaseContinuation continuation) {
        super(continuation);
    }
}
