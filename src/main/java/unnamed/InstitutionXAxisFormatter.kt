package unnamed

import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.ValueFormatter
import com.renvenia.tac.model.bean.study.InstitutionCountList

/**
 * X-axis labels of the institution home's chart: x = i + 1 shows the day of countList.mine[i] as
 * "MM-dd" (InstitutionHomeFragment.formatDate); positions outside the list show "".
 */
class InstitutionXAxisFormatter(
    private val fragment: InstitutionHomeFragment,
    private val countList: InstitutionCountList,
) : ValueFormatter() {
    override fun getAxisLabel(value: Float, axis: AxisBase?): String {
        val index = value.toInt() - 1
        if (index < 0 || index >= countList.mine.size) return ""
        return InstitutionHomeFragment.formatDate(countList.mine[index].date)
    }
}
