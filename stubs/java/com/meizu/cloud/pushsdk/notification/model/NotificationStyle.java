// Stand-in for the Meizu push SDK (com.meizu.cloud.pushsdk.notification.model): picture and text
// style of a notification.
package com.meizu.cloud.pushsdk.notification.model;

import java.io.Serializable;

public class NotificationStyle implements Serializable {
    public int innerStyle;
    public String bannerImageUrl;
    public String expandableImageUrl;
    public String expandableText;

    public int getInnerStyle() {
        return innerStyle;
    }

    public String getBannerImageUrl() {
        return bannerImageUrl;
    }

    public String getExpandableImageUrl() {
        return expandableImageUrl;
    }

    public String getExpandableText() {
        return expandableText;
    }
}
