// Stand-in for the AGConnect auth SDK's user profile in replies (SDK not served), written from its
// callers in the tree: what the server knows of a user.
package com.huawei.agconnect.auth.internal.server.response;

public class UserInfo {
    private final String uid;
    private final String email;
    private final String phone;
    private final boolean anonymous;
    private final boolean passwordSetted;

    public UserInfo(String uid, String email, String phone, boolean anonymous, boolean passwordSetted) {
        this.uid = uid;
        this.email = email;
        this.phone = phone;
        this.anonymous = anonymous;
        this.passwordSetted = passwordSetted;
    }

    public String getUid() {
        return uid;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    public boolean isAnonymous() {
        return anonymous;
    }

    public boolean isPasswordSetted() {
        return passwordSetted;
    }
}
