package unnamed;

import java.nio.ByteBuffer;

/**
 * A table in a FlatBuffers buffer (the emoji metadata file): buffer holds the ByteBuffer,
 * position is where the table starts, and vtableStart/vtableSize locate its vtable.
 */
public class FlatTable {
    public Object buffer;
    public int position;
    public int vtableStart;
    public int vtableSize;

    /**
     * The offset of the field whose vtable entry is at vtableOffset (4, 6, 8 ...), relative to
     * position; 0 when the table does not hold the field.
     */
    public final int offset(int vtableOffset) {
        return vtableOffset < vtableSize ? ((ByteBuffer) buffer).getShort(vtableStart + vtableOffset) : 0;
    }
}
