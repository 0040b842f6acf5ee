/*
 * Callback that takes a ContentInfo2 and returns a ContentInfo2, possibly a different one.
 */
package unnamed;

import androidx.core.view.ContentInfoCompat;

public interface ContentReceiver {
    ContentInfoCompat onReceiveContent(ContentInfoCompat contentInfo2);
}
