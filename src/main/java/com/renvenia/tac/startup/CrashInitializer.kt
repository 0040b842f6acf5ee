/*
 * Sets up crash reporting at startup in every process except those whose name contains
 * ":crash_show". It starts Bugly, records the app's version name and long version code in
 * GeneralUtils, and then installs CrashHandler as the default uncaught-exception handler, handing
 * it the previous handler.
 */
package com.renvenia.tac.startup

import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.os.Process
import com.tencent.bugly.crashreport.CrashReport
import unnamed.AppInitializer
import unnamed.CrashHandler
import unnamed.GeneralUtils
import unnamed.Logger
import unnamed.ProcessUtils

/**
 * 崩溃报告初始化器
 */
class CrashInitializer : AppInitializer<Unit> {

    override fun create(context: Context) {

        val currentProcess = ProcessUtils.getProcessName(Process.myPid())
        // An unknown process name is treated as a normal process, so reporting is still
        // initialized.
        val isCrashShowProcess = if (currentProcess == null) {
            false
        } else {
            Logger.info("CrashDebugSettings", "processName: $currentProcess")
            currentProcess.contains(":crash_show")
        }
        if (isCrashShowProcess) {
            return // 崩溃展示进程中不初始化
        }
        Logger.info("CrashInitializer", "Initializing crash reporting tools.")

        val appContext = context.applicationContext as Application

        // Bugly 崩溃数据统计
        CrashReport.initCrashReport(appContext, "YOUR_BUGLY_APP_ID", false)

        // 记录版本名
        var versionName: String? = null
        try {
            val packageInfo = appContext.packageManager.getPackageInfo(appContext.packageName, 0)
            versionName = packageInfo.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            // 忽略包名未找到的异常
        }
        GeneralUtils.currentTag = versionName
        // 记录版本号
        var lastTimestamp: Long = 0
        // A failed lookup leaves versionName null and the version code 0. This second lookup
        // catches any exception, not only a missing package.
        try {
            val packageInfo = appContext.packageManager.getPackageInfo(appContext.packageName, 0)
            lastTimestamp = packageInfo.getLongVersionCode()
        } catch (e: Exception) {
            // 忽略异常
        }
        GeneralUtils.lastTimestamp = lastTimestamp
        // 崩溃处理
        val defaultCrashHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler(CrashHandler(appContext, defaultCrashHandler))
    }

    override fun dependencies(): List<Class<out AppInitializer<*>>> {
        return listOf(CommonUtilsInitializer::class.java)
    }
}
