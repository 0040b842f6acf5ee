package unnamed

import android.view.View

/**
 * A click that briefly shrinks the view to scale (e.g. 0.96) and back, then runs onClick.
 */
fun View.clickWithScale(scale: Float, onClick: (View) -> Unit) {
    setOnClickListener { v ->
        v.animate().scaleX(scale).scaleY(scale).setDuration(80L).withEndAction {
            v.animate().scaleX(1f).scaleY(1f).setDuration(80L).start()
        }.start()
        onClick(v)
    }
}

/** Same as clickWithScale. */
fun View.setOnClickListenerScale(scale: Float, onClick: (View) -> Unit) = clickWithScale(scale, onClick)
