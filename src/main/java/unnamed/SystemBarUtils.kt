package unnamed

import android.app.Activity
import android.graphics.Color
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import com.renvenia.tac.R

/**
 * Edge-to-edge system bars: screens draw under a transparent status bar and pad their top view by
 * the status bar height; a scrim view behind the status bar fades in as the content scrolls.
 */
object SystemBarUtils {

    /**
     * Lets the activity draw under a transparent status bar.
     */
    @JvmStatic
    fun setTransparentStatusBar(activity: Activity) {
        val window = activity.window
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = Color.TRANSPARENT
    }

    /**
     * Transparent status bar with dark icons; root gets the given background colour and is
     * padded below the status bar.
     */
    @JvmStatic
    @JvmOverloads
    fun setSystemBarsStyle(activity: Activity, root: View, colorRes: Int = R.color.color_white) {
        setTransparentStatusBar(activity)
        WindowCompat.getInsetsController(activity.window, root).isAppearanceLightStatusBars = true
        applySystemBarBackgroundDefaults(root, colorRes)
    }

    /**
     * The same set-up for a screen that is not a BaseActivity.
     */
    @JvmStatic
    fun setupActivityBars(activity: Activity, root: View) {
        setSystemBarsStyle(activity, root)
    }

    /**
     * A tab fragment's root is padded below the status bar of its (already transparent) activity.
     */
    @JvmStatic
    fun setupFragmentBars(activity: Activity, root: View) {
        setTransparentStatusBar(activity)
        WindowCompat.getInsetsController(activity.window, root).isAppearanceLightStatusBars = true
        applyStatusBarPadding(root)
    }

    /**
     * Paints the view with the colour (when given) and pads it below the status bar.
     */
    @JvmStatic
    @JvmOverloads
    fun applySystemBarBackgroundDefaults(view: View, colorRes: Int? = null) {
        if (colorRes != null) {
            view.setBackgroundColor(ContextCompat.getColor(view.context, colorRes))
        }
        applyStatusBarPadding(view)
    }

    /**
     * Pads the view at the bottom by the navigation bar height.
     */
    @JvmStatic
    fun applyInsetsPadding(view: View) {
        val start = view.paddingBottom
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            val bottom = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
            v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, start + bottom)
            insets
        }
        view.requestApplyInsetsWhenAttached()
    }

    /**
     * Sizes the view (a placeholder above the content) to the status bar height.
     */
    @JvmStatic
    fun applyWindowInsets(view: View) {
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            val top = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
            val params = v.layoutParams
            if (params != null && params.height != top) {
                params.height = top
                v.layoutParams = params
            }
            insets
        }
        view.requestApplyInsetsWhenAttached()
    }

    /**
     * Makes the view's background (the status bar scrim) fully transparent.
     */
    @JvmStatic
    fun hideStatusBarBackground(view: View) {
        view.background?.mutate()?.alpha = 0
    }

    /**
     * Makes the view's background fully opaque again.
     */
    @JvmStatic
    fun showStatusBarBackground(view: View) {
        view.background?.mutate()?.alpha = 255
    }

    /**
     * Fades the scrim in with the scroll: transparent at scrollY <= start, opaque from
     * start + range on.
     */
    @JvmStatic
    fun setBackgroundAlpha(view: View, scrollY: Int, start: Int, range: Int) {
        val span = if (range > 0) range else 1
        val fraction = ((scrollY - start).toFloat() / span).coerceIn(0f, 1f)
        view.background?.mutate()?.alpha = (fraction * 255).toInt()
    }

    private fun applyStatusBarPadding(view: View) {
        val start = view.paddingTop
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            val top = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
            v.setPadding(v.paddingLeft, start + top, v.paddingRight, v.paddingBottom)
            insets
        }
        view.requestApplyInsetsWhenAttached()
    }
}

/**
 * Asks for window insets now when attached, else as soon as the view is attached.
 */
fun View.requestApplyInsetsWhenAttached() {
    if (isAttachedToWindow) {
        ViewCompat.requestApplyInsets(this)
    } else {
        addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                v.removeOnAttachStateChangeListener(this)
                ViewCompat.requestApplyInsets(v)
            }

            override fun onViewDetachedFromWindow(v: View) {}
        })
    }
}
