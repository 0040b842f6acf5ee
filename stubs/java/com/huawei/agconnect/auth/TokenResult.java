// Stand-in for the AGConnect auth SDK's token result (SDK not served), written from its callers in
// the tree: a user's access token and how long it is valid, in seconds.
package com.huawei.agconnect.auth;

public interface TokenResult {
    long getExpirePeriod();

    String getToken();
}
