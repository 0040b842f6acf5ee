package unnamed;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * kind 0 releases the file's path from pathsInUse. Kind 1 and every other value hand back the file
 * itself (the cache directory an ImageSource asks for).
 */
public final class CacheFileTask implements Function0 {
    public final byte kind;
    public final File file;

    public CacheFileTask(File file, byte kind) {
        this.kind = kind;
        this.file = file;
    }

    @Override
    public Object invoke() {
        File file = this.file;
        switch (kind) {
            case 0:
                // Removing under the shared lock keeps pathsInUse in step with threads that use
                // the same lock.
                synchronized (CacheFileRegistry.lock) {
                    CacheFileRegistry.pathsInUse.remove(file.getAbsolutePath());
                }
                return Unit.INSTANCE;
            case 1:
                return file;
            default:
                return file;
        }
    }
}
