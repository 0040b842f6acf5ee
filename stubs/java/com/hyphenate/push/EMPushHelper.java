// Stand-in for the Easemob IM SDK (com.hyphenate.push.EMPushHelper): holds the app's push listener.
// No vendor push service runs here, so nothing is ever registered or received.
package com.hyphenate.push;

public class EMPushHelper {
    private static final EMPushHelper INSTANCE = new EMPushHelper();
    private volatile PushListener pushListener;

    public static EMPushHelper getInstance() {
        return INSTANCE;
    }

    public void setPushListener(PushListener listener) {
        pushListener = listener;
    }
}
