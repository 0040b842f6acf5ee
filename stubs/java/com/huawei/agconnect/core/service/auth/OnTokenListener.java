// Stand-in for the AGConnect core SDK's token listener (SDK not served), written from its callers in
// the tree: told on the main thread when a user signs in or out.
package com.huawei.agconnect.core.service.auth;

public interface OnTokenListener {
    void onChanged(TokenSnapshot snapshot);
}
