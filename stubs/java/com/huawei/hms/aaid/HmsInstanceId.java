// Stand-in for Huawei HMS push (com.huawei.hms.aaid.HmsInstanceId): no HMS Core runs here, so no push
// token is ever issued; getToken fails as it does on a device without HMS Core.
package com.huawei.hms.aaid;

import android.content.Context;

import com.huawei.hms.common.ApiException;

public class HmsInstanceId {
    /** The HMS status code for "HMS Core is not installed". */
    private static final int HMS_CORE_MISSING = 907135000;

    private final Context context;

    private HmsInstanceId(Context context) {
        this.context = context;
    }

    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId(context);
    }

    public String getToken(String appId, String scope) throws ApiException {
        throw new ApiException(HMS_CORE_MISSING, "HMS Core is not available on this device");
    }
}
