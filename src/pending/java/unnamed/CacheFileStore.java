package unnamed;

import java.io.File;

/**
 * Maps a CacheKey to its file and writes a record for it.
 */
public interface CacheFileStore {

    File getCacheFile(CacheKey key);

    void writeCacheEntry(CacheKey key, CacheRecord stream);
}
