// Stand-in for the AGConnect auth SDK's phone account (SDK not served), written from its callers in
// the tree: a phone number with the verification code and an optional password, for createUser.
package com.huawei.agconnect.auth;

import android.text.TextUtils;

import com.huawei.agconnect.auth.internal.utils.Utils;

public class PhoneUser {
    private final String countryCode;
    private final String phoneNumber;
    private final String verifyCode;
    private final String password;

    public PhoneUser(String countryCode, String phoneNumber, String verifyCode, String password) {
        this.countryCode = countryCode;
        this.phoneNumber = phoneNumber;
        this.verifyCode = verifyCode;
        this.password = password;
    }

    /** The number joined with its country code, as verification codes are sent to it. */
    public String getPhone() {
        return Utils.formatPhone(countryCode, phoneNumber);
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public String getPassword() {
        return password;
    }

    /** 0 when the fields are usable, else the AGCAuthException code of the first missing one. */
    public int verifyPhoneUser(boolean passwordRequired) {
        if (TextUtils.isEmpty(countryCode) || TextUtils.isEmpty(phoneNumber)) {
            return AGCAuthException.PHONE_EMPTY;
        }
        if (TextUtils.isEmpty(verifyCode)) {
            return AGCAuthException.PHONE_VERIFY_CODE_EMPTY;
        }
        if (passwordRequired && TextUtils.isEmpty(password)) {
            return AGCAuthException.PASSWORD_EMPTY;
        }
        return 0;
    }
}
