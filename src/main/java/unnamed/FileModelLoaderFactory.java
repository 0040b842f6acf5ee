/*
 * Glide ModelLoader whose kind byte decides its behaviour. Kind 0 accepts every model, kind 1
 * casts the model to File and accepts it, and any other kind accepts nothing. buildLoadData keys
 * each load with an ObjectKey on the model and fetches through a LocalDataFetcher, passing fetcher
 * mode 1 for kind 0 and mode 0 for kind 1.
 */
package unnamed;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.signature.ObjectKey;

import java.io.File;

public final class FileModelLoaderFactory implements ModelLoader {
    /**
     * Shared kind 0 loader that accepts every model.
     */
    public static final FileModelLoaderFactory instance = new FileModelLoaderFactory((byte) 0);
    public final byte kind;

    public FileModelLoaderFactory(byte kind) {
        this.kind = kind;
    }

    @Override
    public final boolean handles(Object model) {
        switch (kind) {
            case 0:
                return true;
            case 1: {
                // A non-File model makes this cast throw ClassCastException instead of returning
                // false.
                File file = (File) model;
                return true;
            }
            default: {
                return false;
            }
        }
    }

    @Override
    public final LoadData buildLoadData(Object model, int width, int height, Options options) {
        switch (kind) {
            case 0:
                return new LoadData(new ObjectKey(model), new LocalDataFetcher(model, (byte) 1));
            case 1: {
                File file = (File) model;
                return new LoadData(new ObjectKey(file), new LocalDataFetcher(file, (byte) 0));
            }
            default: {
                // Any other kind yields no load data.
                return null;
            }
        }
    }
}
