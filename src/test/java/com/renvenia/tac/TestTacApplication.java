package com.renvenia.tac;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import androidx.test.platform.app.InstrumentationRegistry;
import com.bumptech.glide.Glide;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.TestLifecycleApplication;
import unnamed.AnalyticsTracker;

/**
 * The app under test (robolectric.properties): TacApplication, which after each test destroys the activities the
 * test left open (their late loads would otherwise run into the next test), lets the requests still in flight answer
 * (StoreDrain.settleRequests) and drops Glide, whose singleton would keep this test's application for the next one;
 * then it lets the store writes a test began end (StoreDrain) and forgets the application AppsFlyer was started with.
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
        // AnalyticsTracker starts AppsFlyer once per process and keeps the application it started with; each test is a
        // new application, and AppsFlyer's worker fails on an event sent through an earlier one (seen as a JVM exit).
        try {
            Field started = AnalyticsTracker.class.getDeclaredField("application");
            started.setAccessible(true);
            started.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
