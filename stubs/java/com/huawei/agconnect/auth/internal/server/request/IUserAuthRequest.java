// Stand-in for the AGConnect auth SDK's sign-in request fields (SDK not served), written from its
// callers in the tree: what a credential puts into a sign-in request.
package com.huawei.agconnect.auth.internal.server.request;

public interface IUserAuthRequest {
    void setProvider(int provider);

    void setToken(String token);

    void setExtraData(String extraData);
}
