/*
 * Shows one month of a student's study data: a calendar with per-day records, a bar chart of daily
 * stats, and the month's answer count, accuracy and study days. initData turns the "year"/"month"
 * extras into monthOffset, the number of months from the current month, and sets the calendar to
 * span the 100 months before the current one up to the current one. The last/next buttons shift
 * monthOffset by one, scroll the calendar and retitle it, then call loadData. loadData starts four
 * requests keyed by monthOffset, each tagged with requestId so that results of an older call are
 * dropped. updateLoadingState counts the results of the current call and switches the loading
 * layout between content and error.
 */
package com.renvenia.tac.ui.student.ui.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.view.children
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.renvenia.base_library.widget.head.TacHeader
import com.renvenia.base_library.widget.loadinglayout.LoadingLayout
import com.renvenia.tac.R
import com.renvenia.tac.model.bean.exam.ShareBean
import com.renvenia.tac.model.bean.exam.ShareInfo
import com.renvenia.tac.model.bean.study.MonthlyRecentStat
import com.renvenia.tac.model.bean.study.MonthlySummaryData
import com.renvenia.tac.widget.barchart.StudyBarChart
import com.kizitonwose.calendar.view.CalendarView
import java.time.YearMonth
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.launch
import unnamed.BaseActivity
import unnamed.HeaderBinder
import unnamed.IntValue
import unnamed.LegendLayoutBinding
import unnamed.Logger3
import unnamed.ActivityMonthlyDataBinding
import unnamed.getRecentWeekItems
import unnamed.StudyDataRepository
import unnamed.StudyCenterViewModel
import unnamed.StudyDataClickListener
import unnamed.TacAccountManager
import unnamed.ShareAlertDialogFragment
import unnamed.ShareMode
import unnamed.ViewBindingUtils
import unnamed.ViewUtils
import unnamed.setScaleClickListener
import unnamed.getShortDayName

class MonthlyDataActivity : BaseActivity<ActivityMonthlyDataBinding>() {
    val calendarView get() = binding.exOneCalendar

    //当前请求序号
    var requestId = DEFAULT_INDEX
    lateinit var viewModel: StudyCenterViewModel
    /**
     * Null until the first day-flag result of a current request arrives; each result replaces the
     * whole list, it is never merged.
     */
    var dataList: List<Any>? = null
    /**
     * Months from the current month, passed to all four view-model calls: 0 is the current month,
     * -1 the one before. Opening on a month three months back gives -3.
     */
    var monthOffset = DEFAULT_INDEX

    // Kind 9 holds the bar chart's records (seven empty days until the month's data arrives).
    private val chartRenderer = StudyDataRepository(9)

    companion object {
        private const val DEFAULT_INDEX = 0
    }

    /**
     * Each required child is looked up in a fixed order, and id is set before every lookup. When a
     * view is absent, id still holds that view's id, so the exception names the first missing
     * view. For example, a layout without tvLastMonth throws with R.id.tvLastMonth.
     */
    override fun getViewBinding(inflater: LayoutInflater): ActivityMonthlyDataBinding {
        val view = inflater.inflate(R.layout.activity_monthly_data, null, false)
        var id = R.id.exOneCalendar
        val exOneCalendar = ViewBindingUtils.findChildViewById(R.id.exOneCalendar, view) as CalendarView?
        if (exOneCalendar != null) {
            id = R.id.legendLayout
            val legendView = ViewBindingUtils.findChildViewById(R.id.legendLayout, view)
            if (legendView != null) {
                // initData later casts every child of this LinearLayout to TextView.
                val legendLayout = LegendLayoutBinding(legendView as LinearLayout)
                id = R.id.loadingLayout
                val loadingLayout = ViewBindingUtils.findChildViewById(R.id.loadingLayout, view) as LoadingLayout?
                if (loadingLayout != null) {
                    id = R.id.sl_answer
                    val slAnswer = ViewBindingUtils.findChildViewById(R.id.sl_answer, view) as ScrollView?
                    if (slAnswer != null) {
                        id = R.id.studyBarChart
                        val studyBarChart = ViewBindingUtils.findChildViewById(R.id.studyBarChart, view) as StudyBarChart?
                        if (studyBarChart != null) {
                            id = R.id.tacHeader
                            val tacHeader = ViewBindingUtils.findChildViewById(R.id.tacHeader, view) as TacHeader?
                            if (tacHeader != null) {
                                id = R.id.tvCompleted
                                val tvCompleted = ViewBindingUtils.findChildViewById(R.id.tvCompleted, view) as TextView?
                                if (tvCompleted != null) {
                                    id = R.id.tvCorrectRate
                                    val tvCorrectRate = ViewBindingUtils.findChildViewById(R.id.tvCorrectRate, view) as TextView?
                                    if (tvCorrectRate != null) {
                                        id = R.id.tvDateRange
                                        val tvDateRange = ViewBindingUtils.findChildViewById(R.id.tvDateRange, view) as TextView?
                                        if (tvDateRange != null) {
                                            id = R.id.tvLastMonth
                                            val tvLastMonth = ViewBindingUtils.findChildViewById(R.id.tvLastMonth, view) as TextView?
                                            if (tvLastMonth != null) {
                                                id = R.id.tvNextMonth
                                                val tvNextMonth = ViewBindingUtils.findChildViewById(R.id.tvNextMonth, view) as TextView?
                                                if (tvNextMonth != null) {
                                                    id = R.id.tvStudyDays
                                                    val tvStudyDays = ViewBindingUtils.findChildViewById(R.id.tvStudyDays, view) as TextView?
                                                    if (tvStudyDays != null) {
                                                        id = R.id.tvYearMonth
                                                        val tvYearMonth = ViewBindingUtils.findChildViewById(R.id.tvYearMonth, view) as TextView?
                                                        if (tvYearMonth != null) {
                                                            // The layout root must be a LinearLayout, or this
                                                            // cast throws.
                                                            return ActivityMonthlyDataBinding(
                                                                view as LinearLayout, exOneCalendar, legendLayout,
                                                                loadingLayout, slAnswer, studyBarChart, tacHeader,
                                                                tvCompleted, tvCorrectRate, tvDateRange, tvLastMonth,
                                                                tvNextMonth, tvStudyDays, tvYearMonth
                                                            )
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun initListener() {
        // A retry reloads the same monthOffset under a new requestId.
        binding.loadingLayout.setOnRetryClickListener {
            loadData()
        }

        binding.tacHeader.titleView.setScaleClickListener(0.9f) {
            // 分享: the share dialog gets the month's page (the scroll view's content) as its image.
            val dialog = ShareAlertDialogFragment()
            dialog.arguments = Bundle().apply {
                putParcelable("arg_share_info", ShareInfo(ShareBean()))
                putString("arg_share_mode", ShareMode.IMAGE.name)
            }
            // The lambda runs only when the dialog calls it, so the image shows the page as it is
            // at that moment.
            dialog.bitmapProvider = { ViewUtils.captureScrollView(binding.slAnswer) }
            dialog.show(supportFragmentManager, "ShareDialog")
        }
        HeaderBinder.initHeader(binding.tacHeader, this)
        binding.tvLastMonth.setOnClickListener {
            // The offset changes first because loadData reads monthOffset when it starts its
            // requests.
            monthOffset -= 1
            val calendarMonth = calendarView.findFirstVisibleMonth() ?: return@setOnClickListener
            val previousMonth = calendarMonth.yearMonth.minusMonths(1)
            calendarView.scrollToMonth(previousMonth)
            updateTitle(previousMonth)
            lifecycleScope.launch {
                // This selection update runs in its own coroutine and is not awaited before
                // loadData.
                StudyCenterDataHelper.updateSelection(calendarView, previousMonth)
            }
            loadData()
        }
        binding.tvNextMonth.setOnClickListener {
            // updateTitle disables this button once the shown month is the current month or later.
            // This keeps monthOffset at 0 or below on this path.
            monthOffset += 1
            val calendarMonth = calendarView.findFirstVisibleMonth() ?: return@setOnClickListener
            val nextMonth = calendarMonth.yearMonth.plusMonths(1)
            calendarView.scrollToMonth(nextMonth)
            updateTitle(nextMonth)
            lifecycleScope.launch {
                StudyCenterDataHelper.updateSelection(calendarView, nextMonth)
            }
            loadData()
        }
    }

    override fun initView() {
        // Must be assigned before loadData runs, because every request goes through it.
        viewModel = ViewModelProvider(this)[StudyCenterViewModel::class.java]
        //设置条形图渲染器
        binding.studyBarChart.apply {
            // The chart draws from chartRenderer. It is rebuilt again with true once
            // showMonthRecords hands it a month's records.
            helper = chartRenderer
            rebuild(false)
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        val daysOfWeek = getRecentWeekItems()
        //设置星期标题
        val legendLayout = binding.legendLayout.root
        // Legend cells are matched by index, so the legend needs no more children than daysOfWeek
        // has entries, and each child must be a TextView.
        legendLayout.children.forEachIndexed { index, view ->
            (view as TextView).apply {
                text = daysOfWeek[index].getShortDayName(this@MonthlyDataActivity)
                setTextColor(this@MonthlyDataActivity.resources.getColor(R.color.color_white, null))
            }
        }
        //通过传参数进来选中的年份和月份与当前月份做计算，添加偏移量
        val year = intent.getIntExtra("year", DEFAULT_INDEX)
        val month = intent.getIntExtra("month", DEFAULT_INDEX)
        val currentMonth = YearMonth.now()
        // The calendar covers the 100 months before the current month up to the current month, so
        // an older selection lies outside it.
        val startMonth = currentMonth.minusMonths(100)
        val selection =
            if (year > 0 && month in 1..12) YearMonth.of(year, month) else YearMonth.now()
        monthOffset = ChronoUnit.MONTHS.between(currentMonth, selection).toInt()
        calendarView.dayBinder = StudyDataClickListener(this)
        // The first day of the week is the first legend entry, so the calendar columns line up
        // with the legend.
        calendarView.setup(startMonth, currentMonth, daysOfWeek.first())
        calendarView.scrollToMonth(selection)

        //绑定月份切换监听
        calendarView.monthScrollListener = {
            updateTitle(it.yearMonth)
            lifecycleScope.launch {
                // A swipe only retitles and reselects. monthOffset and the loaded data stay as
                // they were.
                StudyCenterDataHelper.updateSelection(calendarView, it.yearMonth)
            }
        }
        updateTitle(selection)
        loadData()
    }


    /** Loads the month at [offset] (a scroll of the calendar to that month). */
    fun loadStudentData(offset: Int) {
        // Only the offset and the data change here; the calendar and the title are left as they
        // are.
        monthOffset = offset
        loadData()
    }

    /**
     * Each call increases requestId, which makes every request still running from an earlier call
     * stale. The four new requests share one pair of counters, so their results are counted
     * together.
     */
    private fun loadData() {
        // 增加请求标识
        requestId++
        val currentId = requestId

        LoadingLayout.showLoading(binding.loadingLayout)

        // With no account, an empty user id is still sent.
        val currentUserId = TacAccountManager.currentAccount?.user?.user_id ?: ""
        // Mutable boxes shared by the four callbacks. lifecycleScope runs on the main thread, so
        // the callbacks touch them one at a time.
        val successCount = IntValue(DEFAULT_INDEX)
        val errorCount = IntValue(DEFAULT_INDEX)
        //月度数据
        launchRequest(
            currentId,
            {
                updateLoadingState(currentId, successCount, errorCount, it)
            },
            {
                viewModel.getMonthly(currentUserId, monthOffset)
            },
            ::showMonthRecords)

        launchRequest(
            currentId,
            {
                updateLoadingState(currentId, successCount, errorCount, it)
            },
            {
                viewModel.getMonthlyAnswer(currentUserId, monthOffset)
            },
            ::showMonthSummary)

        launchRequest(
            currentId,
            {
                updateLoadingState(currentId, successCount, errorCount, it)
            },
            {
                viewModel.getDayFlags(currentUserId, monthOffset)
            },
            {
                // The calendar cells read dataList (one StudyRecord per day).
                dataList = it
                calendarView.notifyCalendarChanged()
            })

        launchRequest(
            currentId,
            {
                updateLoadingState(currentId, successCount, errorCount, it)
            },
            {
                // The forecast result is not shown. It only counts toward the loading state.
                viewModel.getForecast(currentUserId, monthOffset)
            })
    }

    /**
     * 提取公共的协程启动逻辑
     */
    private fun <T> launchRequest(
        currentId: Int,
        onResult: (Boolean) -> Unit,
        block: suspend () -> TacResponse<T>,
        onData: (T) -> Unit = {},
    ) {
        // Starts the request in lifecycleScope, so it is cancelled when the activity is destroyed.
        // onData and then onResult(true) run only when handle passes data and currentId is still
        // current. An exception from block, handle or onData is reported as onResult(false), but
        // only for the current id.
        lifecycleScope.launch {
            runCatching {
                block().handle { data ->
                    // 检查 requestId 是否匹配
                    if (currentId != requestId) return@runCatching
                    onData(data)
                    onResult(true)
                }
            }.onFailure {
                if (currentId == requestId) {
                    onResult(false)
                }
            }
        }
    }

    /**
     * successCount counts every result of the current call, failures included, and errorCount
     * counts only the failures. The first success shows the content. The error view appears only
     * when all four results are failures: for example, four failures give 4 and 4, while three
     * failures and one success end on the content.
     */
    fun updateLoadingState(
        currentId: Int,
        successCount: IntValue,
        errorCount: IntValue,
        isSuccess: Boolean,
    ) {
        if (currentId != requestId) return
        successCount.value++
        if (isSuccess) {
            LoadingLayout.showContent(binding.loadingLayout)
        } else {
            errorCount.value++
        }
        //加载完成
        val isLoadingCompleted = successCount.value >= 4
        //失败
        val isAllFailed = errorCount.value == 4
        if (isLoadingCompleted && isAllFailed) {
            LoadingLayout.showError(binding.loadingLayout)
        }
    }

    /** The bar chart and the date range take the month's daily records. */
    private fun showMonthRecords(records: List<MonthlyRecentStat>) {
        // An empty list leaves the previous month's chart and date range in place.
        if (records.isEmpty()) return
        // The range uses the first and last records as given, so it assumes the list is in date
        // order.
        binding.tvDateRange.text = "(${records.first().date} ~ ${records.last().date})"
        chartRenderer.apiProvider = records
        binding.studyBarChart.rebuild(true)
    }

    /** Answers, accuracy and study days of the month. */
    private fun showMonthSummary(summary: MonthlySummaryData) {
        binding.tvCompleted.text = summary.answer_count.toString()
        binding.tvStudyDays.text = summary.study_days.toString()
        // No answers gives 0% rather than a division by zero.
        val rate = if (summary.answer_count > 0) summary.correct_count * 100 / summary.answer_count else 0
        binding.tvCorrectRate.text = "$rate%"
    }

    fun updateTitle(yearMonth: YearMonth) {
        Logger3.i("MonthlyDataActivity", "updateTitle year: ${yearMonth.year}")
        Logger3.i("MonthlyDataActivity", "updateTitle month: ${yearMonth.month}")
        binding.tvYearMonth.text = getString(
            R.string.year_month_format,
            yearMonth.year,
            yearMonth.monthValue
        )
        // The current month or any later one disables the next button and dims it.
        if (yearMonth >= YearMonth.now()) {
            binding.tvNextMonth.isEnabled = false
            binding.tvNextMonth.alpha = 0.3f
        } else {
            binding.tvNextMonth.isEnabled = true
            binding.tvNextMonth.alpha = 1.0f
        }
    }
}
