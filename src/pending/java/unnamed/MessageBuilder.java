/*
 * Copy-on-write builder for LiteMessage. buildPartial freezes the held mutable message in place
 * through its schema, and build also checks that the message is initialized. copyOnWrite swaps a
 * frozen message for a fresh mutable copy merged from it. The built message is the same object the
 * builder holds, so any change after a build needs copyOnWrite first.
 */
package unnamed;

public abstract class MessageBuilder implements Cloneable {
    public final LiteMessage defaultInstance;

    public LiteMessage message;

    public MessageBuilder(LiteMessage defaultInstance) {
        this.defaultInstance = defaultInstance;
        if (defaultInstance.isMutable()) {
            Logger2.reportError("Default instance must be immutable.");
            // throw null raises a NullPointerException once the error has been reported.
            throw null;
        }
        this.message = defaultInstance.newMutableInstance();
    }

    public final LiteMessage build() {
        LiteMessage b = buildPartial();
        if (LiteMessage.isInitialized(b, true)) {
            return b;
        }
        throw new MissingFieldsException();
    }

    public final LiteMessage buildPartial() {
        if (!this.message.isMutable()) {
            return this.message;
        }
        LiteMessage liteMessage = this.message;
        SchemaRegistry registry = SchemaRegistry.INSTANCE;
        registry.schemaFor(liteMessage.getClass()).makeImmutable(liteMessage);
        liteMessage.makeImmutable();
        return this.message;
    }

    public final void copyOnWrite() {
        if (!this.message.isMutable()) {
            LiteMessage i = this.defaultInstance.newMutableInstance();
            LiteMessage message = this.message;
            SchemaRegistry registry = SchemaRegistry.INSTANCE;
            registry.schemaFor(i.getClass()).mergeFrom(i, message);
            this.message = i;
        }
    }

    @Override
    public final Object clone() {
        MessageBuilder messageBuilder = (MessageBuilder) this.defaultInstance.dynamicMethod(5);
        // The clone and this builder now share one frozen message, so each copies it before its
        // next change.
        messageBuilder.message = buildPartial();
        return messageBuilder;
    }
}
