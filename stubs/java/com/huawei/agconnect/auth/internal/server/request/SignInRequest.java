// Stand-in for the AGConnect auth SDK's credential sign-in request (SDK not served), written from
// its callers in the tree.
package com.huawei.agconnect.auth.internal.server.request;

import com.huawei.agconnect.AGConnectInstance;

public class SignInRequest extends SignInBaseRequest {
    public SignInRequest(AGConnectInstance instance) {
        super(instance);
    }
}
