/*
 * Serves the single-pick media activity as both a result callback and a scan listener. Mode 0
 * handles the camera capture result, and any other value handles the camera permission result.
 * Without preview, a successful capture goes to SingleMediaScanner with a new instance of this
 * class as its listener, which then returns the captured Uri and finishes.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResult
import com.renvenia.tac.R
import com.enzo.matisse.internal.ui.activity.MatisseSingleActivity

class MatisseResultCallback(
    private val activity: MatisseSingleActivity,
    private val mode: Byte,
) : ResultCallback2, ScanListener {
    override fun onResult(it: Any?) {
        when (mode) {
            0 -> {
                val result = it as ActivityResult
                Logger.i("Matisse", "onActivityResult")
                if (result.resultCode == Activity.RESULT_OK) {
                    if (activity.mSpec.showPreview) {
                        activity.handleCapturedUri(activity.captureHelper!!.secondary as Uri)
                    } else {
                        SingleMediaScanner(
                            activity.applicationContext,
                            activity.captureHelper!!.quaternary as String,
                            MatisseResultCallback(activity, 2)
                        )
                    }
                }
            }
            else -> {
                val result = it as Boolean
                // A granted permission starts the capture intent; a refusal shows a toast only
                // when an application context is available.
                if (result) {
                    activity.captureHelper?.dispatchCaptureIntent(activity, activity.captureLauncher)
                } else {
                    val context = ToastUtils.appContext
                    if (context != null) {
                        ToastUtils.show(0, context.getString(R.string.matisse_error_no_camera_permission))
                    }
                }
            }
        }
    }

    override fun onScanFinished() {
        Logger.log(LogLevel.INFO, "Matisse", "scan finish!", null)
        // The result list holds only the captured Uri, returned under extra_result_selection with
        // RESULT_OK.
        val result = arrayListOf(activity.captureHelper!!.secondary as Uri)

        val resultIntent = Intent()
        resultIntent.putParcelableArrayListExtra("extra_result_selection", result)
        activity.setResult(Activity.RESULT_OK, resultIntent)
        activity.finish()
    }
}
