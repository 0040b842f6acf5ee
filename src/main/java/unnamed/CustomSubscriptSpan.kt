package unnamed

import android.text.TextPaint
import android.text.style.SubscriptSpan

/**
 * Subscript that sits a third of the ascent below the baseline (the platform's shift is too
 * deep once the text is also made smaller).
 */
class CustomSubscriptSpan : SubscriptSpan() {
    override fun updateDrawState(textPaint: TextPaint) {
        textPaint.baselineShift -= (textPaint.ascent() / 3).toInt()
    }

    override fun updateMeasureState(textPaint: TextPaint) {
        textPaint.baselineShift -= (textPaint.ascent() / 3).toInt()
    }
}
