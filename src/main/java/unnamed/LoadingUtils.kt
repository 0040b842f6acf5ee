package unnamed

import android.app.Dialog
import android.content.Context
import com.renvenia.tac.R

/**
 * The blocking loading dialog of a screen. Calls are counted: show2 raises the count and shows the
 * dialog on the first call; callers lower showCount themselves and call dismiss2 at zero.
 */
class LoadingUtils(private val context: Context) {

    var showCount = 0

    private var dialog: Dialog? = null

    fun show2() {
        showCount++
        val current = dialog
        if (current != null && current.isShowing) return
        // A finishing activity can no longer add a window.
        if (context is android.app.Activity && (context.isFinishing || context.isDestroyed)) return
        val created = current ?: Dialog(context, R.style.BaseDialogTheme).apply {
            setContentView(R.layout.dialog_loading)
            setCancelable(false)
            setCanceledOnTouchOutside(false)
        }
        dialog = created
        created.show()
    }

    fun dismiss2() {
        val current = dialog ?: return
        if (current.isShowing) {
            current.dismiss()
        }
    }
}
