/*
 * Wraps the InputStream in the stream field, which must be set before any call, and forwards every
 * call to it. Each read or skip that throws IOException stores the exception in ioException before
 * rethrowing, so the owner can check later whether the wrapped stream failed. POOL is a static
 * ArrayDeque created with capacity 0 and shared by all instances.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;

public final class PooledInputStream extends InputStream {
    public static final ArrayDeque POOL = new ArrayDeque(0);
    public IOException ioException;
    public InputStream stream;

    @Override
    public final void mark(int i) {
        this.stream.mark(i);
    }

    @Override
    public final boolean markSupported() {
        // Reports mark support whatever the wrapped stream supports; mark and reset forward
        // unchanged, so reset behaves however the wrapped stream handles it.
        return true;
    }

    @Override
    public final int read(byte[] bArr) throws IOException {
        try {
            return this.stream.read(bArr);
        } catch (IOException e) {
            // Only the latest failure is kept, and nothing in this class clears the field.
            this.ioException = e;
            throw e;
        }
    }

    @Override
    public final synchronized void reset() throws IOException {
        this.stream.reset();
    }

    @Override
    public final int available() throws IOException {
        // available, close, mark and reset do not record their failures in ioException.
        return this.stream.available();
    }

    @Override
    public final void close() throws IOException {
        this.stream.close();
    }

    @Override
    public final int read(byte[] bArr, int i, int i2) throws IOException {
        try {
            return this.stream.read(bArr, i, i2);
        } catch (IOException e) {
            this.ioException = e;
            throw e;
        }
    }

    @Override
    public final int read() throws IOException {
        try {
            return this.stream.read();
        } catch (IOException e) {
            this.ioException = e;
            throw e;
        }
    }

    @Override
    public final long skip(long j) throws IOException {
        try {
            return this.stream.skip(j);
        } catch (IOException e) {
            this.ioException = e;
            throw e;
        }
    }
}
