/*
 * Looks up the stored thumbnail file path for a media content Uri, using the Uri's last path
 * segment as the media id. Type 0 queries image thumbnails and any other type queries video
 * thumbnails.
 */
package unnamed;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public final class MediaThumbnailQuery {
    public static final String[] imageProjection = {"_data"};
    public static final String[] videoProjection = {"_data"};
    public final byte type;
    public final ContentResolver resolver;

    public MediaThumbnailQuery(ContentResolver contentResolver, byte b) {
        this.type = b;
        this.resolver = contentResolver;
    }

    public final Cursor queryThumbnail(Uri uri) {
        switch (this.type) {
            case 0:
                // kind = 1 is MediaStore's MINI_KIND; the returned cursor may be null or empty,
                // and the caller closes it.
                return this.resolver.query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, imageProjection, "kind = 1 AND image_id = ?", new String[]{uri.getLastPathSegment()}, null);
            default:
                return this.resolver.query(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI, videoProjection, "kind = 1 AND video_id = ?", new String[]{uri.getLastPathSegment()}, null);
        }
    }
}
