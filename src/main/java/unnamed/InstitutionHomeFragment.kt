/*
 * Shows an institution home screen: a seven-point line chart on a 0–100 scale, the selected
 * module's title, a list backed by moduleAdapter and head counters, all inside a scroll view whose
 * status-bar scrim follows the scroll position. initView sets up the chart, scroll listener, list
 * and the views that depend on account and language. initData creates the view models and two
 * result launchers, then starts two coroutines: one loads the module list and one loads the head
 * counters. Loaded data and a module picked in another screen go to InstitutionStatsCollector or
 * InstitutionModuleCollector together with this fragment, while selectedModuleId, selectedPosition
 * and moduleList hold the current choice. Failures reach the user as toasts.
 */
package unnamed

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.DashPathEffect
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import com.renvenia.tac.model.bean.study.InstitutionModuleList
import com.renvenia.tac.model.bean.user.InstitutionHead
import kotlinx.coroutines.CoroutineScope
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import com.renvenia.tac.R
import com.renvenia.tac.model.bean.study.InstitutionModule
import com.renvenia.tac.model.bean.user.UserBean
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import kotlin.coroutines.resume
import kotlin.math.roundToInt
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

class InstitutionHomeFragment : BaseVbFragment<InstitutionFragmentBinding>() {

    /**
     * Assigned in initData; reading it or moduleViewModel earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var institutionViewModel: InstitutionRepository
    lateinit var moduleViewModel: StudyCenterViewModel
    lateinit var activityResultLauncher: ActivityResultLauncher<Intent>
    /** Opens SelectModuleActivity (ExamClickListener kind 0); the picked module is shown. */
    lateinit var selectModuleLauncher: ActivityResultLauncher<Intent>
    /** The module whose chart and topics are shown; -1 before the list has loaded. */
    var selectedModuleId: Int = -1
    /**
     * Created with the fragment so initView can attach it to recyclerView before any data has
     * arrived.
     */
    val moduleAdapter = MultiTypeAdapter(1)
    /**
     * Index of the picked module in moduleList, or -1 before a pick or when indexOfFirst finds no
     * module with that id.
     */
    var selectedPosition: Int = -1
    /**
     * Empty until the module list has loaded.
     */
    var moduleList: List<InstitutionModule> = listOf()

    // 计算顶部偏移量：statusBarHeight + 56dp toolbar高度
    val topOffset by lazy { DisplayUtils.getStatusBarHeight(requireContext()) + (56f * Resources.getSystem().displayMetrics.density).roundToInt() }

    // 计算底部偏移量：70dp bottomTab高度
    val bottomOffset by lazy { (70f * resources.displayMetrics.density).roundToInt() }

    /**
     * Inflates without a parent; the container argument is not used.
     */
    override fun getViewBinding( inflater: LayoutInflater, container: ViewGroup?): ViewBinding? {
        return InstitutionFragmentBinding.inflate(layoutInflater)
    }

    override fun initView() {
        // The chart is static: touch, dragging and scaling are off, so it only displays data.
        binding?.chart?.description?.isEnabled = false
        binding?.chart?.setTouchEnabled(false)
        binding?.chart?.setDrawGridBackground(false)
        binding?.chart?.axisLeft?.isEnabled = true
        binding?.chart?.axisLeft?.resetAxis()
        binding?.chart?.axisRight?.isEnabled = false
        binding?.chart?.isDragEnabled = false
        binding?.chart?.setScaleEnabled(false)
        binding?.chart?.setPinchZoom(true)
        binding?.chart?.axisRight?.isEnabled = false
        // 设置图表最小最大值
        val leftAxis = binding?.chart?.axisLeft
        // A fixed 0–100 range with 6 labels gives ticks at 0, 20, 40, 60, 80 and 100.
        leftAxis?.apply {
            axisMinimum = 0f
            axisMaximum = 100f
            setLabelCount(6)
        }

        // 设置X轴
        val xAxis = binding?.chart?.xAxis
        xAxis?.apply {

            resetAxis()

            position = XAxis.XAxisPosition.BOTTOM  // ✅ 设置 X 轴在底部

            setDrawGridLines(true)  // 显示网格线
            setDrawAxisLine(false)  // 不显示X坐标轴线

            // ✅ 设置 X 轴范围和标签数量
            axisMinimum = 1f  // X 轴最小值
            // A range of 1 to 7 with 7 labels puts one label on each whole value, one per point of
            // a seven-day series.
            axisMaximum = 7f  // X 轴最大值

            // 设置标签数量
            setLabelCount(7)
        }

        val l = binding?.chart?.legend
        // With the legend form NONE and the empty data set label, the legend draws nothing
        // visible.
        l?.form = Legend.LegendForm.NONE

        // 监听 NestedScrollView 滚动事件
        binding?.let { viewBinding ->
            val listener = ScrollHeaderListener(
                viewBinding.statusBarScrim, // 顶部背景
                topOffset,
                bottomOffset
            )
            // The listener fades the scrim between topOffset and bottomOffset; on a density-3
            // screen that is the status bar height plus 168 px, and 210 px. The direct call below
            // sets the scrim for the current scrollY before the first scroll event.
            viewBinding.scrollView.setOnScrollChangeListener(listener)
            // 初始化一次背景状态
            listener.onScrollChanged(
                viewBinding.scrollView,
                viewBinding.scrollView.scrollY
            )
        }

        // Load-more and refresh are both turned off, so refreshLayout only wraps the content.
        binding?.refreshLayout?.setEnableLoadMore(false)

        // 设置 RecyclerView
        binding?.recyclerView?.layoutManager = LinearLayoutManager(context)
        binding?.recyclerView?.addItemDecoration(SpaceItemDecoration(CommonUtils.applyDimensionOffset(
            10f, 0.5f, 1).toInt(), 1))
        binding?.recyclerView?.adapter = moduleAdapter
        binding?.refreshLayout?.setEnableRefresh(false)

        // 根据用户信息判断是否为机构账号并设置图标
        val currentAccount = UserSession.currentAccount
        val selectedUser: UserBean? = currentAccount?.user
        val verifyType = selectedUser?.institution_verification?.verify_type
        // ENT_ONLY：企业/机构用户
        val isInstitution = TextUtils.equals(verifyType, "ENT_ONLY")
        Logger3.i("TacAccountManager", "isInstitution: $isInstitution")
        // INVISIBLE rather than GONE keeps the tag's space, so the layout does not shift between
        // account types.
        if (isInstitution) {
            // 机构账号，显示提示信息
            binding?.tvInstitutionTag?.visibility = View.VISIBLE

        } else {
            // 非机构账号，隐藏提示信息
            binding?.tvInstitutionTag?.visibility = View.INVISIBLE
        }
        // Chinese gets the zh image; every other language gets the en image.
        val languageManager = LanguageUtils.isLanguage("zh")
        if (languageManager) {
            binding?.ivCombo?.setImageResource(R.mipmap.icon_institution_home_combo_zh)
        } else {
            binding?.ivCombo?.setImageResource(R.mipmap.icon_institution_home_combo_en)
        }
    }

    override fun initData() {
        // 初始化 ViewModel
        val accountViewModel = ViewModelProvider(this).get(UserModel::class.java)
        // ViewModelProvider(this) scopes these view models to this fragment, so other screens do
        // not share them.
        institutionViewModel = ViewModelProvider(this).get(InstitutionRepository::class.java)
        moduleViewModel = ViewModelProvider(this).get(StudyCenterViewModel::class.java)
        // registerForActivityResult throws once the fragment has reached STARTED, so initData has
        // to run before then.
        activityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                lifecycleScope.launch {
                }
            }
        }
        // API 33 added the typed getParcelableExtra; older releases need the deprecated untyped
        // overload.
        selectModuleLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val module = if (android.os.Build.VERSION.SDK_INT >= 33) {
                result.data?.getParcelableExtra("selectedModule", InstitutionModule::class.java)
            } else {
                @Suppress("DEPRECATION")
                result.data?.getParcelableExtra<InstitutionModule>("selectedModule")
            }
            // A cancelled pick or a missing extra leaves the current module unchanged.
            if (result.resultCode == Activity.RESULT_OK && module != null) {
                selectedModuleId = module.module_id
                selectedPosition = moduleList.indexOfFirst { it.module_id == module.module_id }
                showModuleTitle(module)
                // The topic list of the picked module, as on the first load.
                lifecycleScope.launch(
                    block = InstitutionModuleCollector(this@InstitutionHomeFragment, module, null, 1) as (suspend CoroutineScope.() -> Unit)
                )
            }
        }
        // 资源
        lifecycleScope.launch {
            // Emits exactly one value: the list, the no-data text for a missing or empty list, or
            // the failure message.
            flow {
                val result = institutionViewModel.getModuleList()
                if (result.isSuccess) {
                    val moduleListData = result.getOrNull()
                    if (moduleListData != null && moduleListData.list.isNotEmpty()) {
                        emit(moduleListData)
                    } else {
                        emit(getString(R.string.student_exam_paper_list_no_data))
                    }
                } else {
                    // The message can be null; a null value matches neither branch of collect, so
                    // nothing is shown.
                    emit(result.exceptionOrNull()?.message)
                }
            }.catch { e -> e.printStackTrace() }
            .collect { message ->
                if (message is InstitutionModuleList) {
                    // Keeps the list, selects its first module and loads that module's chart and
                    // topics.
                    InstitutionStatsCollector(this@InstitutionHomeFragment, 1).emit(message)
                } else if (message is String) {
                    // 命中 String 重载：一定是失败分支
                    when (message) {
                        // The three known markers are swapped for localized texts.
                        BusinessMarkers.MSG_SERVER_EXCEPTION -> {
                            ToastUtils.show(0, getString(R.string.msg_server_exception))
                        }

                        BusinessMarkers.MSG_UNKNOWN_EXCEPTION -> {
                            ToastUtils.show(0, getString(R.string.unknown_exception_error))
                        }

                        BusinessMarkers.CONNECTION_TIMEOUT -> {
                            ToastUtils.show(0, getString(R.string.connection_timeout))
                        }

                        else -> {
                            // Any other text, including the no-data text, is shown as it is,
                            // unless LanguageUtils.isLanguageRestart is true.
                            val errorMsg = message ?: getString(R.string.unknown_exception_error)
                            if (errorMsg == BusinessMarkers.CONNECTION_TIMEOUT) {
                                ToastUtils.show(0, errorMsg)
                            } else {
                                if (!LanguageUtils.isLanguageRestart) {
                                    // 中文或在恢复过程中，直接显示中文错误信息
                                    ToastUtils.show(0, errorMsg)
                                }
                            }
                        }
                    }
                }
            }
        }

        // 记录
        lifecycleScope.launch {
            // Emits the head counters on success, otherwise the error message.
            flow {
                val result = institutionViewModel.getInstitutionHead()
                if (result.isSuccess) {
                    emit(result.getOrNull())
                } else {
                    emit(result.exceptionOrNull()?.message)
                }
            }.catch { e -> e.printStackTrace() }
            .collect { message ->
                if (message is InstitutionHead) {
                    InstitutionStatsCollector(this@InstitutionHomeFragment, 0).emit(message)
                } else {
                    // Failures, and a success carrying a null value, both land here.
                    ToastUtils.show(0, message as String?)
                }
            }
        }

    }

    override fun initListener() {
        // Opens ClassContainerActivity without expecting a result.
        binding?.tvChange?.setScaleClickListener(0.9f) {
            val intent = Intent(requireActivity(), ClassContainerActivity::class.java)
            startActivity(intent)
        }
        binding?.tvExport?.setScaleClickListener(0.8f){
            val intent = Intent(requireActivity(), InstitutionExportActivity::class.java)
            activityResultLauncher.launch(intent)
        }
        // Kind 2 for the combo image; kind 0 on the title opens module selection, whose result
        // selectModuleLauncher handles.
        binding?.ivCombo?.setScaleClickListener(0.9f, ExamClickListener(this, 2))
        binding?.tvSubName?.setOnClickListener(ExamClickListener(this, 0))
    }

    /**
     * Builds one series with an empty label and the values hidden, with points and line both in
     * color.
     */
    @SuppressLint("DefaultLocale")
    fun createChartDataSet(lineValues: ArrayList<Entry>, color: Int): LineDataSet {
        // 创建折线图数据集
        val set = LineDataSet(lineValues, "")
        // 启用点击高亮
        set.isHighlightEnabled = true
        // 设置不显示数值（隐藏线上的值）
        set.setDrawValues(false)
        set.setCircleColor(color) //设置点的颜色
        set.color = Color.BLACK
        // Converts 0.5 dp to pixels and rounds; at density 3 that is 1.5 + 0.5 = 2 px, and at
        // density 1 it is 1 px.
        val size = (TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            0.5f,
            Resources.getSystem().getDisplayMetrics()
        ) + 0.5f).toInt()
        set.circleRadius = size.toFloat() // 设置点的大小
        set.setDrawCircleHole(true)
        // 不显示面积
        set.setDrawFilled(false)
        // This replaces the black set above, so the line and its points share color.
        set.setColor(color) //设置线的颜色
        set.formLineWidth = 1f //设置图例线宽
        // 设置图例虚线效果
        set.formLineDashEffect = DashPathEffect(
            floatArrayOf(10f, 5f),
            0f
        ) // 虚线：10像素实线，5像素空白

        set.formSize = 15f
        set.valueTextSize = 9f
        set.setDrawHighlightIndicators(false)
        val drawable = requireContext().getDrawable(R.drawable.fade_red) //drawable即为渐变颜色
        set.setFillDrawable(drawable)
        return set
    }

    /**
     * Returns null once the view is gone. The export button is hidden for the duration, so it does
     * not appear in the image.
     */
    suspend fun captureScrollContent(): Bitmap? {
        val scrollView = binding?.scrollView ?: return null

        binding?.tvExport?.visibility = View.GONE

        try {
            // 确保视图已经布局完成
            suspendCancellableCoroutine<Unit> { continuation ->
                scrollView.post {
                    continuation.resume(Unit)
                }
            }
            return ViewUtils.captureScrollView(scrollView)
        } finally {
            // Runs on success, on failure and on cancellation, because a cancelled
            // suspendCancellableCoroutine throws CancellationException.
            binding?.tvExport?.visibility = View.VISIBLE
        }
    }




    /**
     * Sets the title and starts loading the chart for this module.
     */
    fun showModuleTitle(it: InstitutionModule) {
        // Subject and module both "Math" give "Math"; subject "Math" with module "Algebra" gives
        // "Math · Algebra".
        if (it.subject_name == it.module_name) {
            binding?.tvSubName?.text = it.module_name
        } else {
            binding?.tvSubName?.text = it.subject_name + " · " + it.module_name
        }
        // The chart of the last seven days of this module.
        lifecycleScope.launch(
            block = InstitutionModuleCollector(this@InstitutionHomeFragment, it, null, 0) as (suspend CoroutineScope.() -> Unit)
        )
    }

    override fun onResume() {
        super.onResume()
        // Returns early when the view has been destroyed.
        val viewBinding = binding ?: return
        val toolbarBg = viewBinding.statusBarScrim
        // 透明状态栏但保留状态栏内容区域，让 ScrollView 的背景显示在状态栏下方
        val activity = requireActivity()
        UserSession.setTransparentStatusBar(activity)
        val window = activity.window
        val insetsController = WindowCompat.getInsetsController(window, window.decorView)
        insetsController.isAppearanceLightStatusBars = true  // true = dark icons

        // true = dark icons
        WindowCompat.getInsetsController(activity.window, activity.window.decorView).isAppearanceLightNavigationBars = true

        UserSession.hideStatusBarBackground(toolbarBg)
        // The scrim is as tall as the status bar.
        ViewCompat.setOnApplyWindowInsetsListener(toolbarBg) { v, insets ->
            v.updateLayoutParams { height = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top }
            insets
        }
        // Forces an insets pass so that the height is applied now and not on the next system
        // change.
        ViewCompat.requestApplyInsets(toolbarBg)
        // 手动应用窗口insets到topViewParent（适配沉浸式状态栏）
        UserSession.applyWindowInsets(viewBinding.topViewParent)

        // 手动调用一次背景状态更新
        val scrollY = viewBinding.scrollView.scrollY
        // Restores the scrim alpha for the current scroll position, since returning to the screen
        // produces no scroll event.
        UserSession.setBackgroundAlpha(toolbarBg, scrollY, topOffset, bottomOffset)
    }

    companion object {
    @JvmStatic
    fun formatDate(dateStr: String): String {
    val date = LocalDate.parse(dateStr)
    val formatter = DateTimeFormatter.ofPattern("MM-dd") // 自定义输出格式
        return date.format(formatter)
}
    }
}
