package unnamed;

import java.io.File;

/**
 * Kind 0 accepts any model, and kind 1 accepts File models. Other kinds accept nothing, and render
 * returns null for them.
 */
public final class FileModelLoaderFactory implements TileRenderer {
    public static final FileModelLoaderFactory instance = new FileModelLoaderFactory((byte) 0);
    public final byte kind;

    public FileModelLoaderFactory(byte kind) {
        this.kind = kind;
    }

    @Override
    public final boolean isReady(Object model) {
        switch (kind) {
            case 0:
                return true;
            case 1: {
                // The cast throws for a model that is not a File.
                File file = (File) model;
                return true;
            }
            default: {
                return false;
            }
        }
    }

    @Override
    public final LoadResult render(Object model, int width, int height, OptionSet options) {
        switch (kind) {
            case 0:
                // Both kinds key the result by the model itself. Only the fetcher flag differs: 1
                // here, 0 for files.
                return new LoadResult(new ModelKey(model), new LocalDataFetcher(model, (byte) 1));
            case 1: {
                File file = (File) model;
                return new LoadResult(new ModelKey(file), new LocalDataFetcher(file, (byte) 0));
            }
            default: {
                return null;
            }
        }
    }
}
