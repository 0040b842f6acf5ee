/*
 * Abstract base that hands its File to FileResource.
 */
package unnamed;

import com.bumptech.glide.load.resource.file.FileResource;

import java.io.File;

public abstract class FileBackedResource extends FileResource {
    public FileBackedResource(File file) {
        super(file);
    }
}
