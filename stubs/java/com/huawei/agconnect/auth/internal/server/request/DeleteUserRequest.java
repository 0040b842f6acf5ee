// Stand-in for the AGConnect auth SDK's account deletion request (SDK not served), written from its
// callers in the tree: the signed-in user's access token.
package com.huawei.agconnect.auth.internal.server.request;

public class DeleteUserRequest extends AuthBaseRequest {
    private String accessToken;

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
