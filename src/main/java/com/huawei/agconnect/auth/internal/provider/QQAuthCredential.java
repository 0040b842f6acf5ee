/*
 * Passes a token and a caller-supplied extra-data string through unchanged under provider code 6,
 * for both sign-in and link requests.
 */
package com.huawei.agconnect.auth.internal.provider;

import com.huawei.agconnect.auth.internal.server.request.IUserAuthRequest;
import com.huawei.agconnect.auth.internal.server.request.UserLinkRequest;

public class QQAuthCredential extends OAuth2Credential {

    private String token;
    /**
     * Sent as given; this class never builds or inspects its contents.
     */
    private String extraData;

    public QQAuthCredential(String token, String extraData) {
        // The two-argument form turns autoLogin on.
        this(token,extraData,true);
    }

    public QQAuthCredential(String token, String extraData,boolean autoLogin) {
        this.token = token;
        this.extraData = extraData;

        this.autoLogin = autoLogin;
    }

    @Override
    public void fillAuthRequest(IUserAuthRequest authRequest) {
        authRequest.setProvider(6);
        authRequest.setToken(token);
        // Set even when null.
        authRequest.setExtraData(extraData);
    }

    @Override
    public int getProvider() {
        return 6;
    }

    @Override
    public void fillLinkRequest(UserLinkRequest linkRequest) {
        linkRequest.setProvider(6);
        linkRequest.setToken(token);
        linkRequest.setExtraData(extraData);
    }
}
