package unnamed

import android.content.Context

/**
 * Toasts under the names the call sites use; each call shows the text through ToastHelper. A
 * nonzero flag shows the long toast.
 */
object ToastUtils {

    @JvmStatic
    val appContext: Context?
        get() = ToastHelper.appContext

    @JvmStatic
    fun showToast(flag: Int, text: String?) {
        ToastHelper.showToast(flag, text)
    }

    @JvmStatic
    fun show(flag: Int, text: String?) {
        ToastHelper.showToast(flag, text)
    }

    @JvmStatic
    fun show(text: String?) {
        ToastHelper.showToast(0, text)
    }

    @JvmStatic
    fun toast(text: String?) {
        ToastHelper.showToast(0, text)
    }

    @JvmStatic
    fun showShort(text: String?) {
        ToastHelper.showToast(0, text)
    }

    /**
     * Shows the text at once, replacing any toast still on screen.
     */
    @JvmStatic
    fun postAtFrontNow(text: String?) {
        ToastHelper.showToast(0, text)
    }

    /**
     * Shows an error's message, or its title when the message is empty.
     */
    @JvmStatic
    fun message(title: String?, message: String?) {
        ToastHelper.showToast(0, if (message.isNullOrEmpty()) title else message)
    }
}
