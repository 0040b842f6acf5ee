// Stand-in for the AGConnect core SDK's component API (SDK not served), written from its callers
// in the tree: the members AGConnectApiImpl implements, and the one shared instance.
package com.huawei.agconnect.api;

import android.app.Activity;

import com.huawei.agconnect.AGConnectInstance;
import com.huawei.agconnect.api.component.ActivityLifecycle;
import com.huawei.agconnect.api.component.ApplicationLifecycle;
import com.huawei.agconnect.api.component.Options;
import com.huawei.agconnect.api.internal.AGConnectApiImpl;

import java.util.List;

public abstract class AGConnectApi {
    private static AGConnectApi instance;

    /** Created on first use from the default AGConnect instance's context. */
    public static synchronized AGConnectApi getInstance() {
        if (instance == null) {
            instance = new AGConnectApiImpl(AGConnectInstance.getInstance().getContext());
        }
        return instance;
    }

    public abstract ActivityLifecycle activityLifecycle();

    public abstract ApplicationLifecycle applicationLifecycle();

    public abstract <T extends Api> ActivityLifecycle getActivityLifeCycle(Class<T> clazz, String clientName);

    public abstract <T extends Api> ApplicationLifecycle getApplicationLifecycle(Class<T> clazz, String clientName);

    public abstract <T extends Api> List<String> getComponents(Class<T> clazz);

    public abstract Activity getMContext();

    public abstract <T extends Api> T getObject(Class<T> clazz, String clientName);

    public abstract Options getOptions();
}
