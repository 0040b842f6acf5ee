package unnamed;

import java.io.Closeable;
import java.io.IOException;

/**
 * Byte source that must be closed after use; read may throw IOException.
 */
public interface Source2 extends Closeable {
    long read(Buffer2 sink, long byteCount) throws IOException;
}
