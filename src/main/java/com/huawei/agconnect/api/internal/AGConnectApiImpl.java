/*
 * Builds the API's runtime from components declared in the app manifest. ComponentParser finds and
 * instantiates the registrars, and the components they return go to two places: a
 * ComponentRegistry for lookup by API type and client name, and a LifecycleDispatcher that fans
 * lifecycle callbacks out to them. The dispatcher reports each created activity back through
 * setActivity, so getMContext returns the most recently created activity while it is still alive.
 * Options are read once from the context at construction and kept for the object's lifetime.
 */
package com.huawei.agconnect.api.internal;

import android.app.Activity;
import android.content.Context;

import com.huawei.agconnect.annotation.AutoCreated;
import com.huawei.agconnect.annotation.SharedInstance;
import com.huawei.agconnect.annotation.Singleton;
import com.huawei.agconnect.api.AGConnectApi;
import com.huawei.agconnect.api.Api;
import com.huawei.agconnect.api.component.ActivityLifecycle;
import com.huawei.agconnect.api.component.ApplicationLifecycle;
import com.huawei.agconnect.api.component.Options;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * The implementation of AGConnectApi.
 */
@AutoCreated
@SharedInstance
@Singleton
public class AGConnectApiImpl extends AGConnectApi {
    private static final String TAG = "AGC_AGConnectApiImpl";

    private final ComponentRegistry registry;

    private final Options options;

    private final LifecycleDispatcher dispatcher;

    /**
     * Weak so a held activity can still be garbage collected; it stays null until the dispatcher
     * first sees a non-null activity in onCreate.
     */
    private WeakReference<Activity> activityRef;

    /**
     * construction method of AGConnectApiImpl.
     *
     * @param context the context
     */
    public AGConnectApiImpl(Context context) {
        // The same list feeds both the registry and the dispatcher, so lookups and lifecycle
        // callbacks cover the same components, in the parser's priority order.
        List components = new ComponentParser(context).loadComponents();
        registry = new ComponentRegistry(components);
        // The method reference becomes the dispatcher's ActivityCreateListener, so the activity is
        // recorded before any component receives onCreate.
        dispatcher = new LifecycleDispatcher(components, this::setActivity);
        options = new OptionsImpl(context);
    }

    private void setActivity(Activity activity) {
        activityRef = new WeakReference<>(activity);
    }

    @Override
    public ActivityLifecycle activityLifecycle() {
        return dispatcher;
    }

    @Override
    public ApplicationLifecycle applicationLifecycle() {
        return dispatcher;
    }

    @Override
    public <T extends Api> ActivityLifecycle getActivityLifeCycle(Class<T> clazz, String clientName) {
        return registry.findActivityLifecycle(clazz, clientName);
    }

    @Override
    public <T extends Api> ApplicationLifecycle getApplicationLifecycle(Class<T> clazz, String clientName) {
        return registry.findApplicationLifecycle(clazz, clientName);
    }

    @Override
    public <T extends Api> List<String> getComponents(Class<T> clazz) {
        return registry.getComponentNames(clazz);
    }

    @Override
    public Activity getMContext() {
        // Returns null both before any activity was created and after the last recorded one was
        // collected.
        return activityRef == null ? null : activityRef.get();
    }

    @Override
    public <T extends Api> T getObject(Class<T> clazz, String clientName) {
        return registry.findObject(clazz, clientName);
    }

    @Override
    public Options getOptions() {
        return options;
    }
}
