// Stand-in for the AGConnect core SDK's component (SDK not served), written from its callers in the
// tree: a named implementation of an Api type, with its creator and optional lifecycles.
package com.huawei.agconnect.api.component;

import com.huawei.agconnect.api.Api;

public class Component<T extends Api> {
    private final Class<T> api;
    private final String name;
    private final Creator<? extends T> creator;
    private final ActivityLifecycle activityLifecycle;
    private final ApplicationLifecycle applicationLifecycle;

    public Component(Class<T> api, String name, Creator<? extends T> creator,
            ActivityLifecycle activityLifecycle, ApplicationLifecycle applicationLifecycle) {
        this.api = api;
        this.name = name;
        this.creator = creator;
        this.activityLifecycle = activityLifecycle;
        this.applicationLifecycle = applicationLifecycle;
    }

    public Class<T> getApi() {
        return api;
    }

    public String getName() {
        return name;
    }

    public Creator<? extends T> getCreator() {
        return creator;
    }

    public ActivityLifecycle getActivityLifecycle() {
        return activityLifecycle;
    }

    public ApplicationLifecycle getApplicationLifecycle() {
        return applicationLifecycle;
    }

    /** Makes the component's object on each lookup. */
    public interface Creator<T> {
        T create();
    }
}
