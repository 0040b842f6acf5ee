/*
 * Registers a single ActivityLifecycleTracker on the Application at startup, so that it receives
 * callbacks for activities from then on. It declares CommonUtilsInitializer as its only
 * prerequisite.
 */
package com.renvenia.tac.startup

import android.app.Application
import android.content.Context
import unnamed.ActivityLifecycleTracker
import unnamed.AppInitializer
import unnamed.ListUtils
import unnamed.Logger3

class TacActivityManagerInitializer : AppInitializer<Unit> {
    companion object {
        private const val TAG = "TacActivityManagerInitializer"
    }

    override fun create(context: Context) {
        (context.applicationContext as Application).registerActivityLifecycleCallbacks(ActivityLifecycleTracker(1))
        Logger3.info(TAG, "TacActivityManager registered.")
    }

    override fun dependencies(): MutableList<Class<out AppInitializer<*>?>?> {
        return ListUtils.singletonList(CommonUtilsInitializer::class.java)
    }
}
