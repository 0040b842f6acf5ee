/*
 * Fills a parent's study statistics view for one child from three kinds of result: the child's
 * profile, the daily accuracy chart and the monthly summary. Each branch first checks targetId
 * against the fragment's current childId and returns without changes when they differ, so a late
 * result for a child no longer shown is dropped. Views are reached through the fragment's binding
 * cast to StudyStatsBinding, and when that cast yields null the view writes are skipped. The
 * monthly branch first makes every time view visible and then hides the units it does not use.
 */
package unnamed

import android.graphics.Color
import android.view.View

import com.renvenia.tac.model.bean.post.UserInfoBean
import com.renvenia.tac.model.bean.study.DailyAnswerStatsData
import com.renvenia.tac.model.bean.study.MonthlySummaryData
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet

import kotlinx.coroutines.flow.FlowCollector

/**
 * targetId is the child the result was requested for; presenter is the fragment that is read and
 * written.
 */
class StudyStatsCollector(
    val targetId: String,
    val presenter: ParentFragment,
    val kind: Byte
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        val fragment = presenter
        val childId = targetId
        when (kind.toInt()) {
            0 -> {
                val data = value as UserInfoBean
                if (childId != fragment.childId) return
                val rawSubject = data.system?.code ?: ""
                // The subject code and nickname are kept on the fragment as well as being shown.
                fragment.lastSubjectKey = rawSubject
                fragment.lastTag = data.nickname ?: ""
                val infoText = "${data.entry_year} · ${data.system?.name}"
                (fragment.binding as? StudyStatsBinding)?.tvGrade?.text = infoText
                // The school name follows the app language: the Chinese name under zh, the English
                // name otherwise.
                if (LanguageUtils.isLanguage("zh")) {
                    (fragment.binding as? StudyStatsBinding)?.tvSchool?.text = data.school?.cn_name
                } else {
                    (fragment.binding as? StudyStatsBinding)?.tvSchool?.text = data.school?.en_name
                }
            }
            1 -> {
                val data = value as DailyAnswerStatsData
                if (childId != fragment.childId) return
                val myValues = arrayListOf<Entry>()
                val otherValues = arrayListOf<Entry>()
                // Example: a day with 3 correct of 4 answers gives 75f, and a day with no answers
                // gives 0f rather than dividing by zero. Points are numbered from 1 in list order,
                // so x is the day's position in the list.
                data.mine.forEachIndexed { index, dailyAnswerStat ->
                    val myPercent =
                        if (dailyAnswerStat.answer_count == 0) 0f else dailyAnswerStat.correct_count * 1.0f / dailyAnswerStat.answer_count * 100f
                    myValues.add(Entry((index + 1).toFloat(), myPercent))
                }
                // The average series is built the same way, so both lines share x positions when
                // the two lists are the same length.
                data.average.forEachIndexed { index, dailyAnswerStat ->
                    val otherPercent =
                        if (dailyAnswerStat.answer_count == 0) 0f else dailyAnswerStat.correct_count * 1.0f / dailyAnswerStat.answer_count * 100f
                    otherValues.add(Entry((index + 1).toFloat(), otherPercent))
                }

                AppLog.i("ParentFragment1", "setLineChartData: values = $myValues")
                // The child's series is added first and the average second, each built by the
                // fragment's createLineDataSet with its own color.
                val dataSets = arrayListOf<ILineDataSet>().apply {
                    add(
                        fragment.createLineDataSet(
                            myValues,
                            Color.parseColor("#ff9000")
                        )
                    )
                    add(
                        fragment.createLineDataSet(
                            otherValues,
                            Color.parseColor("#00673e")
                        )
                    )
                }
                val lineData = LineData(dataSets)
                // The x-axis formatter is given the child's daily list together with the fragment.
                val classNames = data.mine
                (fragment.binding as? StudyStatsBinding)?.chart?.xAxis?.valueFormatter =
                    ClassNames(classNames, fragment)
                (fragment.binding as? StudyStatsBinding)?.chart?.clear()
                (fragment.binding as? StudyStatsBinding)?.chart?.setData(lineData)
                (fragment.binding as? StudyStatsBinding)?.chart?.invalidate()
            }
            else -> {
                val data = value as MonthlySummaryData
                if (childId != fragment.childId) return
                (fragment.binding as? StudyStatsBinding)?.tvStudyDays?.text = data.study_days.toString()
                // No answers shows 0 instead of dividing by zero; otherwise, for example, 7
                // correct of 9 gives 77.78, which rounds to 78.
                if (data.answer_count == 0) {
                    (fragment.binding as? StudyStatsBinding)?.tvAccuracyRate?.text = 0.toString()
                } else {
                    val correct =
                        Math.round(data.correct_count * 1.0f / data.answer_count * 100f)
                    (fragment.binding as? StudyStatsBinding)?.tvAccuracyRate?.text = correct.toString()
                }
                (fragment.binding as? StudyStatsBinding)?.tvAnswerCount?.text = data.answer_count.toString()
                // Study time is in seconds: show only the units that are needed
                (fragment.binding as? StudyStatsBinding)?.tvStudyHours?.visibility = View.VISIBLE
                (fragment.binding as? StudyStatsBinding)?.tvStudyHoursUnit?.visibility = View.VISIBLE
                (fragment.binding as? StudyStatsBinding)?.tvStudyMins?.visibility = View.VISIBLE
                (fragment.binding as? StudyStatsBinding)?.tvStudyMinsUnit?.visibility = View.VISIBLE
                (fragment.binding as? StudyStatsBinding)?.tvStudyS?.visibility = View.VISIBLE
                (fragment.binding as? StudyStatsBinding)?.tvStudySUnit?.visibility = View.VISIBLE
                // All six time views were made visible first because an earlier result may have
                // hidden some; each case then hides what it doesn't use. Examples: 45 shows only
                // 45 s, 125 shows 2 min 5 s, and 3725 shows 1 h 2 min with the 5 seconds not
                // shown.
                when {
                    // Under a minute only the seconds pair stays visible; the minute views keep
                    // their old text but are hidden.
                    data.study_times < 60 -> {
                        (fragment.binding as? StudyStatsBinding)?.tvStudyHours?.visibility = View.GONE
                        (fragment.binding as? StudyStatsBinding)?.tvStudyHoursUnit?.visibility = View.GONE
                        (fragment.binding as? StudyStatsBinding)?.tvStudyMins?.visibility = View.GONE
                        (fragment.binding as? StudyStatsBinding)?.tvStudyMinsUnit?.visibility = View.GONE
                        (fragment.binding as? StudyStatsBinding)?.tvStudyS?.text =
                            data.study_times.toString()
                    }
                    // Under an hour the minutes and the leftover seconds are shown, and the hour
                    // views are hidden.
                    data.study_times < 60 * 60 -> {
                        val min = data.study_times / 60
                        val sec = data.study_times % 60
                        (fragment.binding as? StudyStatsBinding)?.tvStudyHours?.visibility = View.GONE
                        (fragment.binding as? StudyStatsBinding)?.tvStudyHoursUnit?.visibility = View.GONE
                        (fragment.binding as? StudyStatsBinding)?.tvStudyS?.text = sec.toString()
                        (fragment.binding as? StudyStatsBinding)?.tvStudyMins?.text = min.toString()
                    }
                    else -> {
                        (fragment.binding as? StudyStatsBinding)?.tvStudyS?.visibility = View.GONE
                        (fragment.binding as? StudyStatsBinding)?.tvStudySUnit?.visibility = View.GONE
                        // From an hour up, integer division drops the seconds: 7260 gives 2 h and
                        // 1 min.
                        val hour = data.study_times / 3600
                        val min = data.study_times % 3600 / 60
                        (fragment.binding as? StudyStatsBinding)?.tvStudyHours?.text = hour.toString()
                        (fragment.binding as? StudyStatsBinding)?.tvStudyMins?.text = min.toString()
                    }
                }
            }
        }
    }
}
