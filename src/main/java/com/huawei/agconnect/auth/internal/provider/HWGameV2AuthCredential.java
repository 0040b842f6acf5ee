/*
 * Puts one token, tagged with provider code 16, into sign-in or link requests. No extra data is
 * attached.
 */
package com.huawei.agconnect.auth.internal.provider;

import com.huawei.agconnect.auth.internal.server.request.IUserAuthRequest;
import com.huawei.agconnect.auth.internal.server.request.UserLinkRequest;

public class HWGameV2AuthCredential extends OAuth2Credential {

    private String token;

    public HWGameV2AuthCredential(String token) {
        // The short constructor fixes autoLogin to true.
        this(token,true);
    }

    public HWGameV2AuthCredential(String token,boolean autoLogin) {
        this.token = token;
        this.autoLogin = autoLogin;
    }

    @Override
    public void fillAuthRequest(IUserAuthRequest authRequest) {
        authRequest.setProvider(16);
        // The token is passed through untouched; validation, if any, happens elsewhere.
        authRequest.setToken(token);
    }

    @Override
    public int getProvider() {
        return 16;
    }

    @Override
    public void fillLinkRequest(UserLinkRequest linkRequest) {
        linkRequest.setProvider(16);
        linkRequest.setToken(token);
    }
}
