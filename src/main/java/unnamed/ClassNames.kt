package unnamed

import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.ValueFormatter
import com.renvenia.tac.model.bean.study.DailyAnswerStat
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/**
 * X-axis labels of the parent home's accuracy chart: x = i + 1 shows the day of stats[i] as
 * "MM-dd"; positions outside the list show "".
 */
class ClassNames(private val stats: List<DailyAnswerStat>, private val fragment: ParentFragment) : ValueFormatter() {
    override fun getAxisLabel(value: Float, axis: AxisBase?): String {
        val index = value.toInt() - 1
        if (index < 0 || index >= stats.size) return ""
        return LocalDate.parse(stats[index].date).format(DateTimeFormatter.ofPattern("MM-dd"))
    }
}
