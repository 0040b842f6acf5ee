/*
 * InputStream view of a buffered source. Reads drain the source's okio Buffer, and an empty buffer
 * is first refilled with up to 2048 bytes from the underlying source. Once the source is closed,
 * available and both reads call StreamErrors.fail with "closed" instead of reading; close closes
 * the source itself.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import okio.Buffer;

public final class SourceInputStream extends InputStream {
    public final BufferedSource2 source;

    public SourceInputStream(BufferedSource2 bufferedSource2) {
        super();
        this.source = bufferedSource2;
    }

    @Override
    public final int available() {
        BufferedSource2 bufferedSource2 = this.source;
        if (!bufferedSource2.closed) {
            // Only bytes already buffered are counted, and the long size is capped at
            // Integer.MAX_VALUE before the int cast.
            return (int) Math.min(bufferedSource2.buffer.size(), 2147483647L);
        }
        StreamErrors.fail("closed");
        return 0;
    }

    @Override
    public final void close() throws IOException {
        this.source.close();
    }

    @Override
    public final int read(byte[] bArr, int i, int i2) throws IOException {
        BufferedSource2 bufferedSource2 = this.source;
        Buffer buffer2 = bufferedSource2.buffer;
        if (!bufferedSource2.closed) {
            SourceUtils.checkOffsetAndCount(bArr.length, i, i2);
            // The buffer is refilled only when it is empty, at most 2048 bytes at a time. A -1
            // from the underlying source means end of stream, and otherwise the buffer read may
            // return fewer than i2 bytes.
            if (buffer2.size() != 0 || bufferedSource2.source.read(buffer2, 2048) != -1) {
                return buffer2.read(bArr, i, i2);
            }
            return -1;
        }
        StreamErrors.fail("closed");
        return 0;
    }

    @Override
    public final String toString() {
        return this.source + ".inputStream()";
    }

    @Override
    public final int read() throws IOException {
        BufferedSource2 bufferedSource2 = this.source;
        Buffer buffer2 = bufferedSource2.buffer;
        if (!bufferedSource2.closed) {
            if (buffer2.size() != 0 || bufferedSource2.source.read(buffer2, 2048) != -1) {
                // Masking with 255 gives 0 to 255, so a stored byte of -1 reads as 255 and cannot
                // be mistaken for end of stream.
                return buffer2.readByte() & 255;
            }
            return -1;
        }
        StreamErrors.fail("closed");
        return 0;
    }
}
