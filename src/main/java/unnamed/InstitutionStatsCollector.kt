/*
 * Receives values from a flow and writes them to the institution home screen, with kind choosing
 * how each value is read and shown. Kind 0 fills the header counters, kind 1 stores the module
 * list and starts loading its first module, kind 2 builds the two-line rate chart, and any other
 * kind fills the module adapter. Each branch casts the value to the type it expects, so the
 * collector must be given a flow of the matching type or the cast throws ClassCastException.
 * Header and chart updates are skipped when fragment.binding is null.
 */
package unnamed

import android.graphics.Color
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.util.TypedValue
import androidx.lifecycle.coroutineScope
import com.renvenia.tac.model.bean.study.InstitutionCountList
import com.renvenia.tac.model.bean.study.InstitutionModuleList
import com.renvenia.tac.model.bean.study.InstitutionPointList
import com.renvenia.tac.model.bean.user.InstitutionHead
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import java.text.DecimalFormat

class InstitutionStatsCollector(
    @JvmField val fragment: InstitutionHomeFragment,
    @JvmField val kind: Byte)

    : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (kind.toInt()) {
            0 -> {
                val inst = value as InstitutionHead
                fragment.binding?.let { b ->
                    if (inst.consult_count >= 0) {
                        b.tvAskNum.text = inst.consult_count.toString()
                    }

                    if (inst.member_count >= 0) {
                        val member_count = inst.member_count.toString()
                        // Only the last character gets the span. For 128, the 8 is drawn at 16sp
                        // and 12 keeps the TextView's own size.
                        val span = SpannableString(member_count)
                        // applyDimension turns 16sp into pixels using the display's density and
                        // font scale, and toInt drops any fraction.
                        val size = TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_SP,
                            16F,
                            fragment.resources.displayMetrics
                        ).toInt()
                        span.setSpan(AbsoluteSizeSpan(size),
                            member_count.length - 1,
                            member_count.length,
                            0)

                        b.tvNum.text = span
                    }

                    // The pattern "#.#" keeps at most one decimal and drops it when it is zero. So
                    // 87.46 becomes 87.5% and 90.0 becomes 90%.
                    val decFormat = DecimalFormat("#.#").apply {
                        isDecimalSeparatorAlwaysShown = false
                    }
                    val csatText = "${decFormat.format(inst.csat)}%"
                    val span = SpannableString(csatText)
                    val size = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_SP,
                        12F,
                        fragment.resources.displayMetrics).toInt()
                    // The span covers only the trailing percent sign, which is drawn at 12sp.
                    span.setSpan(AbsoluteSizeSpan(size), csatText.length - 1, csatText.length, 0)
                    b.tvSatisfaction.text = span
                    // These values are read but not used.
                    inst.member_count
                    inst.consult_count
                    span.toString()
                }
            }
            1 -> {
                val module = value as InstitutionModuleList
                val list = module.list

                fragment.moduleList = list

                // The code reads list[0] without checking size. An empty list throws
                // IndexOutOfBoundsException here, after moduleList has already been replaced.
                fragment.selectedModuleId = list[0].module_id
                fragment.showModuleTitle(list[0])
                // The first module is both shown as selected and handed to
                // InstitutionModuleCollector with kind 1. It is launched in the lifecycle scope,
                // so it is cancelled when the fragment's lifecycle is destroyed.
                val first = list[0]
                // The prepared suspend lambda is handed to launch as its block.
                fragment.lifecycle.coroutineScope.launch(
                    block = InstitutionModuleCollector(
                        fragment,
                        first,
                        null,
                        1) as (suspend CoroutineScope.() -> Unit)
                )
            }
            2 -> {
                val countList = value as InstitutionCountList
                // Each point is placed at x = index + 1, so the first entry sits at 1. Its y is
                // correct_count divided by answer_count, times 100. An entry with no answers is
                // plotted as 0 instead of dividing by zero.
                val mineEntries = ArrayList<Entry>()
                countList.mine.forEachIndexed { index, countBean ->
                    val rate =
                        if (countBean.answer_count > 0) {
                            countBean.correct_count / countBean.answer_count * 100
                        } else {
                            0F
                        }
                    mineEntries.add(Entry(index + 1F, rate))
                }

                val avgEntries = ArrayList<Entry>()
                // The average series is built the same way, so both lines share x positions when
                // the two lists are the same length.
                countList.average.forEachIndexed { index, avgBean ->
                    val rate =
                        if (avgBean.answer_count > 0) {
                            avgBean.correct_count / avgBean.answer_count * 100
                        } else {
                            0F
                        }
                    avgEntries.add(Entry(index + 1F, rate))
                }

                // The order of adds fixes the colours: the user's own series gets the first colour
                // and the average series the second.
                val dataSet = arrayListOf<ILineDataSet>().apply {
                    add(fragment.createChartDataSet(mineEntries, Color.parseColor("#ff9000")))
                    add(fragment.createChartDataSet(avgEntries, Color.parseColor("#00673e")))
                }
                val lineData = LineData(dataSet)

                // The formatter receives countList, so axis labels come from the same data as the
                // points. Both the formatter and the data are set before invalidate redraws the
                // chart.
                fragment.binding?.chart?.xAxis?.valueFormatter = InstitutionXAxisFormatter(fragment, countList)
                fragment.binding?.chart?.data = lineData
                fragment.binding?.chart?.invalidate()
            }

            else -> {
                val bean = value as InstitutionPointList
                // Any other kind hands the point list to the module adapter as a new mutable list.
                fragment.moduleAdapter.setItems(bean.list.toMutableList())
            }
        }

    }
}
