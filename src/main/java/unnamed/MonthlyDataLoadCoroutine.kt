/*
 * Fills the monthly data screen from four ViewModel calls. Each call uses the month offset read at
 * call time. Each suspend call is wrapped in a one-value flow and read with first(). An error
 * response becomes an ApiException that propagates to the caller. loadAverage and loadRecent both
 * write the date range text, so if both run, the one that finishes last wins.
 */
package unnamed

import com.renvenia.tac.ui.student.ui.activity.MonthlyDataActivity
import com.renvenia.tac.ui.student.ui.activity.TacResponse
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow

/**
 * 加载每日列表数据并刷新列表
 */
internal suspend fun MonthlyDataActivity.loadDailyList(userId: String) {
    val model = viewModel
    val offset = monthOffset
    val flow = flow {
        emit(model.getDayFlags(userId, offset).dataOrThrow())
    }
    val result = flow.first()
    dataList = result
    // The calendar is notified only after dataList is replaced, so it redraws with the new day
    // flags.
    calendarView.notifyCalendarChanged()
}

/**
 * 加载汇总数据，更新统计信息
 */
internal suspend fun MonthlyDataActivity.loadSummary(userId: String) {
    val model = viewModel
    val offset = monthOffset
    val flow = flow {
        emit(model.getMonthlyAnswer(userId, offset).dataOrThrow())
    }
    val s = flow.first()
    val total = s.correct_count + s.incorrect_count
    binding.tvCompleted.text = total.toString()
    binding.tvStudyDays.text = s.study_days.toString()
    // The guard avoids 0f/0 = NaN. For example, 7 correct and 3 incorrect gives 70.0%, formatted
    // in the default locale.
    if (total > 0) {
        val percent = s.correct_count.toFloat() / total * 100
        binding.tvCorrectRate.text = "${"%.1f".format(percent)}%"
    } else {
        binding.tvCorrectRate.text = "0.0%"
    }
}

/**
 * 加载答题统计数据，更新日期范围文本
 */
internal suspend fun MonthlyDataActivity.loadAverage(userId: String) {
    val model = viewModel
    val offset = monthOffset
    val flow = flow {
        emit(model.getForecast(userId, offset).dataOrThrow())
    }
    val r = flow.first()
    // An empty average list leaves the date range text unchanged.
    if (r.average.isNotEmpty()) {
        val start = r.average[0].date
        val end = r.average[r.average.size - 1].date
        val text = "($start ~ $end)"
        binding.tvDateRange.text = text
    }
}

/**
 * 加载近期统计数据，更新日期范围和柱状图
 */
internal suspend fun MonthlyDataActivity.loadRecent(userId: String) {
    val model = viewModel
    val offset = monthOffset
    val flow = flow {
        emit(model.getMonthly(userId, offset).dataOrThrow())
    }
    val s = flow.first()
    if (s.isNotEmpty()) {
        val start = s.first().date
        val end = s.last().date
        val text = "($start ~ $end)"
        binding.tvDateRange.text = text
        // The chart gets the full list before rebuild; an empty list leaves the chart and text as
        // they were.
        binding.studyBarChart.helper.apiProvider = s
        binding.studyBarChart.rebuild(true)
    }
}

/** The payload of one monthly call; an error answer throws with the server's code and message. */
private fun <T> TacResponse<T>.dataOrThrow(): T = when (this) {
    is TacResponse.Success -> data
    is TacResponse.Error -> throw ApiException(code, message)
}
