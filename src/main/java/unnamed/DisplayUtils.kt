package unnamed

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue

/**
 * Screen sizes and dp conversion.
 */
object DisplayUtils {

    /**
     * The shorter side of the screen in pixels (dialogs use it as their width).
     */
    @JvmStatic
    fun getMinScreenSize(context: Context): Int {
        val metrics = context.resources.displayMetrics
        return minOf(metrics.widthPixels, metrics.heightPixels)
    }

    /**
     * dp to px with the system density.
     */
    @JvmStatic
    fun dpToPx(dp: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().displayMetrics).toInt()

    /**
     * dp to px with the context's density.
     */
    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics).toInt()

    /**
     * The status bar height in pixels from the system dimension (0 when the system has none).
     */
    @JvmStatic
    fun getStatusBarHeight(context: Context): Int {
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }
}
