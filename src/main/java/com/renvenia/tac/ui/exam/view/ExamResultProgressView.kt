/*
 * Draws the exam result as a 220-degree arc gauge with a percentage in its middle. onSizeChanged
 * derives the radius and both arc rectangles from the width, and onDraw needs them, so the view
 * must be sized before it is drawn. onDraw moves the origin to the centre, then draws a wide
 * background arc with a shadow, a narrower foreground arc whose sweep scales with progress, and
 * the formatted percentage. setProgress stores the value and requests a redraw.
 */
package com.renvenia.tac.ui.exam.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import com.renvenia.tac.R
import com.hyphenate.easeui.R as EaseR
import unnamed.CommonUtils
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * 考试结果弧形进度
 */
class ExamResultProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {
    /**
     * Starts at 100, so the gauge is full until setProgress is called.
     */
    private var progress = 100f
    private var viewSize = 0
    private var radius = 0
    private val paint = Paint().apply {
        isAntiAlias = true
        isDither = true
    }
    private val paintText = Paint().apply {
        isAntiAlias = true
        isDither = true
        textAlign = Paint.Align.CENTER
    }

    private lateinit var bgRectF: RectF
    private lateinit var fgRectF: RectF

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // 背景刷新
        canvas.drawColor(
            resources.getColor(
                EaseR.color.transparent, null
            )
        )
        // 默认左上角是（0，0），设置一下居中显示
        canvas.translate(viewSize / 2f, viewSize / 2f)

        // 绘制背景
        paint.style = Paint.Style.STROKE
        paint.strokeCap = Paint.Cap.BUTT
        // Angles run clockwise from 3 o'clock, so starting at 160 and sweeping 220 ends at 20: the
        // arc passes over the top and leaves a gap at the bottom.
        paint.color = BG_COLOR
        paint.strokeWidth = STROKE_WIDTH.toFloat()
        // 设置阴影
        paint.setShadowLayer(1f, 0f, 0f, SHADOW_COLOR)
        // 关闭硬件加速，设置阴影
        setLayerType(LAYER_TYPE_SOFTWARE, paint)
        // 外侧背景弧线
        canvas.drawArc(bgRectF, 160f, 220f, false, paint)

        // The foreground stroke is half the background's width. Its sweep is progress / 100 × 220,
        // so 50 gives 110 degrees; progress is not clamped, and 150 would give 330.
        paint.color = FG_COLOR
        paint.strokeWidth = STROKE_WIDTH / 2f
        // 根据进度换算真实可走范围
        val sweep = progress * 1f / 100f * 220f

        // 中间进度弧线
        canvas.drawArc(fgRectF, 160f, sweep, false, paint)

        // 绘制文字
        paintText.textSize = TEXT_SIZE
        paintText.typeface = Typeface.DEFAULT_BOLD
        paintText.color = resources.getColor(R.color.color_1d2129, null)
        val fm = paintText.fontMetrics
        // One decimal place, with trailing zeros and the decimal separator removed: 87.5 gives "87.5%", and 90.0
        // gives "90%".
        val text = String.format(Locale.getDefault(), "%.1f", progress)
            .trimEnd('0')
            .trimEnd(DecimalFormatSymbols.getInstance(Locale.getDefault()).decimalSeparator)+"%"
        // The baseline is placed at fm.bottom below the centre, so the text sits just below the
        // centre point.
        canvas.drawText(text, 0f, fm.bottom, paintText)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        viewSize = w
        // Only the width is used, so the gauge assumes a square view; a taller view leaves the
        // extra height empty.
        radius = (w / 2.0).toInt()
        val strokeWidth = STROKE_WIDTH / 2f
        // Both rectangles are inset by half the background stroke, so the wide stroke's outer edge
        // meets the view's edge. The two arcs share one centre line, with the thin one running
        // down the middle of the wide one.
        bgRectF = RectF(
            -radius + strokeWidth, -radius + strokeWidth,
            (radius - strokeWidth), (radius - strokeWidth)
        )
        fgRectF = RectF(
            -radius + strokeWidth, -radius + strokeWidth,
            (radius - strokeWidth), (radius - strokeWidth)
        )
    }

    /**
     * 设置进度
     */
    fun setProgress(progress: Float) {
        this.progress = progress
        invalidate()
    }

    companion object {
        /**
         * Both dimensions are computed once for the class and then reused by every instance.
         */
        private val STROKE_WIDTH = CommonUtils.applyDimensionOffset(40f, 0.5f, 1).toInt()
        private val TEXT_SIZE = CommonUtils.applyDimensionOffset(36f, 0.5f, 1).toInt().toFloat()
        private val BG_COLOR: Int = Color.parseColor("#F6F7F7")
        private val FG_COLOR = Color.parseColor("#308A66")
        private val SHADOW_COLOR: Int = Color.parseColor("#8CAAAAAA")
    }
}
