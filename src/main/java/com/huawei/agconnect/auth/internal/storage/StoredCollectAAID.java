/*
 * Holds one persisted on/off flag, read from encrypted shared preferences when the class is
 * initialised and defaulting to true when nothing is stored. setEnabled updates the field and
 * writes the same file and key, so the value survives restarts.
 */
package com.huawei.agconnect.auth.internal.storage;

import com.huawei.agconnect.datastore.annotation.DefaultCrypto;
import com.huawei.agconnect.datastore.core.SharedPrefUtil;

public class StoredCollectAAID {
    private static final StoredCollectAAID instance = new StoredCollectAAID();
    private boolean enabled = (boolean) SharedPrefUtil.getInstance().get("com.huawei.agc.auth.collect", "aaid",
        Boolean.class, true, DefaultCrypto.class);

    private StoredCollectAAID() {
    }

    public static StoredCollectAAID getInstance() {
        return instance;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        SharedPrefUtil.getInstance()
            .put("com.huawei.agc.auth.collect", "aaid", Boolean.class, this.enabled, DefaultCrypto.class);
    }

    public boolean getEnabled() {
        return enabled;
    }
}
