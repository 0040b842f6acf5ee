/*
 * Hands every received content payload straight back, unchanged, as the result of
 * onReceiveContent.
 */
package unnamed;

import androidx.core.view.ContentInfoCompat;

public final class PassThroughContentReceiver implements ContentReceiver {
    @Override
    public final ContentInfoCompat onReceiveContent(ContentInfoCompat content) {
        return content;
    }
}
