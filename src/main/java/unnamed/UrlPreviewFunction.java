/*
 * Zero-argument function that returns a value taken from a ChatUIKitMessageUrlPreview through one
 * of six static accessors. Types 0 to 4 each pick their own accessor, and any other value picks
 * the last.
 */
package unnamed;

import com.hyphenate.easeui.feature.chat.urlpreview.ChatUIKitMessageUrlPreview;

import kotlin.jvm.functions.Function0;

public final class UrlPreviewFunction implements Function0 {
    public final ChatUIKitMessageUrlPreview preview;
    public final byte type;

    /**
     * Preview and type are fixed here, so repeated invoke calls always go through the same
     * accessor.
     */
    public UrlPreviewFunction(ChatUIKitMessageUrlPreview chatUIKitMessageUrlPreview, byte b) {
        this.type = b;
        this.preview = chatUIKitMessageUrlPreview;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                return ChatUIKitMessageUrlPreview.j(this.preview);
            case 1:
                return ChatUIKitMessageUrlPreview.m(this.preview);
            case 2:
                return ChatUIKitMessageUrlPreview.i(this.preview);
            case 3:
                return ChatUIKitMessageUrlPreview.l(this.preview);
            case 4:
                return ChatUIKitMessageUrlPreview.k(this.preview);
            default:
                return ChatUIKitMessageUrlPreview.n(this.preview);
        }
    }
}
