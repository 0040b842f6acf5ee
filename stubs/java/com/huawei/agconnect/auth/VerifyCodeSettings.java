// Stand-in for the AGConnect auth SDK's verification code settings (SDK not served), written from
// its callers in the tree: what the code is for, the message language, and the resend interval.
package com.huawei.agconnect.auth;

public class VerifyCodeSettings {
    public static final int ACTION_REGISTER_LOGIN = 1001;
    public static final int ACTION_RESET_PASSWORD = 1002;

    private final int action;
    private final String lang;
    private final int sendInterval;

    /** A sendInterval of 0 leaves the server's own interval. */
    public VerifyCodeSettings(int action, String lang, int sendInterval) {
        this.action = action;
        this.lang = lang;
        this.sendInterval = sendInterval;
    }

    public int getAction() {
        return action;
    }

    public String getLang() {
        return lang;
    }

    public int getSendInterval() {
        return sendInterval;
    }

    /** Told on a background thread how a send went. */
    public interface OnVerifyCodeCallBack {
        void onVerifySuccess(String shortestInterval, String validityPeriod);

        void onVerifyFailure(Exception e);
    }
}
