// Stand-in for the AGConnect auth SDK's user (SDK not served), written from its callers in the tree:
// what a signed-in user tells about itself.
package com.huawei.agconnect.auth;

import unnamed.TaskResult;

public abstract class AGConnectUser {
    public abstract String getUid();

    public abstract boolean isAnonymous();

    public abstract String getEmail();

    public abstract String getPhone();

    public abstract int getProviderId();

    /** 1 once the user has a password, else 0. */
    public abstract int getPasswordSetted();

    /** A task with the user's TokenResult. */
    public abstract TaskResult getToken(boolean forceRefresh);
}
