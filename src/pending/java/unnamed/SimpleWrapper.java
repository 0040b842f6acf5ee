package unnamed;

public final class SimpleWrapper extends MessageBuilder {
    public SimpleWrapper(LiteMessage continuation) {
        super(continuation);
    }
}
