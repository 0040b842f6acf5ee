/*
 * Shows a month calendar of schedule entries and the list of entries for one selected day.
 * loadInitialData fetches all schedules once and caches them per date in dateSchedules, which the
 * day binder reads to show a dot. Selecting a day, by tap, by the title or at start, records
 * selectedDate, re-binds the old and new cells and loads that day's entries through
 * loadSchedulesForDate. The month arrows and the scroll listener keep the year-month title in step
 * with the first visible month. Adding an entry opens ScheduleAddActivity through
 * addScheduleLauncher, and on success a day's list is reloaded.
 */
package com.renvenia.tac.ui.student.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import com.renvenia.base_library.widget.head.TacHeader
import com.renvenia.base_library.widget.noscroll.NoScrollRecyclerView
import com.renvenia.tac.R
import com.kizitonwose.calendar.core.CalendarDay
import com.kizitonwose.calendar.core.DayPosition
import com.kizitonwose.calendar.view.CalendarView
import com.kizitonwose.calendar.view.MonthDayBinder
import com.kizitonwose.calendar.view.ViewContainer

import java.time.LocalDate
import java.time.YearMonth
import java.time.format.DateTimeFormatter

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import com.renvenia.tac.model.bean.study.ScheduleDate
import unnamed.AppApiRepository
import unnamed.BaseActivity
import unnamed.CommonUtils
import unnamed.HeaderBinder
import unnamed.LegendLayoutBinding
import unnamed.Logger3
import unnamed.ResultContract
import unnamed.ToastUtils
import unnamed.getRecentWeekItems
import unnamed.ScheduleAdapter
import unnamed.ScheduleMineBinding
import unnamed.SpaceItemDecoration
import unnamed.StudyCenterViewModel
import unnamed.SystemBarUtils
import unnamed.TacAccountManager
import unnamed.ViewLookup
import unnamed.getShortDayName
import unnamed.setScaleClickListener

/**
 * 我的日历
 */
class ScheduleMineActivity : BaseActivity<ScheduleMineBinding>() {

    var currentIndex: Int = DEFAULT_INT
    lateinit var mScheduleAdapter: ScheduleAdapter
    lateinit var viewModel: StudyCenterViewModel
    /**
     * Null until the first selectToday. The day binder highlights only the cell equal to it.
     */
    var selectedDate: LocalDate? = null
    /**
     * Fixed when the activity is created, so "today" does not move while the screen stays open.
     */
    private val today = LocalDate.now()
    lateinit var addScheduleLauncher: ActivityResultLauncher<Intent>
    var source: String? = ""
    /**
     * Holds the running day query so that a newer selection can cancel it.
     */
    private var loadSchedulesJob: Job? = null

    companion object {
        const val DEFAULT_INT = 0

        /** Opens the calendar of userId (the viewer's own from the student home). */
        fun start(context: android.content.Context, userId: String?) {
            // Stored under the key "MyScheduleActivity"; initView reads it back into source.
            context.startActivity(Intent(context, ScheduleMineActivity::class.java).putExtra("MyScheduleActivity", userId))
        }
    }

    /**
     * Filled by loadInitialData and read by the day binder. A date with no entry, or with an empty
     * list, shows no dot.
     */
    val dateSchedules = mutableMapOf<LocalDate, List<Schedule>>() // 缓存每日计划
    /** The three dots a day cell shows (TypedHolder's day binder); a date without an entry shows none. */
    val dateDots = HashMap<LocalDate, Triple<Boolean, Boolean, Boolean>>()

    override fun getViewBinding(inflater: LayoutInflater): ScheduleMineBinding {
        val view = inflater.inflate(R.layout.activity_schedule_mine, null, false)
        // Fails with the resource name of the first child view that is missing
        fun findRequired(id: Int): View = ViewLookup.findChild(id, view)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
        val exOneCalendar = findRequired(R.id.exOneCalendar) as CalendarView
        val ivPost = findRequired(R.id.ivPost) as ImageView
        val legendLayout = findRequired(R.id.legendLayout) as LinearLayout
        val llEmpty = findRequired(R.id.ll_empty) as LinearLayout
        val rvSchedule = findRequired(R.id.rvSchedule) as NoScrollRecyclerView
        val tacHeader = findRequired(R.id.tacHeader) as TacHeader
        val tvAddSchedule = findRequired(R.id.tvAddSchedule) as TextView
        val tvLastMonth = findRequired(R.id.tvLastMonth) as TextView
        val tvNextMonth = findRequired(R.id.tvNextMonth) as TextView
        val tvYearMonth = findRequired(R.id.tvYearMonth) as TextView
        // The root must be a RelativeLayout, or the cast throws ClassCastException.
        return ScheduleMineBinding(
            view as RelativeLayout, exOneCalendar, ivPost, legendLayout, llEmpty, rvSchedule,
            tacHeader, tvAddSchedule, tvLastMonth, tvNextMonth, tvYearMonth
        )
    }

    /**
     * Needs mScheduleAdapter already created in initView; a lateinit read before that throws. The
     * add button reads addScheduleLauncher only when tapped, by which time the registration
     * further down has assigned it.
     */
    override fun initListener() {
        // 发布按钮点击事件
        binding.ivPost.setScaleClickListener(0.8f) {
            startActivity(Intent(this, SchedulePlanViewActivity::class.java))
        }

        HeaderBinder.bindBack(binding.tacHeader, this)
        // 标题点击事件
        binding.tacHeader.titleView.setScaleClickListener(0.85f) { selectToday() }
        // Moves one month back from the first visible month. If no month is visible yet, the tap
        // does nothing; the next-month button works the same way.
        binding.tvLastMonth.setScaleClickListener(0.86f) {
            getCalendarView().findFirstVisibleMonth()?.let { getCalendarView().scrollToMonth(it.yearMonth.minusMonths(1)) }
        }
        binding.tvNextMonth.setScaleClickListener(0.86f) {
            getCalendarView().findFirstVisibleMonth()?.let { getCalendarView().scrollToMonth(it.yearMonth.plusMonths(1)) }
        }


        // After a scroll, the selected day's cell is re-bound so it keeps its highlight, and the
        // title follows the new month.
        getCalendarView().monthScrollListener = { calendarMonth ->
            selectedDate?.let {
                getCalendarView().notifyDateChanged(it)
            }
            updateTitle()
        }

        // A long press on an entry offers to delete it (the listener's target is this screen).
        mScheduleAdapter.clickListener = AppApiRepository(this, 0)

        // 添加计划点击事件
        binding.tvAddSchedule.setScaleClickListener(0.94f) {
            // The date is sent as yyyy-MM-dd, or as null when no day is selected.
            val intent = Intent(this, ScheduleAddActivity::class.java).apply {
                putExtra("extra_user_id", source)
                putExtra("date", selectedDate?.format(DateTimeFormatter.ofPattern("yyyy-MM-dd")))
            }
            addScheduleLauncher.launch(intent)
        }

        // On RESULT_OK the list is reloaded. When source is "CreateCommonScheduleActivity" and
        // today is selected, tomorrow's list is loaded; otherwise the selected day's list is
        // loaded. Any other result code only shows a toast.
        addScheduleLauncher = registerForActivityResult(
            ResultContract(2)
        ) { result ->
            when ((result as ActivityResult).resultCode) {
                RESULT_OK -> {
                    val date = when (source) {
                        "CreateCommonScheduleActivity" -> {
                            if (selectedDate == today) {
                                today.plusDays(1)
                            } else {
                                selectedDate
                            }
                        }
                        else -> {
                            selectedDate
                        }
                    }
                    loadSchedulesForDate(date)
                }
                else -> {
                    ToastUtils.showShort("创建计划取消")
                }
            }

        }
    }

    override fun initView() {
        // Null when the activity is started without the extra. It is passed as is to
        // getScheduleDate and to ScheduleAddActivity as the user id.
        source = intent.getStringExtra("MyScheduleActivity")
        val provider = ViewModelProvider(this)
        viewModel = provider[StudyCenterViewModel::class.java]

        // 初始化 RecyclerView
        binding.rvSchedule.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.rvSchedule.addItemDecoration(SpaceItemDecoration(
            3,
            CommonUtils.applyDimensionOffset(10.0f, 0.5f, 1).toInt()
        ))
        mScheduleAdapter = ScheduleAdapter()
        binding.rvSchedule.adapter = mScheduleAdapter

        // Starts the one full fetch that fills dateSchedules. Its dots appear when
        // notifyCalendarChanged runs after the response.
        loadInitialData()
    }

    override fun initViewModel(savedInstanceState: Bundle?) {
        // 初始化一周的天数
        val daysOfWeek = getRecentWeekItems()

        (0 until binding.legendLayout.childCount).map { binding.legendLayout.getChildAt(it) }.forEachIndexed { index, view ->
            val child = view as TextView
            // Each legend child takes the day at its own index, so the layout must not hold more
            // children than daysOfWeek has items, or the lookup throws. daysOfWeek also sets the
            // grid's first weekday in setup below, so the legend and the grid line up.
            child.text = daysOfWeek[index].getShortDayName(this@ScheduleMineActivity)
            child.setTextColor(resources.getColor(R.color.color_333, null))
        }

        // 初始化时间范围
        val currentMonth = YearMonth.now()
        // The calendar spans 100 months before and after the current month, 201 months in all, and
        // opens on the current one.
        val startMonth = currentMonth.minusMonths(100)
        val endMonth = currentMonth.plusMonths(100)

        getCalendarView().apply {
            // Each day shows its number and a dot when it has entries; a tap selects it.
            dayBinder = object : MonthDayBinder<ViewContainer> {
                override fun create(view: View) = ViewContainer(view)

                override fun bind(container: ViewContainer, data: CalendarDay) {
                    val dayText = container.view.findViewById<TextView>(R.id.exOneDayText) ?: return
                    dayText.text = data.date.dayOfMonth.toString()
                    // Days from neighbouring months shown in this month's grid are dimmed to 0.3.
                    dayText.alpha = if (data.position == DayPosition.MonthDate) 1f else 0.3f
                    dayText.isSelected = data.date == selectedDate
                    // INVISIBLE rather than GONE keeps the dot's space, so cells with and without
                    // entries line up.
                    container.view.findViewById<View>(R.id.dot1)?.visibility =
                        if (dateSchedules[data.date].isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
                    container.view.setOnClickListener { selectDate(data.date) }
                }
            }
            setup(startMonth, endMonth, daysOfWeek.first())
            scrollToMonth(currentMonth)
        }

        // 默认选择当天
        selectToday()

    }

    override fun initStatusBar() {
        SystemBarUtils.setSystemBarsStyle(
            this@ScheduleMineActivity,
            binding.root,
            R.color.color_00376b)
    }

    fun getCalendarView(): CalendarView {
        return binding.exOneCalendar
    }

    /**
     * 根据日期加载计划
     */
    fun loadSchedulesForDate(date: LocalDate?) {
        // A null date is ignored.
        if (date == null) return
        val dateString = date.format(DateTimeFormatter.ofPattern("yyyy-MM-dd"))
        // Cancelling the previous query stops a slow earlier response from replacing the list of a
        // day selected later.
        loadSchedulesJob?.cancel()
        loadSchedulesJob = lifecycleScope.launch {
            // The entries of that one day (with their owner's role, for the row layout).
            val response = viewModel.getScheduleDate(dateString, source)
            // On a non-success response, the list and the empty view keep their previous state.
            if (response is TacResponse.Success<List<ScheduleDate>>) {
                mScheduleAdapter.setItems(ArrayList(response.data))
                binding.llEmpty.visibility = if (response.data.isEmpty()) View.VISIBLE else View.GONE
            }
        }
    }

    /** Selects a tapped day and shows its entries. */
    private fun selectDate(date: LocalDate) {
        // Both the new cell and the previous cell are re-bound so the highlight moves. The old
        // cell is skipped when nothing was selected.
        val oldDate = selectedDate
        selectedDate = date
        getCalendarView().notifyDateChanged(date)
        oldDate?.let { getCalendarView().notifyDateChanged(it) }
        loadSchedulesForDate(date)
    }

    /**
     * 加载初始数据
     */
    fun loadInitialData() {
        lifecycleScope.launch {
            // Entries are grouped by matching their date string against each string in dates, so
            // an entry whose date is not listed in dates is not cached. LocalDate.parse expects
            // yyyy-MM-dd and throws on any other form.
            val response = AppApiRepository.getSchedules()
            if (response is TacResponse.Success<SchedulePagingData?>) {
                val data = response.data
                data?.dates?.forEach { dateString ->
                    val date = LocalDate.parse(dateString)
                    // isSelected marks the entries of the day selected when the response arrives;
                    // later selections do not change it.
                    val daySchedules = response.data?.schedules?.filter { schedule ->
                        schedule.date == dateString
                    }?.map { schedule ->
                        Schedule(
                            id = schedule.id,
                            code = schedule.code.toIntOrNull() ?: 0,
                            detail = schedule.content,
                            startTime = schedule.start_time,
                            isSelected = selectedDate == date // 设置选中状态
                        )
                    } ?: emptyList()
                    // A date repeated in dates overwrites its earlier cache entry with the same
                    // list.
                    dateSchedules[date] = daySchedules // 缓存每日计划
                }
                //默认刷新下数据
                getCalendarView().notifyCalendarChanged()
            }
        }
    }

    /**
     * 选择当天
     */
    fun selectToday() {
        // Works the same way as selectDate, but with the date fixed when the activity was created.
        val oldDate = selectedDate
        val date = today
        selectedDate = date
        getCalendarView().notifyDateChanged(date)
        oldDate?.let { getCalendarView().notifyDateChanged(it) }
        loadSchedulesForDate(selectedDate)
    }

    /**
     * Shows the first visible month's year and month number (1 to 12) through year_month_format.
     * Nothing changes before any month is visible.
     */
    fun updateTitle() {
        val month = getCalendarView().findFirstVisibleMonth()
        month?.let {
            val yearMonth = it.yearMonth
            Logger3.i("MyScheduleActivity", "updateTitle year: ${yearMonth.year}")
            Logger3.i("MyScheduleActivity", "updateTitle month: ${yearMonth.month}")
            binding.tvYearMonth.text =
                getString(R.string.year_month_format, yearMonth.year, yearMonth.monthValue)
        }
    }
}
