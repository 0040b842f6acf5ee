// Stand-in for the AGConnect core SDK's app instance id (SDK not served), written from its callers
// in the tree: one id per install, kept by AAIDImpl.
package com.huawei.agconnect.common.api;

import com.huawei.agconnect.common.aaid.AAIDImpl;

public abstract class AAID {
    public static final AAID INSTANCE = new AAIDImpl();

    public abstract String getId();
}
