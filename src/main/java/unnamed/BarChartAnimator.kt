/*
 * Builds one bar view per MonthlyRecentStat in the chart helper's list, scaling each bar's height
 * against the largest answer count. Each bar is inflated into the chart with equal weight and
 * labelled with its count and day. It is then measured to learn how much height its labels leave,
 * and is either sized at once or grown from zero by a ValueAnimator, staggered by 70 ms per index.
 * A BarAnimationConfig with three ChartCallback objects carries the shared values into the
 * animator's update and lifecycle listeners.
 */
package unnamed

import android.animation.ValueAnimator
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.LinearLayout
import android.widget.TextView

import com.renvenia.tac.R
import com.renvenia.tac.model.bean.study.MonthlyRecentStat
import com.renvenia.tac.widget.barchart.StudyBarChart

import java.time.LocalDate
import java.time.format.DateTimeParseException

class BarChartAnimator(
    val chart: StudyBarChart,
    val barStyle: Int,
    val animate: Boolean
) : () -> Unit {

    override fun invoke() {
        // Returns without adding views when the chart has no helper; apiProvider is cast to a list
        // of MonthlyRecentStat, so elements of any other type throw ClassCastException.
        val helper = chart.helper ?: return
        val size = (helper.apiProvider as List<*>).size
        if (size == 0) return

        // 动态计算最大值
        val stats = (0 until size).map { (helper.apiProvider as List<*>)[it] as MonthlyRecentStat }
        // Kept at least 1 so the scaling division below never divides by zero; for example counts
        // 3, 0, 8 give 8, and all-zero counts give 1.
        val maxValue = stats.maxOfOrNull { it.answer_count }?.coerceAtLeast(1) ?: 1

        for (index in 0 until size) {
            val dataItem = (helper.apiProvider as List<*>)[index] as MonthlyRecentStat
            val barView = LayoutInflater.from(chart.context).inflate(R.layout.item_study_month_bar_chart, chart, false)
            // Width 0 with weight 1 splits the chart width evenly among all bars.
            chart.addView(barView, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f))
            // The chart must already be laid out; with height 0 the available space clamps to 0
            // and every bar gets height 0.
            val availableHeight = chart.height

            val config = BarAnimationConfig(
                maxValue,
                availableHeight,
                animate,
                index * 70L,
                barStyle,
                ChartCallback(chart, 0),
                ChartCallback(chart, 1),
                ChartCallback(chart, 2)
            )

            // 配置视图
            barView.findViewById<TextView>(R.id.tvValue).text = dataItem.answer_count.toString()
            // LocalDate.parse expects ISO text such as 2020-01-05; today's date shows the
            // study_today string, other dates their day of month, and unparseable text shows "--".
            barView.findViewById<TextView>(R.id.tvDate).text = try {
                val date = LocalDate.parse(dataItem.date)
                if (date == LocalDate.now()) barView.resources.getString(R.string.study_today) else date.dayOfMonth.toString()
            } catch (e: DateTimeParseException) {
                "--"
            }

            val tvValue = barView.findViewById<TextView>(R.id.tvValue)
            val dataView = barView.findViewById<View>(R.id.dataView)
            val tvDate = barView.findViewById<TextView>(R.id.tvDate)

            // 计算高度
            barView.measure(
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )

            // 10 dp converted to pixels with rounding; for example density 2.0 gives 20 px and
            // density 1.5 gives 15 px.
            val paddingPx = (10f * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
            // Height left for the bar after both labels and the padding; clamped to 0 so a short
            // chart gives flat bars instead of negative heights.
            var availableViewHeight = availableHeight - tvValue.measuredHeight - tvDate.measuredHeight - paddingPx
            if (availableViewHeight < 0) availableViewHeight = 0

            // Example: count 3, maxValue 8 and 200 px available give 0.375 × 200 = 75 px.
            var targetHeight = ((dataItem.answer_count.toFloat() / maxValue) * availableViewHeight).toInt()
            if (targetHeight < 0) targetHeight = 0

            // 执行动画
            val lp = dataView.layoutParams as LinearLayout.LayoutParams
            // Zero-height bars and non-animated charts skip the animator and get their final
            // height directly.
            if (animate && targetHeight > 0) {
                // The bar starts at height 0 so BarHeightUpdater can grow it toward targetHeight.
                lp.height = 0
                dataView.layoutParams = lp

                val anim = ValueAnimator.ofInt(0, targetHeight).apply {
                    duration = 900L
                    startDelay = index * 70L // 每个按顺序延迟
                    interpolator = DecelerateInterpolator()
                    addUpdateListener(BarHeightUpdater(config, lp, dataView))
                    addListener(BarAnimationListener(config, this))
                }
                config.startAnimation.invoke(anim)
                anim.start()
            } else {
                lp.height = targetHeight
                dataView.layoutParams = lp
            }
        }
    }
}
