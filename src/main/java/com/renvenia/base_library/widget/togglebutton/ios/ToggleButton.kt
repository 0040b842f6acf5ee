/*
 * Draws an iOS-style on/off switch itself: checked holds the state, and thumbX, the thumb's center
 * x, moves between uncheckedPosition and checkedPosition. onMeasure picks the size, and
 * onSizeChanged derives thumbRadius, centerY and the two end positions from it. onDraw paints from
 * those fields, so nothing is drawn until a usable size has been set. A click reaches toggle,
 * which animates through animateThumb and tells onToggleChangedListener; setChecked jumps with
 * neither, and both go through animateToOn or animateToOff, which change checked only when it
 * differs, under a lock on the view.
 */
package com.renvenia.base_library.widget.togglebutton.ios

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.widget.Checkable
import com.renvenia.tac.R
import unnamed.AnimatorUpdateDispatcher2
import unnamed.BaseExecutor
import unnamed.OnToggleChangedListener
import unnamed.StyleableIds

/**
 * iOS风格的开关按钮
 */

class ToggleButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) :
    View(context, attrs, 0),
    Checkable, View.OnClickListener {
    /**
     * 边框颜色
     */
    private val borderColor = -0x73555556
    /**
     * 阴影颜色
     */
    private val shadowColor = 0x33000000

    /**
     * 坐标
     */
    private val trackRect = RectF()
    /**
     * 画笔
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * 内边距
     */
    private var padding: Int = 0
    /**
     * 开/关时，thumb边缘与 off边缘的距离
     */
    private var gap: Int = 0
    /**
     * 阴影半径
     */
    private  var shadowRadius: Int = 0
    /**
     * Vertical shadow offset of 1.5dp, passed to setShadowLayer so the thumb's shadow falls below
     * it.
     */
    private  var shadowOffsetY: Int = 0
    /**
     * Thumb center x at the on end; it stays 0 until onSizeChanged sets it to width minus
     * uncheckedPosition.
     */
    @JvmField var checkedPosition: Float = 0.toFloat()
    /**
     * Thumb center x at the off end, gap + thumbRadius + padding from the left edge; together with
     * checkedPosition it bounds the range that onDraw maps to 0..1.
     */
    @JvmField var uncheckedPosition: Float = 0.toFloat()
    /**
     * 开关的左右位置
     */
    private var checked: Boolean = false
    /**
     * 打开Thumb的颜色
     */
    private var onColor: Int = 0
    /**
     * 关闭Thumb的颜色
     */
    private val offColor: Int
    /**
     * thumb颜色
     */
    private val thumbColor: Int
    /**
     * thumb的半径
     */
    private  var thumbRadius: Float = 0.toFloat()
    /**
     * 中心Y坐标
     */
    private var centerY: Int = 0
    /**
     * ThumbX坐标
     */
    @JvmField var thumbX: Float = 0.toFloat()
    /**
     * 开关切换监听器
     */
   var onToggleChangedListener: OnToggleChangedListener?=null
    /**
     * 属性动画
     */
    private var animator: ValueAnimator? = null

    /**
     * init registers the view as its own click listener, so a click flips the state with animation
     * and a listener call.
     */
    override fun onClick(v: View) {
        toggle()
    }

    /**
     * Ignores the given listener, so no long-click listener is set through this method.
     */
    override fun setOnLongClickListener(onLongClickListener: View.OnLongClickListener?) {
        // 长按不做处理
    }

    companion object {
        /**
         * 默认宽度
         */
        @JvmField val DEFAULT_WIDTH = BaseExecutor.dpToPx(54F)
        /**
         * 默认高度
         */
        private  val DEFAULT_HEIGHT = BaseExecutor.dpToPx(34F)
    }

    /**
     * Attributes are read before any size is known; the thumb is placed for the state read here
     * later, in onSizeChanged.
     */
    init {
        //设置状态
        val array = context.obtainStyledAttributes(attrs, StyleableIds.attrsQuad)

        try {
            checked = array.getBoolean(2, false) // 设置默认状态为关闭状态

            onColor = array.getColor(1, getResources().getColor(R.color.color_green, context.theme)) // 设置默认开启颜色为绿色
            offColor = array.getColor(3, getResources().getColor(R.color.color_white, context.theme)) // 设置默认关闭颜色为白色
            thumbColor = array.getColor(0,getResources().getColor(R.color.color_white, context.theme)) // 设置默认的Thumb颜色为白色
        } finally {
            array.recycle()
        }
        //设置尺寸
        //设置默认的内边距为2dp
        padding = BaseExecutor.dpToPx(2F)
        //设置默认的间距1dp
        gap = BaseExecutor.dpToPx(1F)
        //设置默认的阴影半径为2.5dp
        shadowRadius = BaseExecutor.dpToPx(2.5F)
        //设置默认的阴影Y偏移为1.5dp
        shadowOffsetY = BaseExecutor.dpToPx(1.5F)

        minimumWidth = DEFAULT_WIDTH
        minimumHeight = DEFAULT_HEIGHT
        // 设置阴影支持
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        // 将监听器设置到自身的点击事件上
        setOnClickListener(this)
    }

    /**
     * 动画式设置状态为关闭状态
     *
     * @param animate 是否启用动画
     * @param makeCallback 是否进行开关变化通知
     */
    private fun animateToOff(animate: Boolean, makeCallback: Boolean) {
       // The state changes only if it differs, so repeated calls do nothing and tell nothing.
       synchronized (this) {
           //开关 状态的改变
           if (checked) {
               checked = false

               // Animates only once the view is laid out. With width 0 the end positions are not
               // yet computed, so the thumb jumps, and onSizeChanged later places it from checked.
               if (animate && width != 0) {
                   animateThumb(thumbX, uncheckedPosition)
               } else {
                   thumbX = uncheckedPosition
                   //进行对自身的重绘
                   invalidate()
               }

               // The listener is told the new state; what it means is the listener's to keep.
               if (makeCallback && onToggleChangedListener != null) {
                   onToggleChangedListener!!.onToggle(checked)
               }
           }
       }
    }

    /**
     * 动画式设置状态为开启状态
     *
     * @param animate 是否启用动画
     * @param makeCallback 是否进行开关变化通知
     */
    private fun animateToOn(animate: Boolean, makeCallback: Boolean) {
        // Same lock and same-state guard as animateToOff: a call made while already on does
        // nothing and calls no listener.
        synchronized (this) {
            if (!checked) {
                checked = true

                if (animate && width != 0) {
                    animateThumb(thumbX, checkedPosition)
                } else {
                    thumbX = checkedPosition

                    invalidate()
                }

                // The listener runs while the view's lock is held and after checked has changed,
                // so isChecked inside it returns true.
                if (makeCallback && onToggleChangedListener != null) {
                    onToggleChangedListener!!.onToggle(checked)
                }
            }
        }
    }

    /**
     * 使用属性动画进行Thumb的动画
     *
     * @param xFrom thumb圆心横坐标的变换初值
     * @param xTo 圆心横坐标的变换终值
     */
    private fun animateThumb(xFrom: Float, xTo: Float) {
        // A running animation has its update listeners removed and is cancelled first, so its
        // updates stop before the new one begins. The new one starts from the current thumbX, so
        // reversing halfway keeps the thumb continuous.
        if (animator != null) {
            animator!!.removeAllUpdateListeners()
            animator!!.cancel()
        }

        // Runs once over 300 ms. At a density where 1dp is 1px, a 54x34 view with padding 2 and
        // gap 1 goes from 17 to 37 when switched on.
        val animator = ValueAnimator.ofFloat(xFrom, xTo)
        animator.duration = 300
        animator.repeatCount = 0
        animator.addUpdateListener ( AnimatorUpdateDispatcher2(this,5) )

        animator.start()
        this.animator = animator
    }

    /**
     * 当前开关的状态
     *
     * @return 当前开关状态
     */
    override fun isChecked(): Boolean {
        // Changes as soon as toggle runs; during the animation thumbX may still lie between the
        // two ends.
        return checked
    }

    override fun onDraw(canvas: Canvas) {
        // Draws nothing until onSizeChanged has set a positive thumbRadius; for example, a 6 px
        // tall view with padding 2 and gap 1 gets radius 0 and stays blank.
        if (width > 0 && height > 0 && !(thumbRadius <= 0)) {
            // 是否可用标志
            val enabled = isEnabled
            // 提前定义非选中时的颜色
            var currentColor = offColor
            trackRect.set(
                padding.toFloat(), padding.toFloat(),
                (width - padding).toFloat(), (height - padding).toFloat()
            )

            // Enabled: the whole track is filled with onColor, then an offColor rounded rect is
            // drawn over it, scaled by percent = (thumbX - uncheckedPosition) / rectChange, where
            // rectChange equals checkedPosition - uncheckedPosition. For 54x34 px with padding 2
            // and gap 1, thumbRadius is 14, the ends are 17 and 37, and rectChange is 20. Off
            // (percent 0), the cover spans (1,2)-(52,32) with radius 15 and hides the on color; on
            // (percent 1), it shrinks to (35,17)-(38,17) with radius 0, leaving the track in
            // onColor.
            if (enabled) {
                // 重置画笔
                paint.reset()
                // 设置抗锯齿和抗抖动
                paint.isAntiAlias = true
                paint.isDither = true
                // 设置为填充模式
                paint.style = Paint.Style.FILL
                // 设置为选中时的颜色
                paint.color = onColor
                // 声明并赋值圆角的半径
                val radius = (height - padding * 2) / 2f
                // 绘制外层圆角矩形
                canvas.drawRoundRect(trackRect, radius, radius, paint)
                // 设置为填充模式
                paint.style = Paint.Style.FILL
                // 设置为非选中时的颜色
                paint.color = currentColor
                // 声明并赋值当操作第一个圆角矩形时横向变化距离
                val rectChange = (width.toFloat() - (gap + thumbRadius + padding.toFloat()) * 2f)
                // 边界判断
                if (!(rectChange <= 0)) {
                    // 声明并赋值操纵变换过程中的百分比变量
                    val percent = (thumbX - uncheckedPosition) / rectChange
                    // 设置第二个圆角矩形的坐标
                    trackRect.set(
                        thumbX - thumbRadius - padding.toFloat() + thumbRadius * percent,
                        padding.toFloat() + (height - padding * 2) / 2f * percent,
                        (width - padding).toFloat() - thumbRadius * percent,
                        (height - padding).toFloat() - (height - padding * 2) / 2f * percent
                    )
                    // 声明并赋值变换过程中第二个圆角矩形的圆形半径
                    val radiusChange = radius * (1f - percent)
                    // 绘制第二个圆角矩形
                    canvas.drawRoundRect(trackRect, radiusChange, radiusChange, paint)
                }
            } else {
                // 重置画笔
                paint.reset()
                // 设置抗锯齿和抗抖动
                paint.isAntiAlias = true
                paint.isDither = true
                // 设置为填充模式
                paint.style = Paint.Style.FILL
                // 设置画笔颜色
                paint.color = currentColor
                // 设置画笔不透明度
                paint.alpha = 127

                // Disabled: there is no on color and no cover, whatever the state; the track is
                // filled with offColor at alpha 127 of 255, then outlined in borderColor.
                val radius = (height - padding * 2) / 2f

                canvas.drawRoundRect(trackRect, radius, radius, paint)

                currentColor = borderColor

                paint.style = Paint.Style.STROKE
                paint.color = currentColor
                // Setting paint.color replaced the alpha with borderColor's own, so half alpha has
                // to be applied again.
                paint.alpha = 127

                canvas.drawRoundRect(trackRect, radius, radius, paint)
            }

            // Reset again so that the stroke style and half alpha left by the disabled branch do
            // not carry over to the thumb. The shadow layer set below stays on the paint until the
            // next onDraw resets it, so the track is drawn without a shadow.
            paint.reset()
            paint.isAntiAlias = true
            paint.isDither = true
            paint.style = Paint.Style.FILL
            paint.color = thumbColor
            paint.setShadowLayer(shadowRadius.toFloat(), 0f, shadowOffsetY.toFloat(), shadowColor)

            canvas.drawCircle(thumbX, centerY.toFloat(), thumbRadius, paint)
            // The paint still has its shadow layer, and the thumb gets an outline in borderColor
            // around its fill.
            paint.style = Paint.Style.STROKE
            paint.color = borderColor

            canvas.drawCircle(thumbX, centerY.toFloat(), thumbRadius, paint)
        }
    }

    /**
     * 重写该方法以指定宽高通过设置默认值
     *
     * @param widthMeasureSpec 宽度测量规则
     * @param heightMeasureSpec 高度测量规则
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // 默认宽高设置

        val wMode = MeasureSpec.getMode(widthMeasureSpec)
        // Each axis is decided on its own: AT_MOST (wrap_content) or UNSPECIFIED becomes exactly
        // 54dp wide or 34dp high, while an EXACTLY spec is kept. For example, width match_parent
        // with height wrap_content gives full width and a height of 34dp.
        val hMode = MeasureSpec.getMode(heightMeasureSpec)

        // 宽或高的模式为 AT_MOST 或 UNSPECIFIED 时，使用默认宽高
        super.onMeasure(
            if (wMode == MeasureSpec.AT_MOST || wMode == MeasureSpec.UNSPECIFIED)
                MeasureSpec.makeMeasureSpec(DEFAULT_WIDTH, MeasureSpec.EXACTLY)
            else
                widthMeasureSpec,
            if (hMode == MeasureSpec.AT_MOST || hMode == MeasureSpec.UNSPECIFIED)
                MeasureSpec.makeMeasureSpec(DEFAULT_HEIGHT, MeasureSpec.EXACTLY)
            else
                heightMeasureSpec
        )
    }

    /**
     * 重写该方法，在宽高改变时计算Thumb的尺寸和位置
     *
     * Thumb半径约为开关高度的一半
     *
     * @param w 新的宽度
     * @param h 新的高度
     * @param oldW 旧的宽度
     * @param oldH 旧的高度
     */
    override fun onSizeChanged(w: Int, h: Int, oldW: Int, oldH: Int) {
        super.onSizeChanged(w, h, oldW, oldH)

        // A size of zero keeps the earlier positions.
        if (w <= 0 || h <= 0) {
            return
        }

        centerY = h / 2
        // For example, 34/2 - 1 - 2 = 14 px. A value of zero or less returns before the ends are
        // set, and onDraw then skips drawing.
        thumbRadius = h / 2f - gap - padding
        if (thumbRadius <= 0) {
            return
        }

        // For example, 1 + 14 + 2 = 17 for the off end and 54 - 17 = 37 for the on end, so both
        // ends keep the same margin.
        uncheckedPosition = gap + thumbRadius + padding
        checkedPosition = w - uncheckedPosition

        // Places the thumb at the end for the current state, which also positions a state set from
        // XML or through setChecked before the first layout.
        thumbX = if (checked) checkedPosition else uncheckedPosition
    }

    /**
     * 方便地切换开关的状态
     *
     * @param checked 开关状态
     */
    override fun setChecked(checked: Boolean) {
        // Sets the state with no animation and no listener call; only toggle does both.
        if (checked) animateToOn(false, false)
        else animateToOff(false, false)
    }

    /**
     * 方便地切换开关的状态
     */
    override fun toggle() {
        // A user click comes here, animating and telling the listener the new state.
        if (checked) animateToOff(true, true)
        else animateToOn(true, true)
    }
    /**
     * onDraw picks between the colored and the faded look from isEnabled, so any change needs a
     * redraw; a disabled View also does not deliver clicks, so taps do not reach toggle.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)

        invalidate()
    }

}
