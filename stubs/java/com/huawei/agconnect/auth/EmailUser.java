// Stand-in for the AGConnect auth SDK's email account (SDK not served), written from its callers in
// the tree: an email with the verification code and an optional password, for createUser.
package com.huawei.agconnect.auth;

import android.text.TextUtils;

public class EmailUser {
    private final String email;
    private final String verifyCode;
    private final String password;

    public EmailUser(String email, String verifyCode, String password) {
        this.email = email;
        this.verifyCode = verifyCode;
        this.password = password;
    }

    public String getEmail() {
        return email;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public String getPassword() {
        return password;
    }

    /** 0 when the fields are usable, else the AGCAuthException code of the first missing one. */
    public int verifyEmailUser(boolean passwordRequired) {
        if (TextUtils.isEmpty(email)) {
            return AGCAuthException.EMAIL_EMPTY;
        }
        if (TextUtils.isEmpty(verifyCode)) {
            return AGCAuthException.EMAIL_VERIFY_CODE_EMPTY;
        }
        if (passwordRequired && TextUtils.isEmpty(password)) {
            return AGCAuthException.PASSWORD_EMPTY;
        }
        return 0;
    }
}
