/*
 * Handles an uncaught exception by building a report of device and app version fields plus the
 * stack trace, and logging it. It then writes the report to a timestamped file, optionally shows
 * it on screen, and finally passes the crash to the previously installed handler. The file write
 * runs on a one-off single-thread executor, and the crashing thread waits for its result. Whether
 * the screen appears depends on the stored pref_show_crash_exception flag, which defaults to false
 * and is read synchronously.
 */
package unnamed

import android.app.Application
import android.os.Build
import android.os.Handler
import android.os.Looper

import com.renvenia.base_library.utils.crashlib.ui.ShowExceptionActivity

import java.io.File
import java.io.PrintWriter
import java.io.StringWriter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.runBlocking

class CrashHandler(
    private val application: Application,
    private val defaultHandler: Thread.UncaughtExceptionHandler?
) :
    Thread.UncaughtExceptionHandler {

    override fun uncaughtException(
        thread: Thread,
        throwable: Throwable
    ) {
        val currentTimeStamp = System.currentTimeMillis()
        val dateFormat = SimpleDateFormat("yyyy-MM-dd_HH:mm:ss", Locale.US)
        val formattedDate = dateFormat.format(Date(currentTimeStamp))
        val manufacturer = Build.MANUFACTURER
        val model = Build.MODEL
        val version = Build.VERSION.RELEASE
        val osVersion = Build.VERSION.SDK_INT
        val versionName = AppVersionInfo.versionName
        val versionCode = AppVersionInfo.versionCode
        val logHead =
            """
            |************* Log Head ****************
            |Time Of Crash      : $formattedDate
            |Device Manufacturer: $manufacturer
            |Device Model       : $model
            |Android Version    : $version
            |Android SDK        : $osVersion
            |App VersionName    : $versionName
            |App VersionCode    : $versionCode
            |************* Log Head ****************
            
            """.trimMargin()

        val result = StringWriter()
        // use closes the PrintWriter, which flushes the stack trace into result before it is
        // appended to the head.
        PrintWriter(result).use { printWriter ->
            throwable.printStackTrace(printWriter)
        }
        val errorReport = logHead + result

        LogUtil.info(
            "ExceptionCaughtHandler",
            errorReport
        )

        val fileName = System.currentTimeMillis()
        val dateFormat2 = SimpleDateFormat("yyyy-MM-dd_HH:mm:ss", Locale.US)
        val formattedDate2 = dateFormat2.format(Date(fileName))
        // Names resolve only to the second, so two crashes within one second share a name; an
        // existing regular file is then reused rather than created.
        val fileName2 = "crash-${formattedDate2}.txt"
        val crashDir = application.getExternalFilesDir(null)
        val crashFile = File(File(crashDir, "log/crash"), fileName2)

        var create: Boolean
        if (crashFile.exists()) create = crashFile.isFile else {
            val parent = crashFile.parentFile
            // Creation succeeds only if the parent directory exists or can be made. Any creation
            // error leaves create false and skips the write, while the rest of the handler still
            // runs.
            create = if (parent != null && (parent.exists() || parent.mkdirs())
                && parent.isDirectory
            ) try {
                crashFile.createNewFile()
            } catch (e: Exception) {
                false
            } else false
        }

        val crashPath = crashFile.absolutePath
        if (create) {
            val executorService = Executors.newSingleThreadExecutor()
            var res: Boolean
            try {
                val future = executorService.submit(
                    CrashLogWriter(
                        crashPath,
                        application,
                        errorReport
                    )
                )
                // get() blocks this thread until CrashLogWriter finishes, and any exception from
                // it is caught so the handler continues.
                res = future.get() as Boolean
            } catch (e: Exception) {
                res = false
            } finally {
                executorService.shutdown()
            }
        }

        // runBlocking lets this non-suspending handler read the suspending preference before
        // deciding what to show.
        val allow = runBlocking {
            DataStoreHelper.getBoolean("pref_show_crash_exception", false)
        }
        if (allow) {
            // On the main thread, the screen is started directly, because this handler occupies
            // the main looper and a posted task would not run. The 300 ms sleep gives the launch
            // time before the crash is passed on.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                ShowExceptionActivity.showCrashExceptionScreen(application, errorReport)
                try {
                    Thread.sleep(300)
                } catch (e: InterruptedException) {
                    Thread.currentThread().interrupt()
                }
            } else {
                val latch = CountDownLatch(1)
                val handler = Handler(Looper.getMainLooper())
                handler.post {
                    ShowExceptionActivity.showCrashExceptionScreen(application, errorReport)
                    latch.countDown()
                }
                try {
                    // Waits at most 800 ms for the main thread to start the screen and then sleeps
                    // 300 ms; on timeout, the crash proceeds anyway.
                    latch.await(800, TimeUnit.MILLISECONDS)
                } catch (e: InterruptedException) {
                    Thread.currentThread().interrupt()
                }
                try {
                    Thread.sleep(300)
                } catch (e: InterruptedException) {
                    Thread.currentThread().interrupt()
                }
            }
        }

        // Runs last, whether or not the file was written or the screen shown; when no handler was
        // installed before, nothing further happens here.
        defaultHandler?.uncaughtException(thread, throwable)
    }
}
