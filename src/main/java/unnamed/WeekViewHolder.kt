/*
 * Binds a week's day values to its day views, either all by position or one by matching its day.
 */
package unnamed

import android.view.View
import com.kizitonwose.calendar.view.DaySize
import java.io.Serializable

class WeekViewHolder(
    val weekBinding: DaySize,
    val dayViews: ArrayList<DayViewBinder>
) {
    lateinit var weekContainer: View
    /**
     * 批量绑定所有天数据
     */
    fun bindDays(days: List<Any?>) {
        // weekContainer is lateinit and must be assigned before this call; an empty list hides the
        // week.
        weekContainer.visibility = if (days.isEmpty()) View.GONE else View.VISIBLE

        // days are matched to dayViews by index, so a list longer than dayViews throws.
        days.forEachIndexed { index, any ->
            dayViews[index].bind(any)
        }
    }
    /**
     * 查找并绑定匹配的天数据
     * @param day 要绑定的日期数据
     * @return 是否找到并绑定成功
     */
    fun bindMatchingDay(day: Serializable): Boolean {
        if (dayViews.isNotEmpty()) {
            for (label in dayViews) {
                // Only the first view whose day equals the argument is bound.
                if (day == label.day) {
                    label.bind(day)
                    return true
                }
            }
        }
        return false
    }
}
