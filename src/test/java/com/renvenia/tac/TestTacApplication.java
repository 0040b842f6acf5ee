package com.renvenia.tac;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import androidx.test.platform.app.InstrumentationRegistry;
import com.bumptech.glide.Glide;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.TestLifecycleApplication;

/**
 * The app under test (robolectric.properties): TacApplication, which after each test destroys the activities the
 * test left open (their late loads would otherwise run into the next test), lets the requests still in flight answer
 * (StoreDrain.settleRequests) and drops Glide, whose singleton would
 * keep this test's application for the next one; then it lets the store writes a test began end (StoreDrain).
 */
public class TestTacApplication extends TacApplication implements TestLifecycleApplication {
    private final List<Activity> open = new ArrayList<>();

    @Override
    public void beforeTest(Method method) {
        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity activity, Bundle state) { open.add(activity); }
            @Override public void onActivityStarted(Activity activity) { }
            @Override public void onActivityResumed(Activity activity) { }
            @Override public void onActivityPaused(Activity activity) { }
            @Override public void onActivityStopped(Activity activity) { }
            @Override public void onActivitySaveInstanceState(Activity activity, Bundle state) { }
            @Override public void onActivityDestroyed(Activity activity) { open.remove(activity); }
        });
    }

    @Override
    public void prepareTest(Object test) {
    }

    @Override
    public void afterTest(Method method) {
        for (Activity activity : new ArrayList<>(open)) {
            try {
                InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(activity);
            } catch (RuntimeException e) {
                // An activity that can't be destroyed cleanly is left as it is.
            }
        }
        StoreDrain.settleRequests();
        Glide.tearDown();
        StoreDrain.drain(this);
    }
}
