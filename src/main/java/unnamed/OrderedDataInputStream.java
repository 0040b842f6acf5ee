/*
 * Wraps a stream, or a byte array through ByteArrayInputStream, in a DataInputStream and keeps
 * position equal to the bytes consumed so far. Each read adds only what the inner read returned,
 * and skipBytes loops until the whole count is skipped.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Input stream that counts the bytes it has read (ExifInterface's byte-ordered reader, reduced to
 * what its callers use): position is the count so far, skipBytes skips exactly or throws.
 */
public class OrderedDataInputStream extends InputStream {
    public final DataInputStream inputStream;
    public int position;

    public OrderedDataInputStream(InputStream in) {
        this.inputStream = new DataInputStream(in);
        this.position = 0;
    }

    public OrderedDataInputStream(byte[] bytes) {
        this(new ByteArrayInputStream(bytes));
    }

    @Override
    public int available() throws IOException {
        return inputStream.available();
    }

    @Override
    public int read() throws IOException {
        int b = inputStream.read();
        // A result of -1 marks the end of the stream and must not be counted.
        if (b >= 0) {
            ++position;
        }
        return b;
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        int n = inputStream.read(b, off, len);
        if (n > 0) {
            position += n;
        }
        return n;
    }

    public void skipBytes(int n) throws IOException {
        int total = 0;
        while (total < n) {
            // skip may move fewer bytes than asked, so the loop asks again for the rest (skipping
            // 10 may go as 4 then 6). A result of zero is taken as the end of the data, and
            // position changes only after the full skip.
            int skipped = (int) inputStream.skip(n - total);
            if (skipped <= 0) {
                throw new EOFException("Reached EOF while skipping " + n + " bytes.");
            }
            total += skipped;
        }
        position += total;
    }
}
