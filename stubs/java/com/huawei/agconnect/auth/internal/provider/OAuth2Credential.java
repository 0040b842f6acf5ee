// Stand-in for the AGConnect auth SDK's third-party credential base (SDK not served), written from
// its callers in the tree: a provider token, and whether an unknown account may be created on
// sign-in.
package com.huawei.agconnect.auth.internal.provider;

import com.huawei.agconnect.auth.AGConnectAuthCredential;

public abstract class OAuth2Credential implements AGConnectAuthCredential {
    protected boolean autoLogin = true;

    public boolean isAutoCreateUser() {
        return autoLogin;
    }
}
