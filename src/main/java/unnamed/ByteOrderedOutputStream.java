/*
 * Writes integers to a wrapped stream in a chosen byte order, sending bytes one at a time through
 * a DataOutputStream over the same underlying stream. The byteOrder field is public and mutable,
 * so the order can change between writes. The unsigned helpers check the range before narrowing
 * the value and passing it to the signed writers.
 */
package unnamed;

import java.io.DataOutputStream;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteOrder;

public final class ByteOrderedOutputStream extends FilterOutputStream {
    public final DataOutputStream dataOut;
    /**
     * Only LITTLE_ENDIAN and BIG_ENDIAN produce output; when this is null, writeInt and writeShort
     * write nothing.
     */
    public ByteOrder byteOrder;

    public ByteOrderedOutputStream(OutputStream out, ByteOrder byteOrder) {
        super(out);
        this.dataOut = new DataOutputStream(out);
        this.byteOrder = byteOrder;
    }

    public final void writeByte(int value) throws IOException {
        this.dataOut.write(value);
    }

    public final void writeInt(int value) throws IOException {
        ByteOrder order = this.byteOrder;
        ByteOrder little = ByteOrder.LITTLE_ENDIAN;
        DataOutputStream out = this.dataOut;
        // Little-endian sends the lowest byte first: 0x12345678 goes out as 78 56 34 12, while
        // big-endian sends 12 34 56 78.
        if (order == little) {
            out.write(value & 0xFF);
            out.write((value >>> 8) & 0xFF);
            out.write((value >>> 16) & 0xFF);
            out.write((value >>> 24) & 0xFF);
        } else if (order == ByteOrder.BIG_ENDIAN) {
            out.write((value >>> 24) & 0xFF);
            out.write((value >>> 16) & 0xFF);
            out.write((value >>> 8) & 0xFF);
            out.write(value & 0xFF);
        }
    }

    public final void writeShort(short value) throws IOException {
        ByteOrder order = this.byteOrder;
        ByteOrder little = ByteOrder.LITTLE_ENDIAN;
        DataOutputStream out = this.dataOut;
        if (order == little) {
            out.write(value & 0xFF);
            out.write((value >>> 8) & 0xFF);
        } else if (order == ByteOrder.BIG_ENDIAN) {
            out.write((value >>> 8) & 0xFF);
            out.write(value & 0xFF);
        }
    }

    public final void writeUnsignedInt(long value) throws IOException {
        // 4294967295 is 2^32-1. The cast keeps the low 32 bits, so that maximum becomes int -1 and
        // is written as FF FF FF FF.
        if (value <= 4294967295L) {
            writeInt((int) value);
        } else {
            Logger2.fail("val is larger than the maximum value of a 32-bit unsigned integer");
        }
    }

    public final void writeUnsignedShort(int value) throws IOException {
        // 65535 narrows to short -1, whose two bytes are both FF, so the full unsigned range
        // survives the cast.
        if (value <= 65535) {
            writeShort((short) value);
        } else {
            Logger2.fail("val is larger than the maximum value of a 16-bit unsigned integer");
        }
    }

    @Override
    public final void write(byte[] buffer) throws IOException {
        this.dataOut.write(buffer);
    }

    @Override
    public final void write(byte[] buffer, int offset, int count) throws IOException {
        this.dataOut.write(buffer, offset, count);
    }
}
