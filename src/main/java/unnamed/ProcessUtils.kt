package unnamed

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import com.renvenia.tac.TacApplication

/**
 * Process name lookup, used to run some initializers only in the main process.
 */
object ProcessUtils {

    /**
     * Name of the process with the given pid, or null when it can't be told.
     */
    @JvmStatic
    fun getProcessName(pid: Int): String? {
        if (pid == android.os.Process.myPid() && Build.VERSION.SDK_INT >= 28) {
            val own = Application.getProcessName()
            if (!own.isNullOrEmpty()) return own
        }
        val context = TacApplication.instance ?: return null
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager? ?: return null
        val processes = manager.runningAppProcesses ?: return null
        for (info in processes) {
            if (info.pid == pid) return info.processName
        }
        return null
    }
}
