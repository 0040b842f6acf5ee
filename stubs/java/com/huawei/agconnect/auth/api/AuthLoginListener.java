// Stand-in for the AGConnect auth SDK's login callback (SDK not served), written from its callers in
// the tree: the outcome of a provider's login UI.
package com.huawei.agconnect.auth.api;

import com.huawei.agconnect.auth.AGConnectAuthCredential;

public interface AuthLoginListener {
    void loginSuccess(AGConnectAuthCredential credential);

    void loginFailure(Exception e);

    void loginCancel();
}
