/*
 * Starts the analytics tracker at app startup, but only in the main process and only after the
 * user has agreed to the privacy policy. It declares CommonUtilsInitializer as its dependency and
 * reads the agreement flag synchronously from the preferences DataStore.
 */
package com.renvenia.tac.startup

import android.app.Application
import android.content.Context
import android.os.Process
import androidx.datastore.preferences.core.booleanPreferencesKey
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking
import unnamed.AnalyticsTracker
import unnamed.AppInitializer
import unnamed.ProcessUtils
import unnamed.dataStore

/**
 * AppsFlyer 分析工具初始化器（用于归因跟踪）
 */
class AppsFlyerInitializer : AppInitializer<Unit> {

    override fun create(context: Context) {
        val packageName = context.applicationContext.packageName

        // 仅在主进程初始化
        val currentProcName = ProcessUtils.getProcessName(Process.myPid())
        // A null process name counts as main, so setup still goes ahead when the name cannot be
        // resolved.
        val isMainProcess = currentProcName == null || currentProcName == packageName

        if (isMainProcess) {
            // Blocks until the first DataStore emission; a missing key reads as false, so tracking
            // stays off by default.
            val isPrivacyAgreed = runBlocking {
                context.applicationContext.dataStore.data.map { bl -> bl[booleanPreferencesKey("privacy_policy_agreed")] ?: false }.first()
            }
            if (isPrivacyAgreed) {
                // AppsFlyer SDK 初始化
                AnalyticsTracker.init(context.applicationContext as Application)
            }
        }
    }

    override fun dependencies(): List<Class<out AppInitializer<*>>> {
        return listOf(CommonUtilsInitializer::class.java)
    }
}
