package unnamed

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import com.renvenia.tac.R
import com.renvenia.tac.ui.debug.DebugActivity
import kotlinx.coroutines.runBlocking

/**
 * The debug screen's controls: action 0 is the back icon (closes the screen), action 1 copies
 * every info row ("label: value", one per line) to the clipboard. As a toggle listener it logs the
 * "show crash screen" switch and stores it under pref_show_crash_exception, which CrashHandler
 * reads.
 */
class DebugClickListener(private val activity: DebugActivity, private val action: Int) :
    View.OnClickListener, OnToggleChangedListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> activity.finish()
            else -> {
                val text = activity.infoRows.joinToString("\n") { "${it.label}: ${it.value}" }
                val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                clipboard.setPrimaryClip(ClipData.newPlainText("debug_info", text))
                ToastUtils.show(0, activity.getString(R.string.common_clipboard_copied))
            }
        }
    }

    override fun onToggle(on: Boolean) {
        Logger3.info("DebugActivity", "show crash screen: $on")
        runBlocking { DataStoreHelper.putBoolean("pref_show_crash_exception", on) }
    }
}
