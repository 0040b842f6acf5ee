package unnamed

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import kotlin.math.ceil

/**
 * Background of a card: a rounded rectangle in one colour. With useCompatPadding the rectangle is
 * inset by the room the shadow (shadowSize) takes, 1.5 times as much at top and bottom; with
 * preventCornerOverlap that room grows by what the corner radius cuts off.
 */
class RoundedCardDrawable(color: Int, @JvmField var cornerRadius: Float) : Drawable() {
    @JvmField
    var shadowSize = 0f

    @JvmField
    var useCompatPadding = false

    @JvmField
    var preventCornerOverlap = true

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG).also { it.color = color }
    private val boundsF = RectF()
    private val boundsI = Rect()

    /** Recomputes the drawn rectangle from [bounds], or from the current bounds when null. */
    fun updateBounds(bounds: Rect?) {
        val b = bounds ?: getBounds()
        boundsF.set(b.left.toFloat(), b.top.toFloat(), b.right.toFloat(), b.bottom.toFloat())
        boundsI.set(b)
        if (useCompatPadding) {
            val overlap = if (preventCornerOverlap) (1.0 - DrawableConstants.COS_45_DEGREES) * cornerRadius else 0.0
            val vertical = ceil(1.5 * shadowSize + overlap).toFloat()
            val horizontal = ceil(shadowSize + overlap).toFloat()
            boundsI.inset(horizontal.toInt(), vertical.toInt())
            boundsF.set(boundsI)
        }
    }

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        updateBounds(bounds)
    }

    override fun draw(canvas: Canvas) {
        canvas.drawRoundRect(boundsF, cornerRadius, cornerRadius, paint)
    }

    override fun getOutline(outline: android.graphics.Outline) {
        outline.setRoundRect(boundsI, cornerRadius)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
