package unnamed;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ByteArrayLoader;
import com.bumptech.glide.load.model.DataUrlLoader;
import com.bumptech.glide.load.model.FileLoader;
import com.bumptech.glide.load.model.ModelLoader;

import java.io.File;

/**
 * Type 0 loads byte arrays, type 1 data:image strings, and any other type loads Files, each
 * through Glide's loader for that model, keyed by the model itself.
 */
public final class TypedModelLoader implements ModelLoader {
    public final byte type;
    public final Object dependency;

    public TypedModelLoader(Object obj, byte type) {
        this.type = type;
        this.dependency = obj;
    }

    @Override
    public final boolean handles(Object model) {
        // Type 0 and other types cast the model instead of testing it, so a model of the wrong
        // class throws ClassCastException rather than returning false.
        switch (this.type) {
            case 0:
                byte[] data = (byte[]) model;
                return true;
            case 1:
                return model.toString().startsWith("data:image");
            default:
                File file = (File) model;
                return true;
        }
    }

    @Override
    public final LoadData buildLoadData(Object model, int width, int height, Options options) {
        // dependency must match the branch: the byte-array Converter for type 0, the DataDecoder
        // for type 1, the FileOpener otherwise.
        switch (this.type) {
            case 0:
                byte[] data = (byte[]) model;
                return new ByteArrayLoader((ByteArrayLoader.Converter) this.dependency).buildLoadData(data, width, height, options);
            case 1:
                return new DataUrlLoader((DataUrlLoader.DataDecoder) this.dependency).buildLoadData(model.toString(), width, height, options);
            default:
                File file = (File) model;
                return new FileLoader((FileLoader.FileOpener) this.dependency).buildLoadData(file, width, height, options);
        }
    }
}
