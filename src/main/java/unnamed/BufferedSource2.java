/*
 * Wraps another Source2 with an okio Buffer. Each read fills that buffer from the wrapped source
 * when it is empty, then hands out at most 2048 bytes. close runs once: it marks the wrapper
 * closed, closes the wrapped source and drops any buffered bytes. A read after close goes to
 * StreamErrors.fail.
 */
package unnamed;

import java.io.IOException;
import okio.Buffer;

public final class BufferedSource2 implements Source2 {

    public final Buffer buffer;
    public final Source2 source;
    public boolean closed;

    public BufferedSource2(Source2 source) {
        Buffer buffer = new Buffer();
        this.buffer = buffer;
        this.source = source;
    }

    @Override
    public final void close() throws IOException {
        // A second close returns here, so the wrapped source is closed only once.
        if (this.closed) {
            return;
        }
        this.closed = true;
        this.source.close();
        this.buffer.clear();
    }

    @Override
    public final long read(final Buffer sink, long min) throws IOException {
        if (!this.closed) {
            final Buffer buf = this.buffer;
            // The buffer is refilled only once it is drained; -1 from the wrapped source ends the
            // stream for the caller too.
            if (buf.size() == 0L && this.source.read(buf, 2048L) == -1L) {
                return -1L;
            }
            // The caller's min is replaced, so one read moves at most 2048 bytes: 5000 buffered
            // bytes give 2048, and 300 give 300.
            min = Math.min(2048L, buf.size());
            return buf.read(sink, min);
        }
        StreamErrors.fail("closed");
        return 0L;
    }

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder("buffer(");
        sb.append(this.source);
        sb.append(")");
        return sb.toString();
    }
}
