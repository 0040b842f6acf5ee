package unnamed

/**
 * Short toast under another name; shows the text through ToastHelper.
 */
object SToast {

    @JvmStatic
    fun showShort(text: String?) {
        ToastHelper.showToast(0, text)
    }
}
