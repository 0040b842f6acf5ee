// Stand-in for the AGConnect auth SDK's account link request (SDK not served), written from its
// callers in the tree: what a credential puts into a request to link it to the signed-in user.
package com.huawei.agconnect.auth.internal.server.request;

public class UserLinkRequest extends AuthBaseRequest {
    private int provider;
    private String token;
    private String extraData;

    public void setProvider(int provider) {
        this.provider = provider;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setExtraData(String extraData) {
        this.extraData = extraData;
    }
}
