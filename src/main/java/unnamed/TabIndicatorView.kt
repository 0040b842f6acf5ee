/*
 * Draws a drawable as a moving highlight under a tab strip. setPositionData supplies each tab's
 * bounds. updateIndicator computes the highlight rectangle for a position and a scroll offset,
 * then renders the drawable into a new bitmap of that size. onDraw paints that bitmap at the
 * rectangle's left edge.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.view.View
import android.view.animation.LinearInterpolator

import com.renvenia.tac.R

/**
 * Tab indicator that renders [indicatorBg] into a bitmap spanning the selected tab.
 */
class TabIndicatorView(context: Context) : View(context), IndicatorAdapter {
    private val indicatorRect = RectF()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Null until setPositionData runs, and updateIndicator does nothing while it is null or empty.
     */
    private var items: List<IndicatorPosition>? = null
    private var indicatorBg: Drawable? = null
    private var indicatorBitmap: Bitmap? = null
    /**
     * A value of 0 means the height is computed from the tab's top to the parent's bottom.
     */
    private var indicatorHeight = 0
    private val leftInterpolator = LinearInterpolator()
    private val rightInterpolator = LinearInterpolator()

    init {
        paint.style = Paint.Style.FILL
        indicatorBg = context.getDrawable(R.drawable.shape_rectangle_0068a4_bg_16dp)
    }

    override fun setPositionData(positionData: ArrayList<IndicatorPosition>) {
        this.items = positionData
    }

    override fun updateIndicator(positionOffset: Float, position: Int) {
        val items = this.items
        if (items.isNullOrEmpty()) {
            return
        }
        val current: IndicatorPosition = IndicatorPosition.interpolatePoint(position, items)
        val next: IndicatorPosition = IndicatorPosition.interpolatePoint(position + 1, items)

        val selectorWidth = current.width() // 使用原始宽度
        val offsetFromCurrentToNext = next.right - current.right
        // With linear interpolation, the left edge moves by the current tab's width and the right
        // edge by the gap between the two right edges. For a current tab spanning 0–100, a next
        // right edge of 250 and an offset of 0.5, this gives a left of 50 and a right of 175.
        indicatorRect.left =
            current.left + selectorWidth * leftInterpolator.getInterpolation(positionOffset)
        indicatorRect.top = current.top.toFloat()
        indicatorRect.right =
            current.right + offsetFromCurrentToNext * rightInterpolator.getInterpolation(
                positionOffset
            )

        // 底部与父布局高度对齐
        indicatorRect.bottom = (parent as View).height.toFloat()

        //创建裁剪后的背景图片
        val width = (indicatorRect.right - indicatorRect.left).toInt()
        val height = (indicatorRect.bottom - indicatorRect.top).toInt()
        val finalHeight = if (indicatorHeight == 0) height else indicatorHeight
        // A zero width or height skips rendering and keeps the previous bitmap; otherwise a new
        // bitmap is allocated on every call.
        if (width > 0 && finalHeight > 0 && indicatorBg != null) {
            // 创建新的Bitmap
            indicatorBitmap = Bitmap.createBitmap(width, finalHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(indicatorBitmap!!)
            // 设置背景的绘制边界
            indicatorBg!!.setBounds(
                0,
                0,
                width,
                finalHeight
            )
            // 绘制背景到Bitmap
            indicatorBg!!.draw(canvas)
        }
        // 触发重绘
        invalidate()
    }

    fun getPaint(): Paint {
        return paint
    }

    override fun onDraw(canvas: Canvas) {
        // The bitmap is drawn at y 0, so indicatorRect.top affects only the computed height.
        if (indicatorBitmap == null || indicatorBitmap!!.isRecycled) {
            return
        }
        // 绘制Bitmap
        canvas.drawBitmap(
            indicatorBitmap!!,
            indicatorRect.left,
            0f,
            paint
        )
    }

    /**
     * A new drawable is used from the next updateIndicator call.
     */
    fun setIndicatorBg(drawable: Drawable?) {
        indicatorBg = drawable
    }

    fun setIndicatorHeight(height: Int) {
        this.indicatorHeight = height
    }
}
