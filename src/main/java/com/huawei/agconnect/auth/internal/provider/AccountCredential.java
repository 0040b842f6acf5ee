/*
 * Base for credentials that hold a password and a verification code: subclasses set the two
 * package-private fields directly and fill auth or link requests themselves.
 */
package com.huawei.agconnect.auth.internal.provider;

import com.huawei.agconnect.auth.AGConnectAuthCredential;
import com.huawei.agconnect.auth.internal.server.request.IUserAuthRequest;
import com.huawei.agconnect.auth.internal.server.request.UserLinkRequest;

public abstract class AccountCredential implements AGConnectAuthCredential {

    String password;
    String verifyCode;

    public abstract void fillAuthRequest(IUserAuthRequest userAuthRequest);

    public abstract void fillLinkRequest(UserLinkRequest linkRequest);

    public String getPassword() {
        return password;
    }

    @Override
    public int getProvider() {
        // Fallback code only; the email and phone subclasses each return their own.
        return -1;
    }
}
