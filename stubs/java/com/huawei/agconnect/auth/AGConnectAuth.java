// Stand-in for the AGConnect auth SDK's entry point (SDK not served), written from its callers in
// the tree: the members AGConnectAuthImpl implements, and one auth object per AGConnect instance.
package com.huawei.agconnect.auth;

import android.app.Activity;

import com.huawei.agconnect.AGConnectInstance;
import com.huawei.agconnect.auth.internal.AGConnectAuthImpl;
import com.huawei.agconnect.core.service.auth.OnTokenListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.TaskResult;

public abstract class AGConnectAuth {
    private static final Map<AGConnectInstance, AGConnectAuth> INSTANCES = new HashMap<>();

    public static AGConnectAuth getInstance() {
        return getInstance(AGConnectInstance.getInstance());
    }

    public static synchronized AGConnectAuth getInstance(AGConnectInstance instance) {
        AGConnectAuth auth = INSTANCES.get(instance);
        if (auth == null) {
            auth = new AGConnectAuthImpl(instance.getContext(), instance);
            INSTANCES.put(instance, auth);
        }
        return auth;
    }

    public abstract void addTokenListener(OnTokenListener listener);

    public abstract TaskResult createUser(EmailUser emailUser);

    public abstract TaskResult createUser(PhoneUser phoneUser);

    public abstract TaskResult deleteUser();

    public abstract AGConnectUser getCurrentUser();

    public abstract String getIdentifier();

    public abstract List<Integer> getSupportedAuthList();

    public abstract boolean isAutoCollectionAAID();

    public abstract void removeTokenListener(OnTokenListener listener);

    public abstract TaskResult requestVerifyCode(String countryCode, String phone,
            VerifyCodeSettings settings);

    public abstract TaskResult requestVerifyCode(String email, VerifyCodeSettings settings);

    public abstract TaskResult resetPassword(String countryCode, String phone, String newPassword,
            String verifyCode);

    public abstract TaskResult resetPassword(String email, String newPassword, String verifyCode);

    public abstract void setAutoCollectionAAID(boolean enable);

    public abstract TaskResult signIn(AGConnectAuthCredential credential);

    public abstract TaskResult signInAnonymously();

    public abstract void signOut();

    public abstract TaskResult signIn(Activity activity, int loginMode);
}
