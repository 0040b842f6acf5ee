/*
 * Lazily created singleton that writes or deletes a stored user's encrypted entry in the
 * "com.huawei.agconnect.auth" preference file, keyed by "CurrentUser_" plus the given name.
 */
package com.huawei.agconnect.auth.internal.storage;

import com.huawei.agconnect.auth.internal.user.AGConnectDefaultUser;
import com.huawei.agconnect.common.api.AgcCrypto;
import com.huawei.agconnect.datastore.core.SharedPrefUtil;

public class StoredUserPreference {
    private static StoredUserPreference instance;

    private SharedPrefUtil prefUtil;

    private StoredUserPreference() {
        this.prefUtil = SharedPrefUtil.getInstance();
    }

    public static synchronized StoredUserPreference getInstance() {
        if (instance == null) {
            instance = new StoredUserPreference();
        }
        return instance;
    }

    public void saveUser(StoredUser storedUser, String instanceName) {
        // A null store or name is silently ignored. A null currentUser inside the store is still
        // passed on to put.
        if (storedUser == null || instanceName == null) {
            return;
        }
        this.prefUtil.put("com.huawei.agconnect.auth", "CurrentUser_".concat(instanceName),
            AGConnectDefaultUser.class, storedUser.currentUser, AgcCrypto.class);
    }

    public void removeUser(String instanceName) {
        // The name is not checked here, so a null name yields the key "CurrentUser_null".
        this.prefUtil.remove("com.huawei.agconnect.auth", "CurrentUser_" + instanceName);
    }
}
