// Stand-in for the AGConnect auth SDK's sign-in reply (SDK not served), written from its callers in
// the tree: the user's profile, its tokens and its linked providers.
package com.huawei.agconnect.auth.internal.server.response;

import java.util.List;
import java.util.Map;

public class SignInResponse extends BaseResponse {
    private UserInfo userInfo;
    private String accessToken;
    private String refreshToken;
    private List<Map<String, String>> providers;

    public void setUser(UserInfo userInfo, String accessToken, String refreshToken,
            List<Map<String, String>> providers) {
        this.userInfo = userInfo;
        this.accessToken = accessToken;
        this.refreshToken = refreshToken;
        this.providers = providers;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public String getUid() {
        return userInfo == null ? null : userInfo.getUid();
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    /** One map per linked provider, with "provider" (its number as text) and its account fields. */
    public List<Map<String, String>> getProviders() {
        return providers;
    }
}
