package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import java.io.File;
import java.net.URL;

public final class UriModelLoader implements TileRenderer {
    public final byte mode;
    public final TileRenderer delegate;

    public UriModelLoader(TileRenderer moduleLoader, byte b) {
        this.mode = b;
        this.delegate = moduleLoader;
    }

    @Override
    public final ModelLoadData render(Object model, int i, int i2, LoadOptions options) {
        byte b = this.mode;
        TileRenderer moduleLoader = this.delegate;
        switch (b) {
            case 0:
                String str = (String) model;
                // An empty string gives null. A leading slash means a file path, and anything else
                // is parsed as a URI.
                Uri parse = TextUtils.isEmpty(str) ? null : str.charAt(0) != '/' ? Uri.parse(str) : Uri.fromFile(new File(str));
                if (parse == null) {
                    return null;
                }
                // A string without a scheme is treated as a file path
                if (parse.getScheme() == null) {
                    parse = Uri.fromFile(new File(str));
                }
                // Returns null instead of delegating when the delegate cannot take the URI.
                if (!moduleLoader.isReady(parse)) {
                    return null;
                }
                return moduleLoader.render(parse, i, i2, options);
            default:
                // Any other mode wraps a URL model and always delegates.
                return moduleLoader.render(new UrlModel((URL) model), i, i2, options);
        }
    }

    @Override
    public final boolean isReady(Object model) {
        // Always true for any model. String models are checked inside render instead.
        return true;
    }
}
