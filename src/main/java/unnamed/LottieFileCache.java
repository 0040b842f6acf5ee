package unnamed;

import java.io.File;
import java.io.IOException;

/**
 * A disk cache of files under directory, one file per entry when hasValue is set. An entry is
 * written through its editor (an OverlayHolder built on the cache and the entry) into a temporary
 * file, which finishEdit publishes as the entry's file or throws away. Only the members
 * OverlayHolder calls.
 */
public final class LottieFileCache {
    public final File directory;
    public final boolean hasValue;

    public LottieFileCache(File directory, boolean hasValue) {
        this.directory = directory;
        this.hasValue = hasValue;
    }

    /**
     * Ends editor's edit. With success, a written temporary file replaces the entry's published
     * file and the entry counts as published; otherwise the temporary file is deleted. Either way
     * the entry has no editor afterwards.
     */
    public synchronized void finishEdit(OverlayHolder editor, boolean success) throws IOException {
        Entry entry = (Entry) editor.payload;
        if (entry.editor != editor) {
            throw new IllegalStateException();
        }
        try {
            if (!this.hasValue) {
                return;
            }
            File dirty = entry.getFile(0);
            if (success && dirty.exists()) {
                File clean = entry.getCleanFile(0);
                if (clean.exists() && !clean.delete()) {
                    throw new IOException("Could not delete " + clean);
                }
                if (!dirty.renameTo(clean)) {
                    throw new IOException("Could not rename " + dirty + " to " + clean);
                }
                entry.published = true;
            } else if (dirty.exists() && !dirty.delete()) {
                throw new IOException("Could not delete " + dirty);
            }
        } finally {
            entry.editor = null;
        }
    }

    /**
     * One key's files: getFile gives the temporary file an edit writes, getCleanFile the
     * published one.
     */
    public static final class Entry {
        public final LottieFileCache cache;
        public final String key;
        public boolean published;
        public OverlayHolder editor;

        public Entry(LottieFileCache cache, String key) {
            this.cache = cache;
            this.key = key;
        }

        public File getFile(int index) {
            return new File(this.cache.directory, this.key + "." + index + ".tmp");
        }

        public File getCleanFile(int index) {
            return new File(this.cache.directory, this.key + "." + index);
        }
    }
}
