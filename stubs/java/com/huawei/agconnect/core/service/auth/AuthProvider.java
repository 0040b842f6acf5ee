// Stand-in for the AGConnect core SDK's auth provider (SDK not served), written from its callers in
// the tree: the members AuthProviderImpl implements for other AGConnect services.
package com.huawei.agconnect.core.service.auth;

import unnamed.TaskResult;

public interface AuthProvider {
    void addTokenListener(OnTokenListener listener);

    TaskResult getTokens();

    TaskResult getTokens(boolean forceRefresh);

    String getUid();

    void removeTokenListener(OnTokenListener listener);
}
