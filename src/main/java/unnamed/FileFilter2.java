/*
 * Single-method test that decides whether a given File is accepted.
 */
package unnamed;

import java.io.File;

public interface FileFilter2 {
    boolean accept2(File file);
}
