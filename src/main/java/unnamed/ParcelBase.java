package unnamed;

import androidx.collection.ArrayMap;

/**
 * Base of keyed parcel sections: the reflection caches that every child section shares, and the
 * three section operations a concrete parcel provides.
 */
public abstract class ParcelBase {
    public final ArrayMap readCache;
    public final ArrayMap writeCache;
    public final ArrayMap staticTypeCache;

    public ParcelBase(ArrayMap readCache, ArrayMap writeCache, ArrayMap staticTypeCache) {
        this.readCache = readCache;
        this.writeCache = writeCache;
        this.staticTypeCache = staticTypeCache;
    }

    /** A section that starts at the current position. */
    public abstract ParcelBase createChild();

    /** Moves to the section with this key; false when there is none. */
    public abstract boolean seekKey(int key);

    /** Starts writing a section with this key. */
    public abstract void startSection(int key);
}
