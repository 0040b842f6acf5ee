/*
 * Copies one token, tagged with provider code 8, into either a sign-in or a link request. No extra
 * data is written.
 */
package com.huawei.agconnect.auth.internal.provider;

import com.huawei.agconnect.auth.internal.server.request.IUserAuthRequest;
import com.huawei.agconnect.auth.internal.server.request.UserLinkRequest;

public class GoogleAuthCredential extends OAuth2Credential {

    private String token;

    public GoogleAuthCredential(String token) {
        // autoLogin defaults to true here.
        this(token,true);
    }

    public GoogleAuthCredential(String token,boolean autoLogin) {
        this.token = token;
        this.autoLogin = autoLogin;
    }

    @Override
    public void fillAuthRequest(IUserAuthRequest authRequest) {
        authRequest.setProvider(8);
        // The token is forwarded exactly as given, without any check.
        authRequest.setToken(token);
    }

    @Override
    public int getProvider() {
        return 8;
    }

    @Override
    public void fillLinkRequest(UserLinkRequest linkRequest) {
        linkRequest.setProvider(8);
        linkRequest.setToken(token);
    }
}
