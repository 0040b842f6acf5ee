// Stand-in for the AGConnect core SDK's app instance id (SDK not served), written from its callers
// in the tree: the id is loaded through AAIDImplPreference, and made once as the SHA-256 hex of a
// random UUID when none is stored.
package com.huawei.agconnect.common.aaid;

import com.huawei.agconnect.common.api.AAID;

import java.util.UUID;

public class AAIDImpl extends AAID {
    String aaidString;

    @Override
    public synchronized String getId() {
        if (aaidString == null) {
            AAIDImplPreference.getInstance().readAaid(this);
        }
        if (aaidString == null || aaidString.isEmpty()) {
            aaidString = SHACoder.hashString(UUID.randomUUID().toString(), null);
            AAIDImplPreference.getInstance().saveAaid(this);
        }
        return aaidString;
    }
}
