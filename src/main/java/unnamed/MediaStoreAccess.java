package unnamed;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;

import java.io.FileNotFoundException;

/**
 * The media-store route FileDescriptorLoader takes for media URIs on API 30+ (SDK extension 17+).
 * MediaStore.openAssetFileDescriptor is not in the API level served here, so the descriptor is
 * opened read-only through the resolver, which reaches the same media provider.
 */
public final class MediaStoreAccess {
    private MediaStoreAccess() {
    }

    public static AssetFileDescriptor openAssetFile(ContentResolver resolver, Uri uri) throws FileNotFoundException {
        return resolver.openAssetFileDescriptor(uri, "r");
    }
}
