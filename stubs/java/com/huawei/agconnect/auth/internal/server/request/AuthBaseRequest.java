// Stand-in for the AGConnect auth SDK's request base (SDK not served), written from its callers in
// the tree: the app's ids from the AGConnect options, sent with every auth request.
package com.huawei.agconnect.auth.internal.server.request;

import com.huawei.agconnect.AGConnectInstance;

public abstract class AuthBaseRequest {
    private final String appId;
    private final String cpId;

    protected AuthBaseRequest() {
        this(AGConnectInstance.getInstance());
    }

    protected AuthBaseRequest(AGConnectInstance instance) {
        appId = instance == null ? null : instance.getOptions().getString("client/app_id");
        cpId = instance == null ? null : instance.getOptions().getString("client/cp_id");
    }

    public String getAppId() {
        return appId;
    }

    public String getCpId() {
        return cpId;
    }
}
