package com.renvenia.tac

import android.app.Activity
import android.view.View
import androidx.startup.InitializationProvider
import org.robolectric.Robolectric

/** Test support: starts the app's initializers before SocialTestSupport's sign-in; reads screens. */
object SignedInSession {
    fun signIn(phone: String): String {
        // Each test has a new application: its initializers run again, as at every app start.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.renvenia.tac.androidx-startup")
        return SocialTestSupport.signIn(phone)
    }

    fun waitUntil(condition: () -> Boolean): Boolean = SocialTestSupport.waitUntil(condition = condition)

    fun idle(ms: Long = 300) = SocialTestSupport.idle(ms)

    fun texts(v: View): List<String> = SocialTestSupport.texts(v)

    fun shown(activity: Activity): List<String> = texts(activity.window.decorView)

    fun <T : View> view(activity: Activity, id: Int): T = activity.window.decorView.findViewById(id)
}
