// Stand-in for the chat UI kit (com.hyphenate.easeui): the link preview's step run on the main thread
// once a preview is known (named as the app's code names it). Own code.
package com.hyphenate.easeui.feature.chat.urlpreview;

public final class ChatUIKitMessageUrlPreview$checkPreview$1$2$1$2 {
    private ChatUIKitMessageUrlPreview$checkPreview$1$2$1$2() {
    }

    /** Shows the preview's texts. */
    public static void a(ChatUIKitMessageUrlPreview preview) {
        preview.apply();
    }
}
