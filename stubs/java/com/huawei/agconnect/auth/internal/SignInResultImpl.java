// Stand-in for the AGConnect auth SDK's sign-in result (SDK not served), written from its callers in
// the tree: the user a sign-in or account creation ended with.
package com.huawei.agconnect.auth.internal;

import com.huawei.agconnect.auth.AGConnectUser;

public class SignInResultImpl {
    private final AGConnectUser user;

    public SignInResultImpl(AGConnectUser user) {
        this.user = user;
    }

    public AGConnectUser getUser() {
        return user;
    }
}
