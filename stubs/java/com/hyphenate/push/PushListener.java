// Stand-in for the Easemob IM SDK (com.hyphenate.push.PushListener): app hook set through
// EMPushHelper.setPushListener; it decides whether a push type may be used and hears push errors.
package com.hyphenate.push;

public abstract class PushListener {
    public void onError(EMPushType type, long errorCode) {
    }

    public boolean isSupportPush(EMPushType type, EMPushConfig config) {
        return config != null && config.isEnabled(type);
    }
}
