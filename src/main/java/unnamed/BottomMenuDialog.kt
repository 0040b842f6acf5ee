package unnamed

import android.content.Context

/**
 * A bottom sheet of menu rows (lib_alert_dialog_bottom); the owner sets the content view and puts
 * its rows into contentLayout.
 */
class BottomMenuDialog(context: Context, themeResId: Int) : ThemedDialog(context, themeResId) {
    @JvmField
    var contentLayout: Any? = null
}
