package unnamed

import com.renvenia.tac.ui.student.ui.activity.MonthlyDataActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow

/**
 * 加载每日列表数据并刷新列表
 */
internal suspend fun MonthlyDataActivity.loadDailyList(period: String) {
    val model = studyModel
    val type = statType
    val flow = flow {
        emit(model.getDailyList(period, type))
    }
    // first() takes the single emitted value. With no catch, a failing model call throws to the
    // caller.
    val result = flow.first()
    items = result
    dailyAdapter.refresh()
}

/**
 * 加载汇总数据，更新统计信息
 */
internal suspend fun MonthlyDataActivity.loadSummary(period: String) {
    val model = studyModel
    val flow = flow {
        emit(model.getSummary(period))
    }
    val s = flow.first()
    val total = s.correct_count + s.incorrect_count
    binding.tvTotalCount.text = total.toString()
    binding.tvStudyDays.text = s.study_days.toString()
    // This guard avoids dividing by zero. Example: 7 correct and 3 incorrect give a total of 10
    // and 70 percent.
    if (total > 0) {
        val percent = s.correct_count.toFloat() / total * 100
        binding.tvAccuracy.text = "${percent.formatDecimal()}%"
    } else {
        binding.tvAccuracy.text = "0.0%"
    }
}

/**
 * 加载答题统计数据，更新日期范围文本
 */
internal suspend fun MonthlyDataActivity.loadAverage(period: String) {
    val model = studyModel
    val flow = flow {
        emit(model.getAnswerStats(period))
    }
    val r = flow.first()
    // An empty list leaves the previous range text in place.
    if (r.average.isNotEmpty()) {
        val start = r.average[0].date
        val end = r.average[r.average.size - 1].date
        val text = "($start ~ $end)"
        // loadRecent writes the same view, so whichever call finishes last sets the range.
        binding.tvDateRange.text = text
    }
}

/**
 * 加载近期统计数据，更新日期范围和柱状图
 */
internal suspend fun MonthlyDataActivity.loadRecent(period: String) {
    val model = studyModel
    val flow = flow {
        emit(model.getRecentStats(period))
    }
    val s = flow.first()
    if (s.isNotEmpty()) {
        val start = s.first().date
        val end = s.last().date
        val text = "($start ~ $end)"
        binding.tvDateRange.text = text
        chartAdapter.data = s
        binding.studyBarChart.rebuild(true)
    }
}
