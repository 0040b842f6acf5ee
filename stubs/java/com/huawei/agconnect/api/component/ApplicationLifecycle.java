// Stand-in for the AGConnect core SDK's application callbacks (SDK not served), written from its
// callers in the tree: the callbacks LifecycleDispatcher forwards to components.
package com.huawei.agconnect.api.component;

import android.app.Application;
import android.content.res.Configuration;

public interface ApplicationLifecycle {
    void onConfigurationChanged(Application application, Configuration configuration);

    void onCreate(Application application);

    void onTerminate(Application application);
}
