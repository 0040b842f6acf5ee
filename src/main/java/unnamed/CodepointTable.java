/*
 * Reads one entry, chosen by index, from a vtable-based binary table held by an
 * EmojiMetadataStore. getTableAccessor walks from the store's list to the entry and points a
 * per-thread MetadataItemTable at it. getCodepoint and toString read the entry's fields through
 * that accessor. The accessor object is reused per thread and each call repositions it, so read a
 * result before the next call on the same thread.
 */
package unnamed;

import java.nio.ByteBuffer;

public final class CodepointTable {
    public final int index;
    public final EmojiMetadataStore table;
    public volatile int cachedHash = 0;
    public static final ThreadLocal threadLocalBuffer = new ThreadLocal<>();

    public CodepointTable(EmojiMetadataStore _table, int _index) {
        table = _table;
        index = _index;
    }

    public final MetadataItemTable getTableAccessor() {
        // Reuse one accessor per thread
        ThreadLocal threadLocal = threadLocalBuffer;
        MetadataItemTable item = (MetadataItemTable) threadLocal.get();
        if (item == null) {
            item = new MetadataItemTable();
            threadLocal.set(item);
        }
        FlatTable dc = (MetadataListTable) table.metadataList;
        int o = dc.offset(6);
        if (o != 0) {
            int tp = o + dc.position;
            // Stored ints are offsets relative to where they are read: adding tp gives the vector
            // start, and the extra 4 skips its length prefix.
            int du = ((ByteBuffer) dc.buffer).getInt(tp) + tp + 4;
            // Example: index 2 reads the int at du + 8 and adds du to get the entry's position.
            int ai = ((ByteBuffer) dc.buffer).getInt(index * 4 + du) + du;
            ByteBuffer buffer = (ByteBuffer) dc.buffer;
            item.buffer = buffer;
            if (buffer != null) {
                item.position = ai;
                // The entry's first int is a backwards offset to its vtable, and the vtable's
                // first short is its size.
                int vtable = item.vtableStart = ai - buffer.getInt(ai);
                item.vtableSize = ((ByteBuffer) item.buffer).getShort(vtable);
                return item;
            }
            item.position = 0;
            item.vtableStart = 0;
            item.vtableSize = 0;
        }
        return item;
    }

    public final int getCodepoint(int j) {
        FlatTable c = getTableAccessor();
        int o = c.offset(16);
        if (o != 0) {
            ByteBuffer buffer = (ByteBuffer) c.buffer;
            int vectorOffset = o + c.position;
            // Element j sits at the vector's data start plus j * 4, so j must stay below the count
            // that toString reads.
            return buffer.getInt(j * 4 + (buffer.getInt(vectorOffset) + vectorOffset + 4));
        } else {
            return 0;
        }
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(super.toString());
        sb.append(", id:");
        FlatTable c = getTableAccessor();
        int o = c.offset(4);
        sb.append(Integer.toHexString(o != 0 ? ((ByteBuffer) c.buffer).getInt(o + c.position) : 0));
        sb.append(", codepoints:");
        c = getTableAccessor();
        o = c.offset(16);
        int size;
        if (o != 0) {
            int vectorOffset = o + c.position;
            int vectorStart = ((ByteBuffer) c.buffer).getInt(vectorOffset) + vectorOffset;
            size = ((ByteBuffer) c.buffer).getInt(vectorStart);
        } else {
            size = 0;
        }
        for (int i = 0; i < size; i++) {
            sb.append(Integer.toHexString(getCodepoint(i)));
            sb.append(" ");
        }
        return sb.toString();
    }
}
