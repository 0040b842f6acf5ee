/*
 * Runs the student study center screen. It shows a week calendar covering the last thirteen weeks,
 * an exam-day countdown, and a two-column grid of chosen subjects with their module stats.
 * getViewBinding builds the binding by hand and initView creates the grid adapter. initData fills
 * the grid from the per-user subject list in DataStore, then sets up the calendar and the result
 * launchers, and initListener wires the controls. Cached values are shown first and replaced when
 * view-model results arrive in lifecycleScope coroutines. onResume reloads stats and the exam date
 * each time, and clears the stored subjects when the student's system code has changed.
 */
package unnamed

import android.content.Intent
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.cardview.widget.CardView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.renvenia.base_library.widget.noscroll.NoScrollRecyclerView
import com.renvenia.base_library.widget.roundimageview.RoundImageView
import com.renvenia.base_library.widget.textview.TypeWriterTextView
import com.renvenia.tac.R
import com.renvenia.tac.model.bean.study.ExamDatesV2
import com.renvenia.tac.model.bean.study.ModuleStats
import com.renvenia.tac.model.bean.study.SubjectBean
import com.renvenia.tac.ui.student.ui.activity.SubjectSelectActivity
import com.google.gson.reflect.TypeToken
import com.kizitonwose.calendar.view.WeekCalendarView
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.time.temporal.TemporalAdjusters
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * Every method reaches views through the nullable binding, so a view update is skipped whenever
 * binding is null instead of throwing.
 */
class StudyCenterFragment : BaseViewBindingFragment<FragmentStudyCenterBinding>() {

    lateinit var viewModel: StudyCenterViewModel
    var pageIndex = 0
    /**
     * Stays null unless initData found a logged-in student, and while it is null onResume skips
     * the system-code comparison. A student with no code is stored as an empty string, not null.
     */
    var systemCode: String? = null
    var mAdapter: MultiTypeAdapter? = null
    var subjectSelectLauncher: ActivityResultLauncher<Intent>? = null
    var examDateEditLauncher: ActivityResultLauncher<Intent>? = null
    var selectedDate: LocalDate = LocalDate.now() // 默认选中今天
    var highlightedDates: List<*>? = null // 日历需要标记的数据
    override fun getViewBinding(inflater: LayoutInflater, parent: ViewGroup?): FragmentStudyCenterBinding {
        // Inflated without a parent, so the root gets no layout params from a container. The root
        // must be a LinearLayout, because the constructor call below casts it.
        val view = inflater.inflate(R.layout.student_fragment_study_center, null, false)
        // 缺少必需的子视图时报错
        fun missingView(id: Int): Nothing {
            // ErrorUtils.fail is typed Nothing here, so missingView never returns normally. Each
            // lookup below therefore either yields a view or stops the binding from being built.
            ErrorUtils.fail("Missing required view with ID: " + view.resources.getResourceName(id))
        }
        val exSevenCalendar = view.findViewById<WeekCalendarView?>(R.id.exSevenCalendar)
            ?: return missingView(R.id.exSevenCalendar)
        val flExamDaysLeft = view.findViewById<FrameLayout?>(R.id.flExamDaysLeft) ?: return missingView(R.id.flExamDaysLeft)
        val flGoToSettings = view.findViewById<LinearLayout?>(R.id.flGoToSettings) ?: return missingView(R.id.flGoToSettings)
        val ivEditExamDate = view.findViewById<ImageView?>(R.id.ivEditExamDate) ?: return missingView(R.id.ivEditExamDate)
        // ivFox and llCalendar are only checked for presence and are not passed into the binding.
        view.findViewById<ImageView?>(R.id.ivFox) ?: return missingView(R.id.ivFox)
        val ivProfile = view.findViewById<RoundImageView?>(R.id.ivProfile) ?: return missingView(R.id.ivProfile)
        view.findViewById<LinearLayout?>(R.id.llCalendar) ?: return missingView(R.id.llCalendar)
        val llEmptyCourse = view.findViewById<LinearLayout?>(R.id.llEmptyCourse) ?: return missingView(R.id.llEmptyCourse)
        val llMistakeBook = view.findViewById<CardView?>(R.id.llMistakeBook) ?: return missingView(R.id.llMistakeBook)
        val llMySchedule = view.findViewById<CardView?>(R.id.llMySchedule) ?: return missingView(R.id.llMySchedule)
        val llMyStart = view.findViewById<CardView?>(R.id.llMyStart) ?: return missingView(R.id.llMyStart)
        val rvCourses = view.findViewById<NoScrollRecyclerView?>(R.id.rvCourses) ?: return missingView(R.id.rvCourses)
        val tvAddSubject = view.findViewById<TextView?>(R.id.tvAddSubject) ?: return missingView(R.id.tvAddSubject)
        val tvEdit = view.findViewById<TextView?>(R.id.tvEdit) ?: return missingView(R.id.tvEdit)
        val tvExamDaysLeft = view.findViewById<TextView?>(R.id.tvExamDaysLeft) ?: return missingView(R.id.tvExamDaysLeft)
        val tvIncorrectNum = view.findViewById<TextView?>(R.id.tvIncorrectNum) ?: return missingView(R.id.tvIncorrectNum)
        val tvLastWeek = view.findViewById<TextView?>(R.id.tvLastWeek) ?: return missingView(R.id.tvLastWeek)
        val tvNextWeek = view.findViewById<TextView?>(R.id.tvNextWeek) ?: return missingView(R.id.tvNextWeek)
        val tvStarNum = view.findViewById<TextView?>(R.id.tvStarNum) ?: return missingView(R.id.tvStarNum)
        val typeWriter = view.findViewById<TypeWriterTextView?>(R.id.typeWriter) ?: return missingView(R.id.typeWriter)
        // Arguments are positional and must follow the FragmentStudyCenterBinding constructor
        // order. The root cast throws ClassCastException if the layout root is not a LinearLayout.
        return FragmentStudyCenterBinding(
            view as LinearLayout,
            exSevenCalendar,
            flExamDaysLeft,
            flGoToSettings,
            ivEditExamDate,
            ivProfile,
            llEmptyCourse,
            llMistakeBook,
            llMySchedule,
            llMyStart,
            rvCourses,
            tvAddSubject,
            tvEdit,
            tvExamDaysLeft,
            tvIncorrectNum,
            tvLastWeek,
            tvNextWeek,
            tvStarNum,
            typeWriter
        )
    }

    override fun initData() {
        // viewModel is lateinit, so initData has to run before onResume or loadExamDate use it, or
        // the access throws UninitializedPropertyAccessException.
        viewModel = ViewModelProvider(this)[StudyCenterViewModel::class.java]

        lifecycleScope.launch {
            // The mistake and starred counts come with the exam dates.
            viewModel.loadMonthlyPaidArticles(false).onSuccess { FlowEmitDispatcher(this@StudyCenterFragment, 0).emit(it) }
        }
        // The greetings are read once a process; when they are in, the default one is typed.
        if (AppUtils2.greetingsConfig == null) {
            lifecycleScope.launch { GreetingsLoader.load(requireContext()) { AdManagerListener(this@StudyCenterFragment, 24).invoke() } }
        }
        pageIndex = 0
        val statsCallback = WeekOffsetCallback(1, 0, this)
        lifecycleScope.launch {
            viewModel.loadUserStats(0, null, statsCallback)
        }
        if (TacAccountManager.isLoggedIn() && TacAccountManager.isStudent()) {
            // Once this is non-null, even an empty string, onResume starts comparing it against
            // the live account's code.
            systemCode = TacAccountManager.currentAccount?.user?.student_info?.system_code ?: ""
        }

        // 读取本地保存的科目列表
        val userId = TacAccountManager.currentAccount?.user?.user_id
        // Read synchronously so the list is in place before the calendar setup. With no user, the
        // key is the empty string. An empty value, as written by onResume after a system-code
        // change, skips the block below and leaves the list and empty-view visibility as the
        // layout defines them.
        val courses = runBlocking { DataStoreUtils.getString(if (userId == null) "" else "local_subjects_$userId", "") }
        LogUtils.i("StudentFragment1StudyCenter", "courses: $courses")
        if (!TextUtils.isEmpty(courses)) {
            val list: MutableList<SubjectBean> =
                GsonParser().fromJson(
                    courses,
                    object : TypeToken<MutableList<SubjectBean>>() {

                    }.type
                )
            if (list.isNotEmpty()) {
                // mAdapter is created in initView, and while it is null this update is skipped.
                // Stats are still fetched and visibility is still set.
                mAdapter?.setItems(list)
                fetchModuleStats(list)
                binding?.rvCourses?.visibility = View.VISIBLE
                binding?.llEmptyCourse?.visibility = View.GONE
            } else {
                binding?.rvCourses?.visibility = View.GONE
                binding?.llEmptyCourse?.visibility = View.VISIBLE
            }
        }

        // 加载并显示考试日期（先显示缓存，再刷新）
        loadExamDate()

        // 日历初始化 (获取当前日期)
        binding?.exSevenCalendar?.dayBinder = StudyCenterCallbacks(this)

        val today = LocalDate.now()

        // 获取当前的周日和周六
        val sundayOfCurrentWeek = today.with(TemporalAdjusters.previousOrSame(DayOfWeek.SUNDAY))
        val saturdayOfCurrentWeek = today.with(TemporalAdjusters.nextOrSame(DayOfWeek.SATURDAY))

        if (binding?.exSevenCalendar != null) {
            // 设置日历范围
            binding?.exSevenCalendar?.setup(
                sundayOfCurrentWeek.minusWeeks(12),  // 可以向前多查看12周
                saturdayOfCurrentWeek,               // 不能向后超过本周
                DayOfWeek.SUNDAY,
            )
        }
        // 执行标记（如果已经设置过）
        highlightedDates?.let { updateMarkedDates(it) }
        // post queues the scroll behind the view's pending layout, and the week listener is
        // attached only after scrollToDate has been called.
        binding?.exSevenCalendar?.post {
            binding?.exSevenCalendar?.scrollToDate(today)
            binding?.exSevenCalendar?.weekScrollListener = StudyCenterCallback(this, 0.toByte())
        }

        // SubjectResultHandler code 1 takes the subject-selection result and code 2 the exam-date
        // editor result. Code 0 is used as the grid item listener in initListener.
        subjectSelectLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult(), SubjectResultHandler(this, 1))
        examDateEditLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult(), SubjectResultHandler(this, 2))
    }

    override fun initListener() {
        NetworkUtils.loadRoundImage(this, binding?.ivProfile)

        binding?.ivProfile?.let { AppCommonUtils.setScaleClickListener(it, 0.86f, ClickListenerFactory(this, 6)) }
        binding?.tvLastWeek?.let { AppCommonUtils.setScaleClickListener(it, 0.94f, ClickListenerFactory(this, 8)) }
        binding?.tvNextWeek?.let { AppCommonUtils.setScaleClickListener(it, 0.94f, ClickListenerFactory(this, 9)) }
        binding?.tvEdit?.let { AppCommonUtils.setScaleClickListener(it, 0.9f, ClickListenerFactory(this, 0)) }
        binding?.tvAddSubject?.let { AppCommonUtils.setScaleClickListener(it, 0.94f, ClickListenerFactory(this, 1)) }
        // If initView has not created mAdapter yet, no item listener is set.
        mAdapter?.itemClickListener = SubjectResultHandler(this, 0)
        binding?.llMistakeBook?.let { AppCommonUtils.setScaleClickListener(it, 0.98f, ClickListenerFactory(this, 2)) }
        binding?.llMySchedule?.let { AppCommonUtils.setScaleClickListener(it, 0.98f, ClickListenerFactory(this, 3)) }
        binding?.llMyStart?.let { AppCommonUtils.setScaleClickListener(it, 0.98f, ClickListenerFactory(this, 4)) }
        binding?.ivEditExamDate?.let { AppCommonUtils.setScaleClickListener(it, 0.8f, ClickListenerFactory(this, 5)) }
        binding?.flGoToSettings?.let { AppCommonUtils.setScaleClickListener(it, 0.94f, ClickListenerFactory(this, 7)) }
    }

    override fun initView() {
        updateNextWeekButton()
        binding?.rvCourses?.layoutManager = GridLayoutManager(requireContext(), 2)
        // initData and initListener reach the grid only through this adapter, so they affect it
        // only if this has already run.
        mAdapter = MultiTypeAdapter(4)
        binding?.rvCourses?.adapter = mAdapter
    }

    fun showExamDaysLeft(v: ExamDatesV2) {
        var daysLeft: String? = "--"
        if (!v.exam_date.isBlank()) {
            try {
                val examDate = LocalDate.parse(
                    v.exam_date,
                    DateTimeFormatter.ISO_LOCAL_DATE
                )
                val today = LocalDate.now()
                val days = ChronoUnit.DAYS.between(today, examDate).toInt()
                if (days >= 0) {
                    daysLeft = days.toString()
                }
            } catch (e: Exception) {
                LogUtils.e("StudentFragment1StudyCenter", e)
            }
        }
        // Example: an exam 5 days ahead gives 5 and shows the countdown, and an exam today gives 0
        // and still shows it. A past, blank or unparsable date leaves "--", which toIntOrNull
        // turns into null, so the settings link is shown instead.
        val daysLeftNum = daysLeft?.toIntOrNull()
        if (daysLeftNum != null && daysLeftNum >= 0) {
            binding?.flExamDaysLeft?.visibility = View.VISIBLE
            binding?.flGoToSettings?.visibility = View.GONE
            binding?.tvExamDaysLeft?.let { tv ->
                val number = daysLeftNum.toString()
                val text = getString(
                    R.string.study_days,
                    number
                )
                // 数字之后的文字使用较小字号
                val start = number.length.coerceIn(0, text.length)
                tv.text = if (start < text.length) {
                    SpannableString(text).apply {
                        setSpan(AbsoluteSizeSpan(12, true), start, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                } else {
                    text
                }
            }
        } else {
            binding?.flExamDaysLeft?.visibility = View.GONE
            binding?.flGoToSettings?.visibility = View.VISIBLE
        }
    }

    fun updateMarkedDates(list: List<*>) {
        highlightedDates = list
        // 触发日历刷新
        binding?.exSevenCalendar?.let {
            // Before setup in initData the calendar has no adapter, so the list is only stored
            // here and is drawn when initData reapplies it.
            if (it.adapter != null) {
                it.notifyCalendarChanged()
            }
        }
    }

    fun loadExamDate() {
        val userId = TacAccountManager.currentAccount?.user?.user_id
        val key = userId?.let { "exam_date_v2_$it" }
        // No user means no key and no cache read. The read blocks until DataStore answers, so the
        // cached countdown can appear before the network result.
        val cached = key?.let { runBlocking { DataStoreUtils.getString(it, "") } }
        var examDate: ExamDatesV2? = null
        if (!cached.isNullOrBlank()) {
            try {
                examDate = GsonParser().fromJson<ExamDatesV2?>(
                    cached,
                    object : TypeToken<ExamDatesV2>() {
                    }.type
                )
            } catch (e: Exception) {
                LogUtils.e("StudentFragment1StudyCenter", e)
            }
        }
        // A missing or unparsable cache shows nothing here, and the countdown then waits for the
        // request below.
        examDate?.let { showExamDaysLeft(it) }

        lifecycleScope.launch {
            viewModel.getLatestExamDateV2().onSuccess { latest ->
                // Stored per user and shown.
                latest.data?.let { FlowEmitDispatcher(this@StudyCenterFragment, 1).emit(it) }
            }
        }
    }

    fun fetchModuleStats(list: MutableList<SubjectBean>) {
        // A one-slot array holds the id string as it grows. Example: module ids 3, 7 and 12 build
        // "3,7,12", and an empty list sends an empty string.
        val moduleIds = arrayOfNulls<String>(1)
        moduleIds[0] = ""
        for (bean in list) {
            moduleIds[0] = moduleIds[0] + if (moduleIds[0]!!.isEmpty()) bean.module_id.toString() else "," + bean.module_id
        }
        lifecycleScope.launch {
            viewModel.getAllModuleStats(moduleIds[0])
            .onSuccess { moduleStatsList ->
                val statsMap: MutableMap<Int?, ModuleStats?> = mutableMapOf()
                // Null entries are dropped, and if two entries share a module_id the later one
                // wins. Subjects with the same module_id receive the same stats object.
                for (stats in moduleStatsList) {
                    if (stats != null) {
                        statsMap.put(stats.module_id, stats)
                    }
                }
                for (i in list.indices) {
                    val subject = list.get(i)
                    // A subject with no matching stats gets null stats.
                    val stats = statsMap.get(subject.module_id)
                    subject.moduleStats = stats
                }
                mAdapter?.notifyDataSetChanged()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        binding?.root?.let {
            SystemBarUtils.setupFragmentBars(
                requireActivity(),
                it
            )
        }
        binding?.let {
            NetworkUtils.loadAvatar(
                it.ivProfile, this
            )
        }
        // Unlike the load in initData, this one runs on every resume and also passes an
        // ActivityAction.
        val statsCallback = StudyCenterCallback(this, 1)
        val action = ActivityAction(this, 24)
        lifecycleScope.launch {
            viewModel.loadUserStats(0, action, statsCallback)
        }
        loadExamDate()
        if (TacAccountManager.isLoggedIn() && TacAccountManager.isStudent()) {
            val currentSystemCode =
                TacAccountManager.currentAccount?.user?.student_info?.system_code ?: ""
            // Example: initData stored code A and the account now has B. The saved subject list is
            // overwritten with an empty string and the grid is emptied, so the next initData read
            // finds no courses. systemCode becomes B, so later resumes do not clear again. Case is
            // ignored, and a null systemCode skips this entirely.
            if (systemCode != null && !systemCode.equals(currentSystemCode, ignoreCase = true)) {
                systemCode = currentSystemCode
                val userId = TacAccountManager.currentAccount?.user?.user_id
                if (userId != null) {
                    runBlocking {
                        val key = "local_subjects_$userId"
                        DataStoreUtils.putString(key, "")
                    }
                }
                mAdapter?.setItems(null)
                binding?.rvCourses?.visibility = View.GONE
                binding?.llEmptyCourse?.visibility = View.VISIBLE
            }
        }
    }

    // 根据选中日期是否在本周更新“下一周”按钮
    fun updateNextWeekButton() {
        val date = selectedDate
        val today = LocalDate.now()
        // 获取当前的周日和周六
        val sundayOfCurrentWeek = today.with(TemporalAdjusters.previousOrSame(DayOfWeek.SUNDAY))
        val saturdayOfCurrentWeek = today.with(TemporalAdjusters.nextOrSame(DayOfWeek.SATURDAY))

        // 检查选中的日期是否在周日和周六之间
        val isCurrentWeek = !date.isBefore(sundayOfCurrentWeek) && !date.isAfter(saturdayOfCurrentWeek)
        // 根据 isCurrentWeek 状态更新按钮的可用性
        binding?.tvNextWeek?.isEnabled =
            !isCurrentWeek // 如果是当前周，disable 按钮
        binding?.tvNextWeek?.alpha = if (isCurrentWeek) 0.3f else 1.0f // 设置透明度来表示按钮是否可用
    }

    /** Saves the exam date chosen in the date dialog, then shows its countdown. */
    suspend fun sendRankRequest(year: Int, month: Int, day: Int) {
        // coroutineScope suspends until every coroutine started in the scope passed to
        // StudyCalendarLoader has finished, so the caller resumes only after that work completes
        // or fails.
        coroutineScope { StudyCalendarLoader(this@StudyCenterFragment, year, month, day).invoke(this) }
    }

    fun showError(e: Throwable) {
        ToastUtils.show(e.message)
    }

    fun openSubjectSelect() {
        val intent = Intent(requireContext(), SubjectSelectActivity::class.java)
        // Only SubjectBean items are passed on, and with no adapter the extra is null. The result
        // returns through SubjectResultHandler code 1 registered in initData, and a null launcher
        // means nothing is started.
        val list = mAdapter?.let { ArrayList(it.items.filterIsInstance<SubjectBean>()) }
        intent.putParcelableArrayListExtra("subjects", list)
        subjectSelectLauncher?.launch(intent)
    }
}
