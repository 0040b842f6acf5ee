package com.renvenia.tac;

import com.bumptech.glide.Glide;
import java.lang.reflect.Method;
import org.robolectric.TestLifecycleApplication;

/**
 * The app under test (robolectric.properties): TacApplication, with Glide dropped after each test, because its
 * singleton would keep that test's application for the next one.
 */
public class TestTacApplication extends TacApplication implements TestLifecycleApplication {
    @Override
    public void beforeTest(Method method) {
    }

    @Override
    public void prepareTest(Object test) {
    }

    @Override
    public void afterTest(Method method) {
        Glide.tearDown();
    }
}
