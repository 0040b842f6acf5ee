/*
 * Abstract store of disk-cache files keyed by a Glide Key, with writes supplied through a
 * DiskCache.Writer.
 */
package unnamed;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.cache.DiskCache;

import java.io.File;

public interface CacheFileStore {

    File getCacheFile(Key key);

    void writeCacheEntry(Key key, DiskCache.Writer stream);
}
