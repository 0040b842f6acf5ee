/*
 * Closeable source whose single read method moves bytes into an okio Buffer.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;
import okio.Buffer;

public interface Source2 extends Closeable {
    long read(Buffer sink, long byteCount) throws IOException;
}
