/*
 * Forwards a token and an extra-data string, untouched, under provider code 7 for both sign-in and
 * link requests.
 */
package com.huawei.agconnect.auth.internal.provider;

import com.huawei.agconnect.auth.internal.server.request.IUserAuthRequest;
import com.huawei.agconnect.auth.internal.server.request.UserLinkRequest;

public class WeiboAuthCredential extends OAuth2Credential {

    private String token;
    /**
     * Passed through as given, never parsed here.
     */
    private String extraData;

    public WeiboAuthCredential(String token, String extraData) {
        // The short constructor turns autoLogin on.
        this(token,extraData,true);
    }

    public WeiboAuthCredential(String token, String extraData, boolean autoLogin) {
        this.token = token;
        this.extraData = extraData;
        this.autoLogin = autoLogin;
    }

    @Override
    public void fillAuthRequest(IUserAuthRequest authRequest) {
        authRequest.setProvider(7);
        authRequest.setToken(token);
        // Set even when the caller supplied null.
        authRequest.setExtraData(extraData);
    }

    @Override
    public int getProvider() {
        return 7;
    }

    @Override
    public void fillLinkRequest(UserLinkRequest linkRequest) {
        linkRequest.setProvider(7);
        linkRequest.setToken(token);
        linkRequest.setExtraData(extraData);
    }
}
