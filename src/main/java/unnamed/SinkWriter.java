/*
 * Adapts a plain OutputStream to okio's Sink; flush, close and toString pass straight to the
 * stream, and only write adds work of its own.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

import okio.Buffer;
import okio.Sink;
import okio.Timeout;

/**
 * Writes to an OutputStream as an okio Sink. Each chunk first asks the timeout (an ApiClient of
 * kind 15) whether the thread was interrupted.
 */
public final class SinkWriter implements Sink {
    public final ApiClient timeout;
    public final OutputStream output;

    public SinkWriter(ApiClient timeout, OutputStream output) {
        this.timeout = timeout;
        this.output = output;
    }

    @Override
    public void write(Buffer source, long byteCount) throws IOException {
        long remaining = byteCount;
        while (remaining > 0L) {
            this.timeout.checkInterrupted();
            // Example: byteCount 20000 writes 8192, 8192 and 3616 bytes, consuming exactly
            // byteCount from source.
            int chunk = (int) Math.min(remaining, 8192L);
            this.output.write(source.readByteArray(chunk));
            remaining -= chunk;
        }
    }

    @Override
    public void flush() throws IOException {
        this.output.flush();
    }

    @Override
    public Timeout timeout() {
        // No deadline is reported here; the interruption checks in write are the only stop.
        return Timeout.NONE;
    }

    @Override
    public void close() throws IOException {
        // Closes the wrapped stream too.
        this.output.close();
    }

    @Override
    public String toString() {
        return "sink(" + this.output + ")";
    }
}
