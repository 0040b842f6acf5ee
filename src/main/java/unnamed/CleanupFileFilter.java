/*
 * Filters files by name: type 0 accepts every file except one named MultiDex.lock, and any other
 * type accepts only names ending in .log.txt.
 */
package unnamed;

import java.io.File;
import java.io.FileFilter;

public final class CleanupFileFilter implements FileFilter {

    public final byte type;

    public CleanupFileFilter(byte type) {
        this.type = type;
    }

    @Override
    public final boolean accept(File file) {
        switch (this.type) {
            case 0:
                return !file.getName().equals("MultiDex.lock");
            default:
                String name = file.getName();
                return name.endsWith(".log.txt");
        }
    }
}
