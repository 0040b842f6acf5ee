/*
 * Shows a parent the selected child's profile, study stats, a line chart and the child's subjects.
 * getViewBinding builds the binding by hand. initView then assigns the two ViewModels and sets up
 * the list, the chart and the scroll-driven status-bar scrim. initListener wires the click
 * targets. onResume styles the system bars and calls bindChildInfo, which reads studyModel and so
 * relies on initView having run. bindChildInfo starts one replaceable subject load and three stats
 * requests. The shared childId lets loadSubjects drop responses that arrive after another child
 * was chosen.
 */
package unnamed

import android.content.res.Resources
import android.graphics.DashPathEffect
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.updateLayoutParams
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBindings
import com.renvenia.base_library.widget.noscroll.NoScrollRecyclerView
import com.renvenia.base_library.widget.roundimageview.RoundImageView
import com.renvenia.tac.R
import com.renvenia.tac.model.bean.study.ModuleStats
import com.renvenia.tac.model.bean.study.SubjectBean
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.LineDataSet
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException

//家长界面
class ParentFragment : BaseVbFragment<StudyStatsBinding>() {
    companion object {
        private const val TAG = "ParentFragment1"

        // Subjects that have answers; if there are none, falls back to Maths and Physics
        @JvmStatic
        fun filterSubjects(rawSubjects: List<SubjectBean>): List<SubjectBean> {
            // Subjects whose moduleStats is null count as zero answers. For example, Maths with 0
            // answers and Chemistry with 3 gives [Chemistry]. If every subject has 0 answers, only
            // names containing "Maths" or "Physics" remain, and the result can be empty.
            val primary = rawSubjects
                .filter { (it.moduleStats?.answer_count ?: 0) > 0 }

            if (!primary.isEmpty()) {
                return primary
            }
            return rawSubjects
                .filter { it.subject_name.contains("Maths") || it.subject_name.contains("Physics") }
        }
    }

    /**
     * Both lateinit models are assigned in initView; reading them before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var parentViewModel: UserModel
    lateinit var studyModel: StudyCenterViewModel
    val adapter = MultiTypeAdapter(5)
    /**
     * The running loadSubjects coroutine; bindChildInfo cancels it before starting another, so
     * only one subject load runs at a time.
     */
    var loadJob: Job? = null
    /**
     * Id of the child being shown; loadSubjects compares its own userId against this after each
     * await and discards results for a child no longer selected.
     */
    var childId: String = ""
    var lastSubjectKey: String = ""
    var lastTag: String = ""

    override fun getViewBinding(inflater: LayoutInflater, group: ViewGroup?): StudyStatsBinding {
        // Inflated without a parent, so the root gets no layout params from a container; the cast
        // below needs the layout's root to be a FrameLayout, or it throws ClassCastException.
        val view = inflater.inflate(R.layout.parent_fragment1, null, false)

        // A missing view fails the same way generated view bindings do
        fun <T : View> required(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(view.getResources().getResourceName(id))
                )

        // Arguments are positional and must follow the StudyStatsBinding constructor's order; each
        // lookup throws as soon as one id is absent from the layout.
        return StudyStatsBinding(
            view as FrameLayout,
            required<LinearLayout>(R.id.btnCheckChildExam),
            required<LineChart>(R.id.chart),
            required<RoundImageView>(R.id.ivAvatar),
            required<LinearLayout>(R.id.llChildHeader),
            required<CardView>(R.id.llMySchedule),
            required<NestedScrollView>(R.id.nestedScrollView),
            required<NoScrollRecyclerView>(R.id.recyclerView),
            required<View>(R.id.status_bar_scrim),
            required<View>(R.id.top_view_parent),
            required<TextView>(R.id.tvAccuracyRate),
            required<TextView>(R.id.tvAnswerCount),
            required<TextView>(R.id.tv_change_child),
            required<TextView>(R.id.tvGrade),
            required<TextView>(R.id.tvName),
            required<TextView>(R.id.tvSchool),
            required<TextView>(R.id.tvStudyDays),
            required<TextView>(R.id.tvStudyHours),
            required<TextView>(R.id.tvStudyHoursUnit),
            required<TextView>(R.id.tvStudyMins),
            required<TextView>(R.id.tvStudyMinsUnit),
            required<TextView>(R.id.tvStudyS),
            required<TextView>(R.id.tvStudySUnit)
        )
    }

    override fun initData() {
    }

    /**
     * Each ParentClickListener gets this fragment and its own index from 0 to 3, one per clickable
     * view. The fragment-result listener is tied to the view lifecycle, so it is dropped with the
     * view. It ignores the result bundle, because bindChildInfo rereads the selection from
     * TacAccountManager.
     */
    override fun initListener() {
        binding?.llChildHeader?.setOnClickListener(ParentClickListener(this, 0))

        // touch-scale effects
        binding?.let { AppCommonUtils.setScaleClickListener(it.tvChangeChild, 0.96f, ParentClickListener(this, 1)) }
        binding?.let { AppCommonUtils.setScaleClickListener(it.btnCheckChildExam, 0.98f, ParentClickListener(this, 2)) }
        binding?.let { AppCommonUtils.setScaleClickListener(it.llMySchedule, 0.98f, ParentClickListener(this, 3)) }
        // A child picked in ChangeKidsDialog is shown at once.
        getChildFragmentManager().setFragmentResultListener(
            "other_kids_dialog",
            getViewLifecycleOwner(),
        ) { _, _ -> bindChildInfo() }
    }

    override fun initView() {
        // Both models are scoped to this fragment and are assigned before the binding check, so
        // they exist even when there is no view.
        parentViewModel = ViewModelProvider(this).get<UserModel>(UserModel::class.java)
        studyModel = ViewModelProvider(this).get<StudyCenterViewModel>(StudyCenterViewModel::class.java)
        if (binding == null) {
            return
        }

        // RecyclerView
        binding!!.recyclerView.setLayoutManager(LinearLayoutManager(getContext()))
        binding!!.recyclerView.setAdapter(adapter)

        // LineChart init
        val chart = binding!!.chart
        chart.getDescription()?.a = false
        // Touch, dragging and scaling are switched off, so the chart is display-only.
        chart.setTouchEnabled(false)
        chart.setDrawGridBackground(false)
        chart.getAxisLeft()?.a = true
        chart.getAxisLeft()?.b()
        chart.getAxisRight()?.a = false
        chart.setDragEnabled(false)
        chart.setScaleEnabled(false)
        chart.setPinchZoom(true)
        chart.getAxisRight()?.a = false
        val leftAxis = chart.getAxisLeft()
        leftAxis?.e(0f)
        leftAxis?.d(100f)
        leftAxis?.g(6)
        val xAxis = chart.getXAxis()
        xAxis?.b()
        xAxis?.A = 2
        xAxis?.r = true
        xAxis?.m = false
        xAxis?.e(1f)
        xAxis?.d(7f)
        xAxis?.g(7)
        chart.getLegend()?.j = 1

        // Scroll header listener
        val header = binding!!.statusBarScrim
        val scrollView = binding!!.nestedScrollView
        // The lazies are typed Any?, so their values are cast to Number; the top value is the
        // status bar height and the bottom one is 0 dp in pixels. ScrollHeaderListener takes
        // bottom before top.
        val top = (this.topInsetPx.value as Number).toInt()
        val bottom = (this.bottomInsetPx.value as Number).toInt()
        val scrollListener = ScrollHeaderListener(header, bottom, top)
        scrollView.setOnScrollChangeListener(scrollListener)
        val scrollY = scrollView.getScrollY()
        scrollView.getScrollY()
        // One manual call with the current offset puts the scrim in the right state before the
        // user scrolls, such as when a scroll position was restored.
        scrollListener.onScrollChanged(scrollView, scrollY)
    }

    /**
     * The given color is applied in two places, but the fill drawable is always fade_red, whatever
     * color is passed.
     */
    fun createLineDataSet(entries: ArrayList<*>, color: Int): LineDataSet {
        val set = LineDataSet(entries)
        set.h = true
        set.i = false
        set.k(color)
        set.m(-0x1000000)
        // Converting 0.5 dp and adding 0.5 before truncating rounds to the nearest pixel. At
        // density 3, 1.5 + 0.5 gives 2; at density 2, 1.0 + 0.5 = 1.5 truncates to 1.
        val strokeWidthPx =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.5f, Resources.getSystem()
                .getDisplayMetrics()) + 0.5f
        set.n(strokeWidthPx.toInt())
        set.I = true
        set.J = false
        set.m(color)
        set.f = 1.0f
        set.g = DashPathEffect(floatArrayOf(10f, 5f), 0f)
        set.e = 15.0f
        set.l(9f)
        set.A = false


        // requireContext throws IllegalStateException if the fragment is not attached.
        val drawable = requireContext().getDrawable(R.drawable.fade_red)
        set.x = drawable


        return set
    }

    fun bindChildInfo() {
        // With no selected relation nothing is reset, so the previous child's data stays on
        // screen.
        val rel = TacAccountManager.getSelectedStudentRelation() ?: return
        childId = rel.user_id
        // The id is copied into a local, so each coroutine below keeps the id it was started for
        // even if childId changes later.
        val userId = childId

        // load avatar
        if (binding != null) {
            ImageLoaders.getImageLoader(null)
                .load(
                    binding!!.ivAvatar,
                    rel.avatar,
                    ImageLoadOptions(
                        R.mipmap.icon_placeholder_small, null, null, null, false, false, false, false,
                        true, 200, 0, 0, false, null, null
                    )
                )
        }

        // set name
        val name = CommonUtils.concat(
            getString(R.string.m_child),
            rel.nickname.orEmpty()
        )
        binding?.tvName?.setText(name)


        // load subjects and their module stats for this child
        loadJob?.cancel()
        // lifecycleScope follows the fragment, not its view. A cancelled load rethrows
        // CancellationException out of loadSubjects instead of logging it.
        loadJob = lifecycleScope.launch { loadSubjects(userId) }

        // The child's profile, last seven days' accuracy and this month's summary; a failure is
        // logged and leaves the old values.
        lifecycleScope.launch {
            flow { emit(studyModel.getUserInfo(userId)) }
                .catch { Logger3.logMessage(TAG, "getUserInfo: $it") }
                .collect(StudyStatsCollector(userId, this@ParentFragment, 0))
        }
        lifecycleScope.launch {
            flow { emit(studyModel.getDailyAccuracy(userId)) }
                .catch { Logger3.logMessage(TAG, "getDailyAccuracy: $it") }
                .collect(StudyStatsCollector(userId, this@ParentFragment, 1))
        }
        lifecycleScope.launch {
            flow { emit(studyModel.getPracticeSummary(userId)) }
                .catch { Logger3.logMessage(TAG, "getPracticeSummary: $it") }
                .collect(StudyStatsCollector(userId, this@ParentFragment, 2))
        }
    }

    suspend fun loadSubjects(userId: String) {
        // The CancellationException clause comes first so cancellation propagates; the general
        // Exception clause would otherwise swallow it.
        val subjects = try {
            flow { emit(studyModel.getSubjectsOfUser(userId)) }.first()
        } catch (c: CancellationException) {
            throw c
        } catch (e: Exception) {
            LogUtils.logError(TAG, "getSubjectList: $e")
            return
        }
        // The selected child may have changed during the request; stale subjects are dropped so
        // they don't overwrite the newer list.
        if (userId != childId) {
            return
        }
        // An empty response clears the list, and no stats request is made.
        if (subjects.isEmpty()) {
            adapter.setItems(mutableListOf<SubjectBean>())
            return
        }
        // Module ids are comma-joined, e.g. module_ids 3 and 7 give "3,7".
        val ids = subjects.joinToString(",") { it.module_id.toString() }
        val stats = try {
            flow { emit(studyModel.getModuleStatsOfUser(userId, ids)) }.first()
        } catch (c: CancellationException) {
            throw c
        } catch (e: Exception) {
            LogUtils.logError(TAG, "getModuleStats: $e")
            if (userId == childId) {
                // Stats are not attached on this path, so filterSubjects sees only whatever
                // moduleStats the subjects already carry.
                adapter.setItems(filterSubjects(subjects).toMutableList())
            }
            return
        }
        // A second stale check, because the selection can change during the stats request too.
        if (userId != childId) {
            return
        }
        // Every subject is compared with every stat. Only stats with answers are attached, and if
        // several share a module_id, the last matching one wins.
        for (sub in subjects) {
            for (st in stats) {
                if (sub.module_id == st.module_id && st.answer_count > 0) {
                    sub.moduleStats = st
                }
            }
        }
        adapter.setItems(filterSubjects(subjects).toMutableList())
    }

    override fun onResume() {
        super.onResume()
        if (binding != null) {
            val scrim = binding!!.statusBarScrim
            val activity = requireActivity()
            SystemBarUtils.setTransparentStatusBar(activity)
            // Light status- and navigation-bar appearance asks the system for dark bar icons over
            // the transparent bars.
            WindowInsetsControllerCompat(activity.getWindow(), activity.getWindow().getDecorView())
                .setAppearanceLightStatusBars(true)
            WindowInsetsControllerCompat(activity.getWindow(), activity.getWindow().getDecorView())
                .setAppearanceLightNavigationBars(true)
            SystemBarUtils.hideStatusBarBackground(scrim)
            // The scrim is as tall as the status bar.
            ViewCompat.setOnApplyWindowInsetsListener(scrim) { v, insets ->
                v.updateLayoutParams { height = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top }
                insets
            }
            ViewCompat.requestApplyInsets(scrim)
            SystemBarUtils.applyWindowInsets(binding!!.topViewParent)
            val scrollY = binding!!.nestedScrollView.getScrollY()
            // The scrim's alpha is set from the current scroll offset, so it matches the position
            // when the screen returns.
            SystemBarUtils.setBackgroundAlpha(
                scrim,
                scrollY,
                (bottomInsetPx.value as Number).toInt(),
                (topInsetPx.value as Number).toInt()
            )
        }
        // This runs on every resume, even without a binding, so the child's data reloads each time
        // the screen comes back.
        bindChildInfo()
    }

    val bottomInsetPx: Lazy<Any?> = lazy { DisplayUtils.dpToPx(0f) }
    /**
     * The first read calls requireContext, so it must happen while attached; initView and onResume
     * both read it.
     */
    val topInsetPx: Lazy<Any?> = lazy { DisplayUtils.getStatusBarHeight(requireContext()) }
}
