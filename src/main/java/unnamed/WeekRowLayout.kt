package unnamed

import android.content.Context
import android.widget.LinearLayout

/**
 * One week row of the calendar. With squareColumns above 0, its height is its width divided by
 * squareColumns, so each of that many equal columns is square.
 */
class WeekRowLayout(context: Context) : LinearLayout(context) {

    var squareColumns = 0

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (squareColumns > 0) {
            val width = MeasureSpec.getSize(widthMeasureSpec)
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(width / squareColumns, MeasureSpec.EXACTLY))
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }
}
