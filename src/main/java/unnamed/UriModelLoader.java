/*
 * Glide model loader that reshapes a model before passing it to a delegate loader with the same
 * size and options. Mode 0 turns a String into a Uri; any other mode wraps a URL in a GlideUrl.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;

import java.io.File;
import java.net.URL;

public final class UriModelLoader implements ModelLoader {
    public final byte mode;
    public final ModelLoader delegate;

    public UriModelLoader(ModelLoader moduleLoader, byte b) {
        this.mode = b;
        this.delegate = moduleLoader;
    }

    @Override
    public final LoadData buildLoadData(Object model, int i, int i2, Options options) {
        byte b = this.mode;
        ModelLoader moduleLoader = this.delegate;
        switch (b) {
            case 0:
                String str = (String) model;
                // A null or empty string gives no load; a leading slash marks an absolute file
                // path, so "/sdcard/a.png" becomes a file Uri, and any other string is parsed as a
                // URI.
                Uri parse = TextUtils.isEmpty(str) ? null : str.charAt(0) != '/' ? Uri.parse(str) : Uri.fromFile(new File(str));
                if (parse == null) {
                    return null;
                }
                // A string without a scheme is treated as a file path
                if (parse.getScheme() == null) {
                    parse = Uri.fromFile(new File(str));
                }
                // Returning null tells Glide that this loader cannot build data for the model.
                if (!moduleLoader.handles(parse)) {
                    return null;
                }
                return moduleLoader.buildLoadData(parse, i, i2, options);
            default:
                return moduleLoader.buildLoadData(new GlideUrl((URL) model), i, i2, options);
        }
    }

    @Override
    public final boolean handles(Object model) {
        // Every model is claimed here, so rejection happens only in buildLoadData, when it returns
        // null.
        return true;
    }
}
