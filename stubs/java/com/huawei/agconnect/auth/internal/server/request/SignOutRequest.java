// Stand-in for the AGConnect auth SDK's sign-out request (SDK not served), written from its callers
// in the tree: the tokens the server should revoke.
package com.huawei.agconnect.auth.internal.server.request;

public class SignOutRequest extends AuthBaseRequest {
    private String accessToken;
    private String refreshToken;

    public void setBodyAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }
}
