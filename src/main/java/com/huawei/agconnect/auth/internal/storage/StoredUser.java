/*
 * Keeps the signed-in user for one AGConnectInstance, loading it from encrypted preferences under
 * a key built from the "CurrentUser_" prefix and the instance identifier. For the default instance
 * with nothing stored, it moves a user saved under the plain "CurrentUser" key to the new key and
 * deletes the old entry. setCurrentUser persists or removes the user through StoredUserPreference,
 * and updateUser also reports the new uid to ListenerManager.
 */
package com.huawei.agconnect.auth.internal.storage;

import com.huawei.agconnect.AGConnectInstance;
import com.huawei.agconnect.auth.internal.user.AGConnectDefaultUser;
import com.huawei.agconnect.common.api.AgcCrypto;
import com.huawei.agconnect.core.service.auth.TokenSnapshot;
import com.huawei.agconnect.datastore.annotation.SharedPreference;
import com.huawei.agconnect.datastore.core.SharedPrefUtil;

import unnamed.CommonUtils2;

public class StoredUser {
    private final AGConnectInstance instance;
    private final String identifier;

    @SharedPreference(key = "CurrentUser", isDynamic = true, crypto = AgcCrypto.class,
            fileName = "com.huawei.agconnect.auth")
    AGConnectDefaultUser currentUser;
    public StoredUser(AGConnectInstance instance) {
        this.instance = instance;
        identifier = instance.getOptions().getIdentifier();
        currentUser = (AGConnectDefaultUser) SharedPrefUtil.getInstance()
            .get("com.huawei.agconnect.auth", CommonUtils2.concat2("CurrentUser_", identifier),
                AGConnectDefaultUser.class, null, AgcCrypto.class);
        if (currentUser != null) {
            // Attaches the owning instance to the loaded user, as setCurrentUser does for users
            // set later.
            currentUser.setAgcInstance(instance);
        }

        // migrate old user data to the new one.
        if (instance == AGConnectInstance.getInstance("DEFAULT_INSTANCE") && currentUser == null) {
            AGConnectDefaultUser oldUser = (AGConnectDefaultUser) SharedPrefUtil.getInstance()
                .get("com.huawei.agconnect.auth", "CurrentUser", AGConnectDefaultUser.class, null, AgcCrypto.class);
            if (oldUser != null) {
                setCurrentUser(oldUser);
                SharedPrefUtil.getInstance().remove("com.huawei.agconnect.auth", "CurrentUser");
            }
        }
    }

    public void setCurrentUser(AGConnectDefaultUser user) {
        currentUser = user;
        if (user == null) {
            StoredUserPreference.getInstance().removeUser(identifier);
        } else {
            // saveUser reads currentUser from this object, so the field must be assigned before
            // this call.
            StoredUserPreference.getInstance().saveUser(this, identifier);
            user.setAgcInstance(instance);
        }
    }

    public AGConnectDefaultUser getCurrentUser() {
        return currentUser;
    }

    public void updateUser(AGConnectDefaultUser user, TokenSnapshot.State state) {
        setCurrentUser(user);
        // A null user sends a null uid, which ListenerManager suppresses only if the previous uid
        // was also null.
        String uid = user != null ? user.getUserId() : null;
        ListenerManager.getInstance().dispatchChanged(state, uid);
    }
}
