// Stand-in for the AGConnect auth SDK's credential (SDK not served), written from its callers in the
// tree: a provider number and how it fills a sign-in or link request.
package com.huawei.agconnect.auth;

import com.huawei.agconnect.auth.internal.server.request.IUserAuthRequest;
import com.huawei.agconnect.auth.internal.server.request.UserLinkRequest;

public interface AGConnectAuthCredential {
    int getProvider();

    void fillAuthRequest(IUserAuthRequest request);

    void fillLinkRequest(UserLinkRequest request);

    /** Fills a sign-in request. */
    default void fillRequest(IUserAuthRequest request) {
        fillAuthRequest(request);
    }
}
