/*
 * Schema object for messages whose stored data is an unknown-field store. Equality, hashing, the
 * two-message merge and the serialized size all read the message's unknownFields. New messages
 * come from the prototype held in messageInfo. The size is computed once per store and cached in
 * its memoizedSize.
 */
package unnamed;

public final class GeneratedMessageSchema implements q72 {
    public final UnknownFieldsOps unknownFieldsOps;
    public final qf0 extensionRegistry;
    public final t messageInfo;

    public GeneratedMessageSchema(final UnknownFieldsOps unknownFieldsOps, final qf0 extensionOps, final t defaultMessage) {
        this.unknownFieldsOps = unknownFieldsOps;
        // getClass serves as a null check: a null extensionOps throws NullPointerException here.
        extensionOps.getClass();
        this.extensionRegistry = extensionOps;
        this.messageInfo = defaultMessage;
    }

    @Override
    public final void mergeFrom(Object message, Object other) {
        SchemaHelpers.mergeUnknownFields(this.unknownFieldsOps, message, other);
    }

    @Override
    public final void makeImmutable(final Object message) {
        this.unknownFieldsOps.getClass();
        final iq2 unknownFields = ((BaseContinuation)message).unknownFields;
        if(unknownFields.mutable) {
            unknownFields.mutable = false;
        }
        this.extensionRegistry.getClass();
        CommonUtils.runIfNotNull(message);
        throw null;
    }

    @Override
    public final boolean isInitialized(Object message) {
        this.extensionRegistry.getClass();
        CommonUtils.runIfNotNull(message);
        throw null;
    }

    @Override
    public final void writeTo(final Object message, final TaggedWrapper taggedWrapper) {
        this.extensionRegistry.getClass();
        CommonUtils.runIfNotNull(message);
        throw null;
    }

    @Override
    public final boolean equalsMessage(final BaseContinuation first, final BaseContinuation second) {
        this.unknownFieldsOps.getClass();
        // Two messages are equal exactly when their unknown-field stores are equal. hashCodeOf
        // hashes the same store, which keeps hashes consistent with this.
        if(!first.unknownFields.equals(second.unknownFields)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCodeOf(final BaseContinuation message) {
        this.unknownFieldsOps.getClass();
        return message.unknownFields.hashCode();
    }

    @Override
    public final void mergeFrom(final Object o, final PfReader reader, final PfRegistry registry) {
        this.unknownFieldsOps.getClass();
        UnknownFieldsOps.unknownFieldsOf(o);
        this.extensionRegistry.getClass();
        o.getClass();
        throw new ClassCastException();
    }

    @Override
    public final int getSerializedSize(final BaseContinuation message) {
        this.unknownFieldsOps.getClass();
        final iq2 unknownFields = message.unknownFields;
        int memoized = unknownFields.memoizedSize;
        // -1 marks a size not yet computed. Any other cached value is returned without walking the
        // entries.
        if(memoized != -1) {
            return memoized;
        }
        int read = 0;
        for(int i = 0; i < unknownFields.count; ++i) {
            // The low three bits of each tag are dropped, e.g. tag 42 gives 42 >>> 3 = 5 as the
            // field number.
            int fieldNumber = unknownFields.tags[i] >>> 3;

            final ProtoField value = (ProtoField)unknownFields.values[i];
            // Each entry is sized as an item group: two group tags, the field number and the payload
            {
                int h2 = CodedSizes.tagSize(1);
                int h3 = CodedSizes.tagSize(2);
                int n = CodedSizes.uint32Size(fieldNumber);
                int j = CodedSizes.bytesFieldSize(3, value);
                // Example: with one-byte tags, a one-byte field number and a 10-byte payload
                // field, the entry adds 2 + 1 + 1 + 10 = 14.
                read += h2 * 2 + h3 + n + j;
            }
        }
        // The total is stored, so later calls return it directly.
        unknownFields.memoizedSize = read;
        return read;
    }

    @Override
    public final BaseContinuation newInstance() {
        t prototype = this.messageInfo;
        if(prototype instanceof BaseContinuation) {
            BaseContinuation baseContinuation = (BaseContinuation)prototype;
            // The prototype's own newInstance supplies a fresh message of the same type.
            return baseContinuation.newInstance();
        }
        MessageBuilder builder = (MessageBuilder)((BaseContinuation)prototype).dispatch(5);
        return builder.buildPartial();
    }
}
