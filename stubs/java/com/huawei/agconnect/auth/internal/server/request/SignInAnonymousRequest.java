// Stand-in for the AGConnect auth SDK's anonymous sign-in request (SDK not served), written from its
// callers in the tree: provider 0 with the device's AAID as token.
package com.huawei.agconnect.auth.internal.server.request;

import com.huawei.agconnect.AGConnectInstance;

public class SignInAnonymousRequest extends SignInBaseRequest {
    public SignInAnonymousRequest(AGConnectInstance instance) {
        super(instance);
    }
}
