/*
 * Adapts a blocking InputStream to okio's pull-style Source: each read call fills the sink from at
 * most one stream read, close closes the stream, and okio's own deadline is turned off.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

import okio.Buffer;
import okio.Source;
import okio.Timeout;

/**
 * Reads an InputStream as an okio Source. Each read first asks the timeout (an ApiClient of kind
 * 15) whether the thread was interrupted.
 */
public final class SourceReader implements Source {
    public final ApiClient timeout;
    public final InputStream input;

    public SourceReader(ApiClient timeout, InputStream input) {
        this.timeout = timeout;
        this.input = input;
    }

    @Override
    public long read(Buffer sink, long byteCount) throws IOException {
        // A negative request is rejected, and a zero request returns before the interrupt check
        // and before the stream is touched.
        if (byteCount < 0L) {
            throw new IllegalArgumentException("byteCount < 0: " + byteCount);
        }
        if (byteCount == 0L) {
            return 0L;
        }
        this.timeout.checkInterrupted();
        // The array is capped at 8192, so a request of 100000 reads at most 8192 bytes, and the
        // cap keeps the int cast in range.
        byte[] bytes = new byte[(int) Math.min(byteCount, 8192L)];
        int count = this.input.read(bytes);
        // The stream's end-of-input result is passed on unchanged as okio's -1.
        if (count == -1) {
            return -1L;
        }
        sink.write(bytes, 0, count);
        return count;
    }

    @Override
    public Timeout timeout() {
        return Timeout.NONE;
    }

    @Override
    public void close() throws IOException {
        this.input.close();
    }

    @Override
    public String toString() {
        return "source(" + this.input + ")";
    }
}
