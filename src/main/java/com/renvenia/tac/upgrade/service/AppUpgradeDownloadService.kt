/*
 * Runs one APK download as a started foreground service, driven by a start action that carries the
 * URL and version and by a cancel action. A start posts a half-hour timeout on the main handler
 * and shows a progress notification in the foreground. It then cancels any earlier OkHttp call and
 * enqueues a new one through ApiCall.client, whose callback wrapper receives the target directory
 * and file name. Every stop path removes the timeout, drops the call reference and takes down the
 * notification. The call, the cancelled and finished flags and the notification title are state
 * shared with the download callback.
 */
package com.renvenia.tac.upgrade.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import androidx.core.app.NotificationCompat
import androidx.core.app.ServiceCompat
import com.renvenia.tac.R
import okhttp3.Call
import okhttp3.Request
import unnamed.ApiCall
import unnamed.DelayedActionRunnable
import unnamed.DownloadListener
import unnamed.Logger3
import unnamed.MainThreadHandler
import unnamed.RequestConfig
import unnamed.ScheduledTask
import unnamed.TaggedWrapper

class AppUpgradeDownloadService : Service() {

    /**
     * The call currently in flight. A new start cancels and replaces it, and stopDownload or
     * onDestroy clears it.
     */
    var downloadCall: Call? = null
    /**
     * Set to true only by a user cancel in stopDownload, and reset to false when a new download
     * starts.
     */
    var cancelled: Boolean = false
    var finished: Boolean = false
    var appVersion: String = ""
    var notificationTitle: String = ""
    val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Posted on mainHandler when a download starts and removed on every start, stop and destroy,
     * so at most one timeout is pending.
     */
    val timeoutTask = DelayedActionRunnable(this, 4)

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        val mgr = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // The channel is created only when its id is not yet registered, so later onCreate calls
        // leave the existing channel as it is.
        if (mgr.getNotificationChannel("tac_app_upgrade_download_fg") == null) {
            val channel = NotificationChannel(
                "tac_app_upgrade_download_fg",
                getString(R.string.app_update_download_channel),
                NotificationManager.IMPORTANCE_DEFAULT
            ).apply {
                setShowBadge(true)
                lockscreenVisibility = Notification.VISIBILITY_PUBLIC
                lightColor = getColor(R.color.color_00376b)
            }
            mgr.createNotificationChannel(channel)
        }
    }

    override fun onDestroy() {
        mainHandler.removeCallbacks(timeoutTask)
        // Also ends a download that is still running when the service is destroyed without a
        // cancel action.
        downloadCall?.cancel()
        downloadCall = null
        stopForegroundNotification()
        if (MainThreadHandler.initialized) {
            MainThreadHandler.initialized = false
        }
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A null intent arrives when the system recreates this sticky service after killing it.
        // With no URL to resume from, the service stops itself.
        if (intent == null) {
            Logger3.warn("AppUpgradeDownloadService", "onStartCommand with null intent, stop service")
            stopDownload(cancel = false)
            return START_NOT_STICKY
        }

        when (intent.action) {
            "com.renvenia.tac.action.APP_UPGRADE_DOWNLOAD_CANCEL" -> {
                // After stopping, control falls through to the START_NOT_STICKY return at the end.
                stopDownload(cancel = true)
            }

            "com.renvenia.tac.action.APP_UPGRADE_DOWNLOAD_START" -> {
                val downloadUrl = intent.getStringExtra("extra_download_url").orEmpty()
                appVersion = intent.getStringExtra("extra_app_version").orEmpty()

                if (downloadUrl.isBlank()) {
                    Logger3.error("AppUpgradeDownloadService", "downloadUrl is empty")
                    stopDownload(cancel = false)
                    return START_NOT_STICKY
                }

                finished = false
                mainHandler.removeCallbacks(timeoutTask)
                // 30 分钟下载超时
                mainHandler.postDelayed(timeoutTask, 1800000L)

                notificationTitle = getString(R.string.app_update_download_title, appVersion)
                // Showing 0 % here puts the service in the foreground before the network request
                // is queued.
                showDownloadProgress(0)

                // A second start while a download runs cancels the earlier call before the new one
                // replaces it in downloadCall.
                downloadCall?.cancel()
                cancelled = false

                MainThreadHandler.initialized = true
                MainThreadHandler.mainHandler.post(ScheduledTask(0))

                // getExternalFilesDir returns null when external storage is unavailable, so the
                // file then goes to the internal cacheDir.
                val targetDir = getExternalFilesDir("apk") ?: cacheDir
                // 取 URL 最后一段作为文件名，取不到时使用默认文件名
                val urlFileName = downloadUrl.substringAfterLast('/')
                // For example, ".../files/tac-2.3.apk" gives "tac-2.3.apk". A URL ending in "/"
                // has an empty last segment and falls back to tac_update.apk. A URL with no "/" is
                // used whole.
                val fileName = if (urlFileName.isBlank()) "tac_update.apk" else urlFileName
                val requestHolder = RequestConfig(29)
                requestHolder.url = downloadUrl
                val apiCall = ApiCall(requestHolder)
                val callback = DownloadListener(this, 9)
                // The builder goes to apiCall first, and configureRequest may change it. The
                // request is therefore built only after that call.
                val builder = Request.Builder().url(requestHolder.url as String).get()
                apiCall.request = builder
                apiCall.configureRequest(apiCall.request)
                val request = apiCall.request.build()
                val call = ApiCall.client.newCall(request)
                call.enqueue(TaggedWrapper(apiCall, callback, targetDir, fileName, 18, false))
                downloadCall = call
                // START_STICKY lets the system recreate the service if it is killed mid-download.
                // That restart comes back through the null-intent branch above.
                return START_STICKY
            }

            else -> Unit
        }

        // Unknown actions return here without stopping the service.
        return START_NOT_STICKY
    }

    // region helpers
    fun stopDownload(cancel: Boolean) {
        // The call is cancelled only when cancel is true. With false it is just dereferenced, so a
        // request already running is left to finish on its own.
        mainHandler.removeCallbacks(timeoutTask)
        if (cancel) {
            cancelled = true
            downloadCall?.cancel()
        }
        downloadCall = null
        stopForegroundNotification()
        stopSelf()
    }

    fun stopForegroundNotification() {
        // Id 9001 is the id passed to startForeground in showDownloadProgress, so cancelling it
        // removes the same progress notification.
        stopForeground(STOP_FOREGROUND_REMOVE)
        val mgr = getSystemService(NotificationManager::class.java)
        mgr.cancel(9001)
    }

    fun showDownloadProgress(progress: Int) {
        val progressText = getString(R.string.app_update_download_progress, progress)
        val title = notificationTitle
        val content = progressText
        // Only the bar is clamped, while the text shows the raw value. So 120 shows "120" with a
        // full bar, and -5 shows an empty bar.
        val safeProgress = progress.coerceIn(0, 100)
        val notification = NotificationCompat.Builder(this, "tac_app_upgrade_download_fg")
            .setSmallIcon(R.drawable.ic_stat_app_upgrade_download)
            .setColor(getColor(R.color.color_00376b))
            .setContentTitle(title)
            .setContentText(content)
            .setOngoing(true)
            .setAutoCancel(false)
            .setOnlyAlertOnce(true)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setCategory(NotificationCompat.CATEGORY_PROGRESS)
            .setProgress(100, safeProgress, false)
            .build()

        // Every call re-posts notification 9001, so progress updates replace one notification
        // rather than adding new ones. setOnlyAlertOnce keeps the updates after the first from
        // alerting again.
        ServiceCompat.startForeground(
            this,
            9001,
            notification,
            ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC
        )
    }

    // endregion
}
