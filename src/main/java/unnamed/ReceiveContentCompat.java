/*
 * Static bridges to the platform View receive-content calls that convert between ContentInfo2 and
 * the platform ContentInfo.
 */
package unnamed;

import android.view.ContentInfo;
import android.view.View;

import androidx.core.view.ContentInfoCompat;

import java.util.Objects;

public abstract class ReceiveContentCompat {
    public static String[] getReceiveContentMimeTypes(View view) {
        return view.getReceiveContentMimeTypes();
    }

    /**
     * Returns null when the view consumed everything. Returns the caller's own ContentInfo2 when
     * the view hands back the very object it was given. Otherwise the leftover platform content is
     * wrapped in a new ContentInfo2.
     */
    public static ContentInfoCompat performReceiveContent(View view, ContentInfoCompat contentInfo2) {
        ContentInfo contentInfo = contentInfo2.toContentInfo();
        Objects.requireNonNull(contentInfo);
        ContentInfo performReceiveContent = view.performReceiveContent(contentInfo);
        if (performReceiveContent == null) {
            return null;
        }
        if (performReceiveContent == contentInfo) {
            return contentInfo2;
        }
        return ContentInfoCompat.toContentInfoCompat(performReceiveContent);
    }
}
