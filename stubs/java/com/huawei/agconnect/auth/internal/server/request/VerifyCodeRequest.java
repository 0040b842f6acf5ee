// Stand-in for the AGConnect auth SDK's verification code request (SDK not served), written from its
// callers in the tree: where to send a code (email or phone, the other null) and how.
package com.huawei.agconnect.auth.internal.server.request;

public class VerifyCodeRequest extends AuthBaseRequest {
    private String email;
    private String phone;
    private int action;
    private String lang;
    private int sendInterval;

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setSendInterval(int sendInterval) {
        this.sendInterval = sendInterval;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    /** Seconds; 0 when not set. */
    public int getSendInterval() {
        return sendInterval;
    }
}
