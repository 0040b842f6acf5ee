/*
 * Handles the two buttons of the crash screen: action 0 closes the activity, and any other action
 * shares the exception text with one target app package. Sharing stops with a toast if the text is
 * blank or that package is not installed. Otherwise the text is written to a timestamped file in
 * the cache and exposed through a content URI with read access granted. It is then sent by
 * ACTION_SEND with the file and a shortened copy of the text. An exception while writing or
 * sending is logged and shown as a toast.
 */
package unnamed

import android.content.Intent
import android.view.View
import android.widget.Toast
import com.renvenia.base_library.utils.crashlib.ui.ShowExceptionActivity
import com.renvenia.tac.R
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class CrashReportClickListener(
    val activity: ShowExceptionActivity,
    val action: Byte,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action.toInt()) {
            0 -> {
                val flag = ShowExceptionActivity.DEFAULT_FLAG
                activity.finish()
            }
            else -> {
                val flag = ShowExceptionActivity.DEFAULT_FLAG
                // A null text becomes empty and surrounding whitespace is trimmed, so a report of
                // only spaces counts as empty.
                val text = activity.exceptionView.text?.toString().orEmpty().trim()
                if (text.isEmpty()) {
                    Toast.makeText(activity, R.string.crash_share_empty, Toast.LENGTH_SHORT).show()
                    return
                }
                try {
                    // getPackageInfo throws when the package is absent; any exception here is
                    // treated as not installed.
                    activity.packageManager.getPackageInfo("com.tencent.mm", 0)
                } catch (e: Exception) {
                    Toast.makeText(activity, R.string.crash_share_install_wx, Toast.LENGTH_SHORT).show()
                    return
                }
                try {
                    // Falls back to internal cache when externalCacheDir is null, for example when
                    // external storage is unavailable.
                    val cacheDir = activity.externalCacheDir ?: activity.cacheDir
                    // Locale.US keeps the digits ASCII. With second precision, two shares within
                    // the same second produce the same file name.
                    val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())
                    val crashFile = File(cacheDir, "crash_$timeStamp.txt")
                    FileUtils.writeText(crashFile, text)
                    val uri = FileUriHelper.getUriForFile(activity, crashFile)
                    // Grants read access to the target package directly, in addition to the flag
                    // on the intent.
                    activity.grantUriPermission("com.tencent.mm", uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    val requestCode = Intent(Intent.ACTION_SEND).apply {
                        type = "text/plain"
                        putExtra(Intent.EXTRA_STREAM, uri)
                        putExtra(Intent.EXTRA_TEXT, StringUtils.truncate(2000, text))
                        // setPackage makes the intent explicit, so only that app is asked and no
                        // chooser appears.
                        setPackage("com.tencent.mm")
                        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    }
                    activity.startActivity(requestCode)
                } catch (e: Exception) {
                    LogTags.tags
                    AppLogger.log(LogLevel.ERROR, "ShowExceptionActivity", "shareCrashToWeChat failed: ${e.message}", e)
                    Toast.makeText(activity, R.string.crash_share_failed, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}
