// Stand-in for the AGConnect auth SDK's third-party login component (SDK not served), written from
// its callers in the tree: a login UI for one provider, registered as a component.
package com.huawei.agconnect.auth.api;

import android.app.Activity;

import com.huawei.agconnect.AGConnectInstance;
import com.huawei.agconnect.api.Api;

public interface AuthApi extends Api {
    int providerId();

    void login(Activity activity, AGConnectInstance instance, AuthLoginListener listener);

    void logout();
}
