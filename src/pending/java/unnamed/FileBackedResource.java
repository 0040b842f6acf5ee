/*
 * Abstract base that hands its File to FileResource.
 */
package unnamed;

import java.io.File;

public abstract class FileBackedResource extends FileResource {
    public FileBackedResource(File file) {
        super(file);
    }
}
