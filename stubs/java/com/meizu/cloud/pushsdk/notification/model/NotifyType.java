// Stand-in for the Meizu push SDK (com.meizu.cloud.pushsdk.notification.model): alert switches.
package com.meizu.cloud.pushsdk.notification.model;

import java.io.Serializable;

public class NotifyType implements Serializable {
    private boolean sound = true;
    private boolean lights = true;
    private boolean vibrate = true;

    public void setSound(boolean sound) {
        this.sound = sound;
    }

    public void setLights(boolean lights) {
        this.lights = lights;
    }

    public void setVibrate(boolean vibrate) {
        this.vibrate = vibrate;
    }

    public boolean isSound() {
        return sound;
    }

    public boolean isLights() {
        return lights;
    }

    public boolean isVibrate() {
        return vibrate;
    }
}
