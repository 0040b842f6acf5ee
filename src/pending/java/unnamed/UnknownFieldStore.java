/*
 * Holds protobuf fields kept by tag, in the parallel tags and values arrays whose first count
 * slots are in use. addField appends to a mutable store and grows both arrays together.
 * getSerializedSize and writeTo walk the entries in insertion order and act on the wire type held
 * in each tag's low three bits. The computed size is cached in memoizedSize, where -1 means not
 * yet computed. equals and hashCode use count, tags and values in order, so the same fields in a
 * different order are unequal.
 */
package unnamed;

import java.util.Arrays;

public final class UnknownFieldStore {

    /**
     * Shared empty instance; it is not mutable, so addField on it throws
     * UnsupportedOperationException.
     */
    public static final UnknownFieldStore EMPTY = new UnknownFieldStore(0, new int[0], new Object[0], false);
    public int count;
    public int[] tags;
    public Object[] values;
    public boolean mutable;
    public int memoizedSize = -1;

    public UnknownFieldStore(int count, int[] tags, Object[] values, boolean mutable) {
        this.count = count;
        this.tags = tags;
        this.values = values;
        this.mutable = mutable;
    }

    public final void ensureCapacity(int requiredCapacity) {
        if (requiredCapacity > tags.length) {
            int newCapacity = this.count;
            // Grows by half the current count, but at least to the requested size and never below
            // 8: count 10 needing 11 gives 15, and count 0 needing 1 gives 8.
            int newCap = newCapacity + (newCapacity / 2);
            if (newCap >= requiredCapacity) {
                requiredCapacity = newCap;
            }
            if (requiredCapacity < 8) {
                requiredCapacity = 8;
            }
            // Both arrays are copied to the same length so that a tag and its value share an
            // index.
            this.tags = Arrays.copyOf(this.tags, requiredCapacity);
            this.values = Arrays.copyOf(this.values, requiredCapacity);
        }
    }

    public final int getSerializedSize() {
        int total = memoizedSize;
        if (total != -1) {
            return total;
        }
        int total2 = 0;
        for (int i = 0; i < count; i++) {
            // tag = (fieldNumber << 3) | wireType
            int fieldNumber = this.tags[i] >>> 3;
            int wireType = this.tags[i] & 7;
            long value;
            // Per wire type: 0 adds the tag plus the varint length of the long, 1 adds the tag
            // plus 8, 2 uses the length-delimited size, 3 counts start and end tags plus the
            // nested size, and 5 adds the tag plus 4. Wire types 4, 6 and 7 throw. Tag 26, for
            // example, is field 3 with wire type 2.
            if (wireType != 0) {
                if (wireType != 1) {
                    if (wireType == 2) {
                        total2 += CodedSizes.bytesFieldSize(fieldNumber, (ProtoField) this.values[i]);
                    } else if (wireType == 3) {
                        total2 = total2 + (CodedSizes.tagSize(fieldNumber) * 2) + ((UnknownFieldStore) this.values[i]).getSerializedSize();
                    } else if (wireType != 5) {
                        throw new IllegalStateException(ProtoErrors.invalidWireType());
                    } else {
                        ((Integer) this.values[i]).getClass();
                        total2 = total2 + CodedSizes.tagSize(fieldNumber) + 4;
                    }
                } else {
                    ((Long) this.values[i]).getClass();
                    total2 += CodedSizes.tagSize(fieldNumber) + 8;
                }
            } else {
                value = ((Long) this.values[i]).longValue();
                total2 += CodedSizes.tagSize(fieldNumber) + CodedSizes.varintSize(value);
            }
        }
        // The result is cached so later calls return at once.
        this.memoizedSize = total2;
        return total2;
    }

    public final void addField(int tag, Object valueObj) {
        if (!mutable) {
            throw new UnsupportedOperationException();
        }
        ensureCapacity(count + 1);
        tags[count] = tag;
        values[count] = valueObj;
        count = this.count + 1;
    }

    public final void writeTo(TaggedWrapper writer) {
        if (count != 0) {
            writer.getClass();
            CodedSizes codedOutputStream = (CodedSizes) writer.payload;
            for (int i = 0; i < count; i++) {
                final int tag = this.tags[i];
                final Object value = this.values[i];
                final int fieldNumber = tag >>> 3;
                final int wireType = tag & 7;
                if (wireType != 0) {
                    if (wireType != 1) {
                        if (wireType != 2) {
                            if (wireType != 3) {
                                if (wireType != 5) {
                                    // An unsupported wire type stops writing at that entry through
                                    // ResultHelper.fail, and entries after it are not written.
                                    ResultHelper.fail(ProtoErrors.invalidWireType());
                                    return;
                                }
                                codedOutputStream.writeFixed32(fieldNumber, (Integer) value);
                            } else {
                                // group: start tag, nested fields, end tag
                                codedOutputStream.writeTag(fieldNumber, 3);
                                ((UnknownFieldStore) value).writeTo(writer);
                                // The closing tag of a group uses wire type 4 with the same field
                                // number.
                                codedOutputStream.writeTag(fieldNumber, 4);
                            }
                        } else {
                            codedOutputStream.writeBytes(fieldNumber, (ProtoField) value);
                        }
                    } else {
                        codedOutputStream.writeFixed64(fieldNumber, (Long) value);
                    }
                } else {
                    codedOutputStream.writeUInt64(fieldNumber, (Long) value);
                }
            }
        }
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null) {
            return false;
        }
        if (!(object instanceof UnknownFieldStore)) {
            return false;
        }
        UnknownFieldStore unknownFieldSet = (UnknownFieldStore) object;
        int i = this.count;
        if (i == unknownFieldSet.count) {
            int[] iArr = this.tags;
            int[] iArr2 = unknownFieldSet.tags;
            int i2 = 0;
            while (true) {
                if (i2 >= i) {
                    Object[] objArr = this.values;
                    Object[] objArr2 = unknownFieldSet.values;
                    int i3 = this.count;
                    for (int i4 = 0; i4 < i3; i4++) {
                        // Values are compared with equals, so a null value in this store throws
                        // NullPointerException.
                        if (!objArr[i4].equals(objArr2[i4])) {
                            return false;
                        }
                    }
                    return true;
                } else if (iArr[i2] != iArr2[i2]) {
                    return false;
                } else {
                    i2++;
                }
            }
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // 527 is 17 times 31, the seed for count; tags and values are each folded from 17 by
        // multiplying by 31 and adding each element, and the results are then combined.
        int hash = (this.count + 527) * 31;
        int[] iArr = this.tags;
        int hash2 = 17;
        int i = this.count;
        for (int i2 = 0; i2 < i; i2++) {
            hash2 = (hash2 * 31) + iArr[i2];
        }
        int hash3 = (hash + hash2) * 31;
        Object[] objArr = this.values;
        int hash4 = 17;
        int i3 = this.count;
        for (int i5 = 0; i5 < i3; i5++) {
            hash4 = (hash4 * 31) + objArr[i5].hashCode();
        }
        return hash3 + hash4;
    }
}
