// Stand-in for the Meizu push SDK (com.meizu.cloud.pushsdk.notification.model.styleenum): inner
// layout styles of a picture notification, with their codes.
package com.meizu.cloud.pushsdk.notification.model.styleenum;

public enum InnerStyleLayout {
    PURE_PIC(0), EXPANDABLE_PIC(1);

    private final int code;

    InnerStyleLayout(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
