/*
 * A filter callback: accept returns whether a given File passes.
 */
package unnamed;

import java.io.File;

public interface FileAcceptor {
   boolean accept(File file);
}
