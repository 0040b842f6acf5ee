// Stand-in for the AGConnect auth SDK's sign-in request (SDK not served), written from its callers
// in the tree: provider, token and extra data from a credential, and whether an unknown account may
// be created.
package com.huawei.agconnect.auth.internal.server.request;

import com.huawei.agconnect.AGConnectInstance;

public abstract class SignInBaseRequest extends AuthBaseRequest implements IUserAuthRequest {
    private int provider;
    private String token;
    private String extraData;
    private int autoCreateUser = 1;

    protected SignInBaseRequest(AGConnectInstance instance) {
        super(instance);
    }

    @Override
    public void setProvider(int provider) {
        this.provider = provider;
    }

    @Override
    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public void setExtraData(String extraData) {
        this.extraData = extraData;
    }

    /** 1 allows creating an unknown account, 0 does not; 1 unless set. */
    public void setAutoCreateUser(int autoCreateUser) {
        this.autoCreateUser = autoCreateUser;
    }

    public int getProvider() {
        return provider;
    }

    public String getToken() {
        return token;
    }

    public String getExtraData() {
        return extraData;
    }

    public int getAutoCreateUser() {
        return autoCreateUser;
    }
}
