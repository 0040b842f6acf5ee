// Stand-in for the Meizu push SDK (com.meizu.cloud.pushsdk.notification.model): extra settings.
package com.meizu.cloud.pushsdk.notification.model;

import java.io.Serializable;

public class AdvanceSettingEx implements Serializable {
    private String soundTitle;

    public void setSoundTitle(String soundTitle) {
        this.soundTitle = soundTitle;
    }

    public String getSoundTitle() {
        return soundTitle;
    }
}
