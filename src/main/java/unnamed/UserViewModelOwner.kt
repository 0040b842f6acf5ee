package unnamed

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import com.renvenia.tac.model.repository.UserRepository
import com.renvenia.tac.upgrade.service.AppUpgradeDownloadService
import kotlinx.coroutines.CoroutineScope

/**
 * Two uses, by constructor:
 * - MainActivity's update check: checkForUpdates asks the backend for the latest Android version
 *   and, when it is newer than the installed one, offers the download (AppUpgradeDownloadService).
 *   A forced update that is declined closes the app through onForceExit.
 * - The state holder of a loading layout (layout, tip, current state, pending retry).
 */
class UserViewModelOwner {

    /**
     * The activity of the update check.
     */
    @JvmField
    var target: Any? = null

    private var onForceExit: (() -> Unit)? = null

    /**
     * Scope the update check runs in.
     */
    lateinit var scope: CoroutineScope

    /**
     * Set when the activity is destroyed; no check or dialog follows then.
     */
    @JvmField
    var destroyed = false

    /**
     * The update dialog while shown.
     */
    @JvmField
    var dialog: Dialog? = null

    /**
     * Set once the update check has finished.
     */
    @JvmField
    var ready = false

    // ---- loading layout state ----

    @JvmField
    var layout: Any? = null

    @JvmField
    var tip: Any? = null

    @JvmField
    var pendingRetry = false

    @JvmField
    var currentState: Any? = null

    @JvmField
    var isInitialized = false

    constructor(activity: Activity, onForceExit: () -> Unit, scope: CoroutineScope) {
        this.target = activity
        this.onForceExit = onForceExit
        this.scope = scope
    }

    constructor(layout: Any?) {
        this.layout = layout
    }

    suspend fun checkForUpdates() {
        val activity = target as Activity? ?: return
        try {
            val latest = UserRepository().versionCheck().Android
            if (latest == null || destroyed || activity.isFinishing) return
            val installed = try {
                activity.packageManager.getPackageInfo(activity.packageName, 0).longVersionCode
            } catch (e: Exception) {
                Long.MAX_VALUE
            }
            Logger3.i("UpgradeManager", "latest=${latest.version_code} installed=$installed")
            if (latest.version_code > installed && !latest.download_url.isNullOrEmpty()) {
                showUpdateDialog(activity, latest)
            }
        } catch (e: Exception) {
            LogUtils.w("versionCheck failed: ", e.message, "UpgradeManager")
        } finally {
            ready = true
        }
    }

    private fun showUpdateDialog(activity: Activity, version: VersionInfo) {
        val force = version.is_force == 1
        val builder = AlertDialog.Builder(activity)
            .setTitle(version.version_name ?: version.version)
            .setMessage(version.description)
            .setCancelable(!force)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                val intent = Intent(activity, AppUpgradeDownloadService::class.java)
                intent.action = "com.renvenia.tac.action.APP_UPGRADE_DOWNLOAD_START"
                intent.putExtra("extra_download_url", version.download_url)
                intent.putExtra("extra_app_version", version.version_name ?: version.version ?: "")
                activity.startService(intent)
            }
            .setNegativeButton(android.R.string.cancel) { _, _ ->
                if (force) onForceExit?.invoke()
            }
        dialog = builder.show()
    }
}
