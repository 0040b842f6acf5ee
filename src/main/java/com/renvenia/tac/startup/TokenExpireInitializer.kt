/*
 * Creates one AppSessionManager from the application context and passes it to two places:
 * BaseExecutor.tokenListener and an ApiInterceptor lambda that calls its logout(). Both hooks
 * therefore act on this single instance. It declares CommonUtilsInitializer and EaseImInitializer
 * as prerequisites.
 */
package com.renvenia.tac.startup

import android.content.Context
import unnamed.ApiInterceptor
import unnamed.AppInitializer
import unnamed.AppSessionManager
import unnamed.BaseExecutor
import unnamed.CollectionUtils
import unnamed.Logger3

class TokenExpireInitializer : AppInitializer<Unit> {
    companion object {
        private const val TAG = "TokenExpireInitializer"
    }

    override fun create(context: Context) {
        Logger3.info(TAG, "Setting up token expiration listener.")
        // The manager is built with the application context, not the caller's context, because it
        // is kept in shared fields after create returns.
        val listener = AppSessionManager(context.applicationContext, false)
        BaseExecutor.tokenListener = listener
        // API responses with code 401 reach the same logout through the shared client.
        ApiInterceptor.tokenExpiredListener = { listener.logout() }
    }

    override fun dependencies(): MutableList<Class<out AppInitializer<*>?>?> {
        return CollectionUtils.asList<Class<out AppInitializer<*>?>?>(
            CommonUtilsInitializer::class.java,
            EaseImInitializer::class.java
        )
    }
}
