// Stand-in for the chat UI kit (com.hyphenate.easeui): switches for platform differences. Own code.
package com.hyphenate.easeui.common.utils;

public final class ChatUIKitCompat {
    private static boolean useSystemPhotoPicker = true;

    private ChatUIKitCompat() {
    }

    /** Whether picking an image uses the system photo picker (else the document picker). */
    public static void setUseSystemPhotoPicker(boolean use) {
        useSystemPhotoPicker = use;
    }

    public static boolean isUseSystemPhotoPicker() {
        return useSystemPhotoPicker;
    }
}
