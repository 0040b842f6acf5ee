/*
 * A byte-ordered input stream that can seek to an absolute offset. It marks the start of the
 * stream and rewinds to that mark for backward moves, so the wrapped stream must support mark and
 * reset.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public final class SeekableByteOrderedDataInputStream extends OrderedDataInputStream {

    public SeekableByteOrderedDataInputStream(InputStream inputStream) {
        super(inputStream);
        if (!inputStream.markSupported()) {
            Checks.fail("Cannot create SeekableByteOrderedDataInputStream with stream that does not support mark/reset");
            throw null;
        }
        // Marking at position 0 with the largest read limit keeps the whole stream rewindable.
        this.inputStream.mark(Integer.MAX_VALUE);
    }

    public SeekableByteOrderedDataInputStream(byte[] bytes) {
        super(bytes);
        inputStream.mark(Integer.MAX_VALUE);
    }

    public final void seek(long seek) throws IOException {
        // For example, at position 10, seek(25) skips 15 bytes, while seek(4) resets to 0 and then
        // skips 4.
        long bytesToSkip = seek - ((long) position);
        // Seeking backwards rewinds to the marked start and skips forward from there.
        if (position > seek) {
            position = 0;
            inputStream.reset();
            bytesToSkip = seek;
        }
        skipBytes((int) bytesToSkip);
    }
}
