// Stand-in for the AGConnect auth SDK's stored user (SDK not served), written from its callers in
// the tree: the signed-in user built from a server reply, with its tokens and linked providers. It
// is Serializable so StoredUser can keep it in preferences.
package com.huawei.agconnect.auth.internal.user;

import com.huawei.agconnect.AGConnectInstance;
import com.huawei.agconnect.auth.AGConnectAuthCredential;
import com.huawei.agconnect.auth.AGConnectUser;
import com.huawei.agconnect.auth.internal.TokenImpl;
import com.huawei.agconnect.auth.internal.server.InMemoryAuthServer;
import com.huawei.agconnect.auth.internal.server.response.SignInResponse;
import com.huawei.agconnect.auth.internal.server.response.UserInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.TaskCompleter;
import unnamed.TaskResult;

public class AGConnectDefaultUser extends AGConnectUser implements Serializable {
    private static final long serialVersionUID = 1L;

    private String uid;
    private String email;
    private String phone;
    private boolean anonymous;
    private int providerId;
    private boolean passwordSetted;
    private String accessToken;
    private String refreshToken;
    private ArrayList<Map<String, String>> providers = new ArrayList<>();

    private transient AGConnectInstance agcInstance;

    private AGConnectDefaultUser() {
    }

    /** A user from a sign-in reply; the provider is the credential's. */
    public static AGConnectDefaultUser fromSignInResponse(SignInResponse response,
            AGConnectAuthCredential credential) {
        return new Builder()
                .setUserInfo(response.getUserInfo())
                .setAccessToken(response.getAccessToken())
                .setRefreshToken(response.getRefreshToken())
                .setProviderId(credential.getProvider())
                .setProviders(response.getProviders())
                .build();
    }

    public void setAgcInstance(AGConnectInstance agcInstance) {
        this.agcInstance = agcInstance;
    }

    public void setPasswordSetted(boolean passwordSetted) {
        this.passwordSetted = passwordSetted;
    }

    /** The same as getUid(). */
    public String getUserId() {
        return getUid();
    }

    @Override
    public String getUid() {
        return uid;
    }

    @Override
    public boolean isAnonymous() {
        return anonymous;
    }

    @Override
    public String getEmail() {
        return email;
    }

    @Override
    public String getPhone() {
        return phone;
    }

    @Override
    public int getProviderId() {
        return providerId;
    }

    @Override
    public int getPasswordSetted() {
        return passwordSetted ? 1 : 0;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    /** The stand-in server never expires tokens, so forceRefresh changes nothing. */
    @Override
    public TaskResult getToken(boolean forceRefresh) {
        TaskCompleter completer = new TaskCompleter();
        completer.setResult(new TokenImpl(InMemoryAuthServer.TOKEN_VALIDITY_SECONDS, 0, 0, accessToken));
        return completer.task;
    }

    public static class Builder {
        private final AGConnectDefaultUser user = new AGConnectDefaultUser();

        public Builder() {
        }

        public Builder setUserInfo(UserInfo userInfo) {
            if (userInfo != null) {
                user.uid = userInfo.getUid();
                user.email = userInfo.getEmail();
                user.phone = userInfo.getPhone();
                user.anonymous = userInfo.isAnonymous();
                user.passwordSetted = userInfo.isPasswordSetted();
            }
            return this;
        }

        public Builder setUid(String uid) {
            user.uid = uid;
            return this;
        }

        public Builder setEmail(String email) {
            user.email = email;
            return this;
        }

        public Builder setPhone(String phone) {
            user.phone = phone;
            return this;
        }

        public Builder setAnonymous(boolean anonymous) {
            user.anonymous = anonymous;
            return this;
        }

        public Builder setAccessToken(String accessToken) {
            user.accessToken = accessToken;
            return this;
        }

        public Builder setRefreshToken(String refreshToken) {
            user.refreshToken = refreshToken;
            return this;
        }

        public Builder setProviderId(int providerId) {
            user.providerId = providerId;
            return this;
        }

        /** Copied, so the stored user keeps its own maps. */
        public Builder setProviders(List<Map<String, String>> providers) {
            user.providers = new ArrayList<>();
            if (providers != null) {
                for (Map<String, String> info : providers) {
                    user.providers.add(new HashMap<>(info));
                }
            }
            return this;
        }

        /** The email and phone set here are also written into their provider entries. */
        public AGConnectDefaultUser build() {
            ProviderInfoService service = new ProviderInfoService();
            service.setProviderInfos(user.providers);
            if (user.email != null) {
                service.setEmail(user.email);
            }
            if (user.phone != null) {
                service.setPhone(user.phone);
            }
            return user;
        }
    }
}
