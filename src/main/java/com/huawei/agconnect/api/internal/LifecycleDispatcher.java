/*
 * Acts as a single ActivityLifecycle and ApplicationLifecycle that forwards each callback to every
 * component in list order. Components that return null for the relevant lifecycle are skipped.
 * Activity-level callbacks go to each component's ActivityLifecycle, and application-level ones go
 * to its ApplicationLifecycle: onCreate(Application), onConfigurationChanged with an Application,
 * and onTerminate. The lifecycle getters are called again on every callback rather than cached. No
 * exception handling wraps the calls, so a handler that throws stops later components from
 * receiving that callback. Only activity creation adds behaviour: the listener is told first,
 * which lets the owner track the current activity.
 */
package com.huawei.agconnect.api.internal;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import com.huawei.agconnect.api.Api;
import com.huawei.agconnect.api.component.ActivityLifecycle;
import com.huawei.agconnect.api.component.ApplicationLifecycle;
import com.huawei.agconnect.api.component.Component;

import java.util.List;

class LifecycleDispatcher implements ActivityLifecycle, ApplicationLifecycle {
    /**
     * Stored as given; the owner passes this same list to the registry, so both see identical
     * components in identical order.
     */
    private final List<Component<? extends Api>> components;

    /**
     * May be null, in which case onCreate(Activity) only forwards to components.
     */
    private final ActivityCreateListener createListener;

    public LifecycleDispatcher(List<Component<? extends Api>> components, ActivityCreateListener listener) {
        this.components = components;
        this.createListener = listener;
    }

    @Override
    public void attachBaseContext(Context context) {
        for (Component<? extends Api> component: components) {
            ActivityLifecycle activityLifecycle = component.getActivityLifecycle();
            if (activityLifecycle != null) {
                activityLifecycle.attachBaseContext(context);
            }
        }
    }

    @Override
    public void onActivityResult(int i, int i1, Intent intent) {
        for (Component<? extends Api> component: components) {
            ActivityLifecycle activityLifecycle = component.getActivityLifecycle();
            if (activityLifecycle != null) {
                activityLifecycle.onActivityResult(i, i1, intent);
            }
        }
    }

    @Override
    public void onBackPressed() {
        for (Component<? extends Api> component: components) {
            ActivityLifecycle activityLifecycle = component.getActivityLifecycle();
            if (activityLifecycle != null) {
                activityLifecycle.onBackPressed();
            }
        }
    }

    @Override
    public void onConfigurationChanged(Application application, Configuration configuration) {
        for (Component<? extends Api> component: components) {
            ApplicationLifecycle applicationLifecycle = component.getApplicationLifecycle();
            if (applicationLifecycle != null) {
                applicationLifecycle.onConfigurationChanged(application, configuration);
            }
        }
    }

    @Override
    public void onCreate(Activity activity) {
        // A null activity is not reported to the listener but is still forwarded to components, so
        // handlers must accept null.
        if (createListener != null && activity != null) {
            createListener.onActivityCreated(activity);
        }

        for (Component<? extends Api> component: components) {
            ActivityLifecycle activityLifecycle = component.getActivityLifecycle();
            if (activityLifecycle != null) {
                activityLifecycle.onCreate(activity);
            }
        }
    }

    @Override
    public void onDestroy() {
        for (Component<? extends Api> component: components) {
            ActivityLifecycle activityLifecycle = component.getActivityLifecycle();
            if (activityLifecycle != null) {
                activityLifecycle.onDestroy();
            }
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        for (Component<? extends Api> component: components) {
            ActivityLifecycle activityLifecycle = component.getActivityLifecycle();
            if (activityLifecycle != null) {
                activityLifecycle.onNewIntent(intent);
            }
        }
    }

    @Override
    public void onPause() {
        for (Component<? extends Api> component: components) {
            ActivityLifecycle activityLifecycle = component.getActivityLifecycle();
            if (activityLifecycle != null) {
                activityLifecycle.onPause();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int i, String[] strings, int[] ints) {
        for (Component<? extends Api> component: components) {
            ActivityLifecycle activityLifecycle = component.getActivityLifecycle();
            if (activityLifecycle != null) {
                activityLifecycle.onRequestPermissionsResult(i, strings, ints);
            }
        }
    }

    @Override
    public void onRestart() {
        for (Component<? extends Api> component: components) {
            ActivityLifecycle activityLifecycle = component.getActivityLifecycle();
            if (activityLifecycle != null) {
                activityLifecycle.onRestart();
            }
        }
    }

    @Override
    public void onResume() {
        for (Component<? extends Api> component: components) {
            ActivityLifecycle activityLifecycle = component.getActivityLifecycle();
            if (activityLifecycle != null) {
                activityLifecycle.onResume();
            }
        }
    }

    @Override
    public void onStart() {
        for (Component<? extends Api> component: components) {
            ActivityLifecycle activityLifecycle = component.getActivityLifecycle();
            if (activityLifecycle != null) {
                activityLifecycle.onStart();
            }
        }
    }

    @Override
    public void onStop() {
        for (Component<? extends Api> component: components) {
            ActivityLifecycle activityLifecycle = component.getActivityLifecycle();
            if (activityLifecycle != null) {
                activityLifecycle.onStop();
            }
        }
    }

    @Override
    public void onTerminate(Application application) {
        for (Component<? extends Api> component: components) {
            ApplicationLifecycle applicationLifecycle = component.getApplicationLifecycle();
            if (applicationLifecycle != null) {
                applicationLifecycle.onTerminate(application);
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        for (Component<? extends Api> component: components) {
            ActivityLifecycle activityLifecycle = component.getActivityLifecycle();
            if (activityLifecycle != null) {
                activityLifecycle.onConfigurationChanged(configuration);
            }
        }
    }

    @Override
    public void onCreate(Application application) {
        for (Component<? extends Api> component: components) {
            ApplicationLifecycle applicationLifecycle = component.getApplicationLifecycle();
            if (applicationLifecycle != null) {
                applicationLifecycle.onCreate(application);
            }
        }
    }

    /**
     * Invoked from onCreate(Activity) with a non-null activity before any component sees it.
     */
    public interface ActivityCreateListener {
        void onActivityCreated(Activity activity);
    }
}
