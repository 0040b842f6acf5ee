package unnamed

import com.renvenia.tac.R
import com.renvenia.tac.upgrade.service.AppUpgradeDownloadService
import java.io.File

/**
 * Hears one file download that TaggedWrapper writes. payload is the AppUpgradeDownloadService
 * that started it (kind 9, the app upgrade download). The calls come on OkHttp's thread; each is
 * moved to the service's main handler. Completion goes to DispatchRunnable2 kind 20, which
 * installs the APK.
 */
class DownloadListener(
    @JvmField val payload: Any?,
    @JvmField val kind: Int
) {

    /** Percent written so far, 0 to 100; -1 until the first report. */
    @Volatile
    @JvmField
    var lastProgress: Int = -1

    fun onProgress(progress: Int) {
        // Only a changed percentage updates the notification.
        if (progress == lastProgress) return
        lastProgress = progress
        val service = payload as AppUpgradeDownloadService
        service.mainHandler.post {
            if (!service.cancelled && !service.finished) {
                service.showDownloadProgress(progress)
            }
        }
    }

    fun onSuccess(file: File) {
        val service = payload as AppUpgradeDownloadService
        service.mainHandler.post(DispatchRunnable2(this, file, 20.toByte()))
    }

    fun onFailure(e: Throwable) {
        val service = payload as AppUpgradeDownloadService
        Logger3.error("AppUpgradeDownloadService", "download failed: " + e.message)
        service.mainHandler.post {
            // A cancel by the user aborts the call too; that is not reported as a failure.
            if (!service.cancelled) {
                ToastUtils.showToast(0, service.getString(R.string.app_update_download_failed))
                service.stopDownload(false)
            }
        }
    }
}
