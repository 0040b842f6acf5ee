package unnamed

import androidx.cardview.widget.CardView
import kotlin.math.ceil

/**
 * Members of the ResultUtils file that only library-internal copies use: a byte holder default
 * and the CardView corner-radius update.
 */
@JvmField
val DEFAULT_BYTE_HOLDER = ByteHolder(16.toByte())


fun setCardRadius(holder: CardViewDelegate, radius: Float) {
    val cardDrawable = holder.cardDrawable as RoundedCardDrawable
    val cardView = holder.cardView as CardView

    val compatPadding = cardView.useCompatPadding
    val preventEdgeOverlap = cardView.preventCornerOverlap
    // Only a change of radius or of either card flag rebuilds and redraws the drawable.
    if (radius != cardDrawable.cornerRadius || cardDrawable.useCompatPadding != compatPadding || cardDrawable.preventCornerOverlap != preventEdgeOverlap) {
        cardDrawable.cornerRadius = radius
        cardDrawable.useCompatPadding = compatPadding
        cardDrawable.preventCornerOverlap = preventEdgeOverlap
        cardDrawable.updateBounds(null)
        cardDrawable.invalidateSelf()
    }

    if (!cardView.useCompatPadding) {
        holder.setContentPadding(0, 0, 0, 0)
    } else {
        val drawable = holder.cardDrawable as RoundedCardDrawable
        val cornerRadius = drawable.cornerRadius
        val shadowSize = drawable.shadowSize
        // Vertical padding uses 1.5 times the shadow size. Without preventCornerOverlap a shadow
        // size of 7 gives 7 horizontal and ceil(10.5) = 11 vertical.
        val shadowMultiplier = if (cardView.preventCornerOverlap) {
            (shadowSize + (1.0 - DrawableConstants.COS_45_DEGREES) * cornerRadius).toFloat()
        } else {
            shadowSize
        }
        val horizontal = ceil(shadowMultiplier.toDouble()).toInt()
        val vertical = ceil(
            if (cardView.preventCornerOverlap) {
                (1.5f * shadowSize + (1.0 - DrawableConstants.COS_45_DEGREES) * cornerRadius).toFloat()
            } else {
                1.5f * shadowSize
            }
        ).toInt()
        holder.setContentPadding(horizontal, vertical, horizontal, vertical)
    }
}

