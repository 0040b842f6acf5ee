/*
 * Lazily created singleton that moves an AAIDImpl's aaidString to and from the encrypted "aaid"
 * entry of the "com.huawei.agconnect" preference file. saveAaid, readAaid and deleteAaid only
 * delegate to writeAaid, loadAaid and removeAaid.
 */
package com.huawei.agconnect.common.aaid;

import com.huawei.agconnect.common.api.AgcCrypto;
import com.huawei.agconnect.datastore.core.CryptoUtil;
import com.huawei.agconnect.datastore.core.SharedPrefUtil;

public class AAIDImplPreference {
    private static AAIDImplPreference instance;
    private SharedPrefUtil prefUtil;

    private CryptoUtil cryptoUtil;

    private AAIDImplPreference() {
        this.prefUtil = SharedPrefUtil.getInstance();
    }

    public static synchronized AAIDImplPreference getInstance() {
        if (instance == null) {
            instance = new AAIDImplPreference();
        }
        return instance;
    }

    public void loadAaid(AAIDImpl aaidImpl) {
        if (aaidImpl == null) {
            return;
        }
        String str = (String) prefUtil
                .get("com.huawei.agconnect", "aaid", String.class, aaidImpl.aaidString, AgcCrypto.class);
        aaidImpl.aaidString = str;
    }

    public void writeAaid(AAIDImpl aaidImpl) {
        if (aaidImpl == null) {
            return;
        }
        prefUtil.put("com.huawei.agconnect", "aaid", String.class, aaidImpl.aaidString, AgcCrypto.class);
    }

    public void removeAaid() {
        prefUtil.remove("com.huawei.agconnect", "aaid");
    }

    public void saveAaid(AAIDImpl aaidImpl) {
        writeAaid(aaidImpl);
    }

    public void readAaid(AAIDImpl aaidImpl) {
        loadAaid(aaidImpl);
    }

    public void deleteAaid() {
        removeAaid();
    }
}
