/*
 * Holds one access token and copies it, with provider code 2, into sign-in or link requests.
 * Neither fill method sets extra data.
 */
package com.huawei.agconnect.auth.internal.provider;

import com.huawei.agconnect.auth.internal.server.request.IUserAuthRequest;
import com.huawei.agconnect.auth.internal.server.request.UserLinkRequest;

public class FacebookAuthCredential extends OAuth2Credential {

    private String token;

    public FacebookAuthCredential(String token) {
        // The single-argument form enables autoLogin.
        this(token,true);
    }

    public FacebookAuthCredential(String token,boolean autoLogin) {
        this.token = token;
        this.autoLogin = autoLogin;
    }



    @Override
    public void fillAuthRequest(IUserAuthRequest authRequest) {
        authRequest.setProvider(2);
        // The token is passed on unchanged, null included.
        authRequest.setToken(token);
    }

    @Override
    public int getProvider() {
        return 2;
    }

    @Override
    public void fillLinkRequest(UserLinkRequest linkRequest) {
        linkRequest.setProvider(2);
        linkRequest.setToken(token);
    }

}
