package unnamed

import com.github.mikephil.charting.formatter.ValueFormatter

/**
 * Value labels of FansDataAnalysisActivity's bar charts (kind 8): the counts are whole numbers,
 * so a value shows without decimals.
 */
class ChartValueFormatter(val kind: Byte) : ValueFormatter() {
    override fun getFormattedValue(value: Float): String = value.toInt().toString()
}
