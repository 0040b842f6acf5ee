/*
 * Declares a byte source: bulk reads into an array, getUInt16 and getUInt8 readers, and skip, each
 * able to throw IOException.
 */
package unnamed;

import java.io.IOException;

public interface DataReader {
    public int read(byte[] bytes, int count) throws IOException;

    public int getUInt16() throws IOException;

    public long skip(long bytes) throws IOException;

    public short getUInt8() throws IOException;

}
