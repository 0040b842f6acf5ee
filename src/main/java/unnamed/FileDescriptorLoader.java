/*
 * Glide local-URI fetcher that opens a content URI for reading, as an AssetFileDescriptor when
 * type is 0 and as a ParcelFileDescriptor for any other type. Both types open the file the same
 * way. MediaStoreAccess is used when it is enabled, the URI belongs to MediaStore and the platform
 * is new enough; otherwise ContentResolver.openAssetFileDescriptor is called in read mode. The
 * parcel type then unwraps the result. getDataClass and close switch on the same type, so Glide is
 * told of, and later closes, the same class that loadResource returned.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.os.ext.SdkExtensions;

import com.bumptech.glide.load.data.LocalUriFetcher;
import com.bumptech.glide.load.data.mediastore.MediaStoreUtil;

import java.io.FileNotFoundException;
import java.io.IOException;

public final class FileDescriptorLoader extends LocalUriFetcher {
    // 0: AssetFileDescriptor, otherwise ParcelFileDescriptor
    public final byte type;
    public final ContentResolver contentResolver;
    /**
     * This flag only enables the MediaStore path; that path runs only for MediaStore URIs on API
     * 30 or later with R extension level 17 or higher.
     */
    public final boolean useMediaStore;

    public FileDescriptorLoader(ContentResolver contentResolver, Uri uri, boolean useMediaStore, byte type) {
        super(contentResolver, uri);
        this.contentResolver = contentResolver;
        this.useMediaStore = useMediaStore;
        this.type = type;
    }

    @Override // com.bumptech.glide.load.data.LocalUriFetcher
    public final void close(Object obj) throws IOException {
        switch (this.type) {
            case 0:
                ((AssetFileDescriptor) obj).close();
                return;
            default:
                ((ParcelFileDescriptor) obj).close();
                return;
        }
    }

    @Override // com.bumptech.glide.load.data.DataFetcher
    public final Class getDataClass() {
        switch (this.type) {
            case 0:
                return AssetFileDescriptor.class;
            default:
                return ParcelFileDescriptor.class;
        }
    }

    @Override // com.bumptech.glide.load.data.LocalUriFetcher
    public final Object loadResource(Uri uri, ContentResolver contentResolver) throws FileNotFoundException {
        AssetFileDescriptor descriptor;
        switch (this.type) {
            case 0: {
                boolean useMediaStore = this.useMediaStore;
                ContentResolver resolver = this.contentResolver;
                // Because && stops early, the SDK_INT check comes before
                // SdkExtensions.getExtensionVersion, which exists only from API 30, so older
                // devices never call it.
                if (useMediaStore && MediaStoreUtil.isMediaStoreUri(uri) && Build.VERSION.SDK_INT >= 30 && SdkExtensions.getExtensionVersion(Build.VERSION_CODES.R) >= 17) {
                    descriptor = MediaStoreAccess.openAssetFile(resolver, uri);
                } else {
                    descriptor = resolver.openAssetFileDescriptor(uri, "r");
                }
                if (descriptor != null) {
                    return descriptor;
                }
                // A null descriptor is passed to throwFileNotFound, with the URI added to the
                // message.
                InsetHeightListener.throwFileNotFound(uri, "FileDescriptor is null for: ");
                return null;
            }
            default: {
                boolean useMediaStore = this.useMediaStore;
                ContentResolver resolver = this.contentResolver;
                if (useMediaStore && MediaStoreUtil.isMediaStoreUri(uri) && Build.VERSION.SDK_INT >= 30 && SdkExtensions.getExtensionVersion(Build.VERSION_CODES.R) >= 17) {
                    descriptor = MediaStoreAccess.openAssetFile(resolver, uri);
                } else {
                    descriptor = resolver.openAssetFileDescriptor(uri, "r");
                }
                if (descriptor != null) {
                    // Only the inner ParcelFileDescriptor is returned; the asset wrapper isn't
                    // kept, and close later acts on the parcel descriptor.
                    return descriptor.getParcelFileDescriptor();
                }
                InsetHeightListener.throwFileNotFound(uri, "FileDescriptor is null for: ");
                return null;
            }
        }
    }
}
