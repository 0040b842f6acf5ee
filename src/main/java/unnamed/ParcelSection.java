package unnamed;

import android.os.Parcel;
import android.util.SparseIntArray;

import androidx.collection.ArrayMap;

/**
 * Keyed sections inside a Parcel. Each section starts with an int size, then an int key.
 */
public final class ParcelSection extends ParcelBase {
    public final Parcel parcel;
    public final int end;
    public final int start;
    public int position;
    public final String indent;

    public final SparseIntArray offsets = new SparseIntArray();

    public int openKey = -1;
    public int currentKey = -1;

    public ParcelSection(Parcel parcel) {
        this(
                parcel,
                parcel.dataPosition(),
                parcel.dataSize(),
                "",
                new ArrayMap(0),
                new ArrayMap(0),
                new ArrayMap(0));
    }

    public ParcelSection(
            Parcel parcel,
            int offset,
            int end,
            String indent,
            ArrayMap readCache,
            ArrayMap writeCache,
            ArrayMap staticTypeCache) {
        super(readCache, writeCache, staticTypeCache);
        this.parcel = parcel;
        this.start = offset;
        this.end = end;
        this.position = offset;
        this.indent = indent;
    }

    @Override
    public final ParcelSection createChild() {
        // The child starts at the parcel's current position. It ends at this section's end if
        // nothing was read yet, otherwise at the current read position.
        return new ParcelSection(
                parcel, parcel.dataPosition(), position == start ? end : position,
                StringConcat.concat(new StringBuilder(), indent, "  "),
                readCache, writeCache, staticTypeCache);
    }

    @Override
    public final boolean seekKey(int expectedKey) {
        // Each section is stored as its size followed by its key.
        while (position < end && currentKey != expectedKey) {

            // Keys are compared as decimal text, so current 10 versus expected 9 keeps scanning.
            // Sections must be laid out in that text order for the early stop to hold.
            if (String.valueOf(currentKey).compareTo(String.valueOf(expectedKey)) > 0) {

                return false;
            }

            parcel.setDataPosition(position);
            int size = parcel.readInt();
            currentKey = parcel.readInt();
            // The size counts from the size field itself, so adding it lands on the next header.
            // A size still 0 marks the last section, which runs to the end.
            position = size == 0 ? end : position + size;
        }
        return currentKey == expectedKey;
    }

    @Override
    public final void startSection(int key) {
        // Back-fill the size of the previously open section before starting a new one.
        if (openKey >= 0) {
            // Replaces the 0 placeholder with the distance from it to the current position, then
            // returns there. A header at 100 with the position now at 140 stores 40.
            int offset = offsets.get(openKey);
            int size = parcel.dataPosition();
            parcel.setDataPosition(offset);
            parcel.writeInt(size - offset);
            parcel.setDataPosition(size);
        }
        openKey = key;
        offsets.put(key, parcel.dataPosition());
        // This placeholder size is filled in only when another section starts.
        parcel.writeInt(0);
        parcel.writeInt(key);
    }
}
