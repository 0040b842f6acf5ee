/*
 * Builds the exam page, which has three linked selectors (system, textbook edition and subject
 * pages) plus a title over a ViewPager2. loadSystemSubjects fetches a SystemSubjectsResponse
 * through StudyCenterViewModel. applySystemData fills the system and edition indicators from it.
 * updateSubjectPages then rebuilds the subject tabs and pager for the current system and edition.
 * selectSystem and selectEdition animate their indicator, store the new choice in shared fields
 * and rebuild the pages; the filter overlay calls them in that order. onResume reapplies or
 * reloads the data when the logged-in student's system code differs from the one recorded in
 * applySystemData. onDestroyView cancels the animators and drops view-bound state.
 */
package unnamed

import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.view.doOnLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.renvenia.base_library.widget.indicator.magicindicator.MagicIndicator
import com.renvenia.base_library.widget.loadinglayout.LoadingLayout
import com.renvenia.base_library.widget.roundimageview.RoundImageView
import com.renvenia.tac.R
import com.renvenia.tac.model.bean.study.SubjectBean
import com.renvenia.tac.model.bean.study.SystemSubjectsResponse
import com.renvenia.tac.ui.exam.view.ExamFilterOverlayView
import com.google.android.material.appbar.AppBarLayout
import kotlinx.coroutines.launch

class StudentExamFragment() : BaseViewBindingFragment<ExamPageHolder>() {

    /**
     * Finds each required child by ID and calls ErrorUtils.throwNullPointer with the resource name
     * of any that is missing. The found views are passed to ExamPageHolder in constructor order.
     * flSubjectBg, llSystemAndTextbook and rlExamTitle are checked but not kept.
     */
    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): ExamPageHolder {

        // Inflated with no parent; the root is later cast to LinearLayout, so the layout's top
        // element must be one.
        val rootView = inflater.inflate(R.layout.student_fragment_exam, null, false)
        val appBarLayout =
            ViewBindingUtils.findChildViewById(R.id.appBarLayout, rootView) as AppBarLayout?
        if (appBarLayout == null) {
            ErrorUtils.throwNullPointer(
                "Missing required view with ID: ".plus(
                    rootView.resources.getResourceName(
                        R.id.appBarLayout
                    )
                )
            )
        }

        val appBarLayout1 = appBarLayout

        val examFilterOverlay =
            ViewBindingUtils.findChildViewById(R.id.exam_filter_overlay, rootView) as ExamFilterOverlayView?
        if (examFilterOverlay == null) {
            ErrorUtils.throwNullPointer(
                "Missing required view with ID: ".plus(
                    rootView.resources.getResourceName(
                        R.id.exam_filter_overlay
                    )
                )
            )
        }

        val examFilterOverlay1 = examFilterOverlay

        ViewBindingUtils.findChildViewById(R.id.flSubjectBg, rootView) as FrameLayout?
            ?: ErrorUtils.throwNullPointer(
                "Missing required view with ID: ".plus(
                    rootView.resources.getResourceName(
                        R.id.flSubjectBg
                    )
                )
            )

        val indicatorSubject =
            ViewBindingUtils.findChildViewById(R.id.indicator_subject, rootView) as MagicIndicator?
        if (indicatorSubject == null) {
            ErrorUtils.throwNullPointer(
                "Missing required view with ID: ".plus(
                    rootView.resources.getResourceName(
                        R.id.indicator_subject
                    )
                )
            )
        }

        val indicatorSubject1 = indicatorSubject

        val indicatorSystem =
            ViewBindingUtils.findChildViewById(R.id.indicator_system, rootView) as MagicIndicator?
        if (indicatorSystem == null) {
            ErrorUtils.throwNullPointer(
                "Missing required view with ID: ".plus(
                    rootView.resources.getResourceName(
                        R.id.indicator_system
                    )
                )
            )
        }

        val indicatorSystem1 = indicatorSystem

        val indicatorTextbookVersion =
            ViewBindingUtils.findChildViewById(R.id.indicator_textbook_version, rootView) as MagicIndicator?
        if (indicatorTextbookVersion == null) {
            ErrorUtils.throwNullPointer(
                "Missing required view with ID: ".plus(
                    rootView.resources.getResourceName(
                        R.id.indicator_textbook_version
                    )
                )
            )
        }

        val indicatorTextbookVersion1 = indicatorTextbookVersion

        val ivProfile =
            ViewBindingUtils.findChildViewById(R.id.ivProfile, rootView) as RoundImageView?
        if (ivProfile == null) {
            ErrorUtils.throwNullPointer(
                "Missing required view with ID: ".plus(
                    rootView.resources.getResourceName(
                        R.id.ivProfile
                    )
                )
            )
        }

        val ivProfile1 = ivProfile

        val llComboTests =
            ViewBindingUtils.findChildViewById(R.id.llComboTests, rootView) as LinearLayout?
                ?: ErrorUtils.throwNullPointer(
                    "Missing required view with ID: ".plus(
                        rootView.resources.getResourceName(
                            R.id.llComboTests
                        )
                    )
                )

        ViewBindingUtils.findChildViewById(R.id.llSystemAndTextbook, rootView) as LinearLayout?
            ?: ErrorUtils.throwNullPointer(
                "Missing required view with ID: ".plus(
                    rootView.resources.getResourceName(
                        R.id.llSystemAndTextbook
                    )
                )
            )

        val llSystemTextbookIndicatorLayout =
            ViewBindingUtils.findChildViewById(R.id.llSystemTextbookIndicatorLayout, rootView) as LinearLayout?
        if (llSystemTextbookIndicatorLayout == null) {
            ErrorUtils.throwNullPointer(
                "Missing required view with ID: ".plus(
                    rootView.resources.getResourceName(
                        R.id.llSystemTextbookIndicatorLayout
                    )
                )
            )
        }

        val llSystemTextbookIndicatorLayout1 = llSystemTextbookIndicatorLayout

        val loadingLayout =
            ViewBindingUtils.findChildViewById(R.id.loadingLayout, rootView) as LoadingLayout?
        if (loadingLayout == null) {
            ErrorUtils.throwNullPointer(
                "Missing required view with ID: ".plus(
                    rootView.resources.getResourceName(
                        R.id.loadingLayout
                    )
                )
            )
        }

        val loadingLayout1 = loadingLayout

        ViewBindingUtils.findChildViewById(R.id.rlExamTitle, rootView) as RelativeLayout?
            ?: ErrorUtils.throwNullPointer(
                "Missing required view with ID: ".plus(
                    rootView.resources.getResourceName(
                        R.id.rlExamTitle
                    )
                )
            )

        val tvSystemTextbook =
            ViewBindingUtils.findChildViewById(R.id.tvSystemTextbook, rootView) as TextView?
        if (tvSystemTextbook == null) {
            ErrorUtils.throwNullPointer(
                "Missing required view with ID: ".plus(
                    rootView.resources.getResourceName(
                        R.id.tvSystemTextbook
                    )
                )
            )
        }

        val tvSystemTextbook1 = tvSystemTextbook

        val viewPager2 =
            ViewBindingUtils.findChildViewById(R.id.viewPager2, rootView) as ViewPager2?
        if (viewPager2 == null) {
            ErrorUtils.throwNullPointer(
                "Missing required view with ID: ".plus(
                    rootView.resources.getResourceName(
                        R.id.viewPager2
                    )
                )
            )
        }

       // Argument order must match ExamPageHolder's constructor exactly, since several arguments
       // share a type (three MagicIndicators, two LinearLayouts).
       return ExamPageHolder(rootView as LinearLayout,appBarLayout1,examFilterOverlay1,indicatorSubject1,indicatorSystem1,indicatorTextbookVersion1,ivProfile1,llComboTests,
            llSystemTextbookIndicatorLayout1,loadingLayout1,tvSystemTextbook1,viewPager2

       )

    }

    /** ViewModel keyed to this fragment. */
    lateinit var viewModel: StudyCenterViewModel

    /**
     * Last successful response. onDestroyView does not clear it, so onResume can reapply it to a
     * new view without a request.
     */
    @JvmField
    var systemSubjects: SystemSubjectsResponse? = null
    /**
     * Set true when a response is applied and reset to false in onDestroyView.
     */
    var loaded = false
    /**
     * Stays null until applySystemData runs for a logged-in student, so onResume makes no
     * comparison before the first load.
     */
    private var lastSystemCode : String? = null  // 记录上次刷新时的 system，用于检测变化
    /**
     * Captured from the indicator's onStart so that onResume and onDestroyView can cancel a
     * running system animation.
     */
    @JvmField
    var systemAnimator: ValueAnimator? = null
    /**
     * Holds the edition indicator's animation started in selectEdition; applyEditions and
     * onDestroyView cancel it.
     */
    @JvmField
    var subjectAnimator: ValueAnimator? = null
    /**
     * The order here is the tab order of the system indicator; indexes into it are the from and to
     * positions of its animation.
     */
    @JvmField
    var systemCodes: List<String> = emptyList()
    /**
     * Editions of the selected system in indicator order; selectEdition ignores any edition not
     * listed here.
     */
    private var editionNames: List<String> = emptyList()
    /**
     * Subjects currently backing the pager; the overlay and selectEdition look up pages by
     * compatModuleName in this list.
     */
    private var subjectBeans: List<SubjectBean> = emptyList()
    /**
     * An empty string means no system is selected, and updateSubjectPages then shows no pages.
     */
    @JvmField
    var selectedSystem = ""
    /**
     * Empty when the system has no editions; updateTitle then shows the system code alone.
     */
    @JvmField
    var selectedEdition = ""

    override fun initData() {

        viewModel = ViewModelProvider(this)[StudyCenterViewModel::class.java]

        // The launched coroutine reads viewLifecycleOwner when it registers its observer, so the
        // fragment's view must exist by then.
        loadSystemSubjects()

    }

    override fun initView() {}

    override fun initListener() {

        NetworkUtils.loadRoundImage(this@StudentExamFragment, binding?.ivProfile)

        // The listeners below need the binding; without it, none are attached.
        val b = binding ?: return

        b.loadingLayout.setOnRetryClickListener { loadSystemSubjects() }
        // Each FragmentClickListener2 gets this fragment and its own number: 1 for the profile
        // image, 2 for the combo-tests row and 3 for the indicator row.
        b.ivProfile.setScaleClickListener(0.86f, FragmentClickListener2(this, 1))
        b.llComboTests.setScaleClickListener(0.94f, FragmentClickListener2(this, 2))
        // 布局完成后把系统+教材切换指示器平移到父布局底部之外
        b.llSystemTextbookIndicatorLayout.doOnLayout {
            // Example: a parent 800 px high and a view whose top is at 650 gives 150, so the
            // view's top lands on the parent's bottom edge. The view is made visible only after
            // this offset is set.
            it.translationY = getRemainingHeight(it)
            it.visibility = View.VISIBLE
        }
        b.appBarLayout.addOnOffsetChangedListener(pageChangeListener)
        // The order matters. selectSystem resets editions to the first one and the pager to page
        // 0. selectEdition then rebuilds the pages again. Only after that is the subject page
        // found by name. An empty edition keeps whatever selectSystem chose, and an unknown
        // subject name leaves the page unchanged.
        b.examFilterOverlay.setSelectionListener { system, edition, subjectName ->
            selectSystem(system)
            if (edition.isNotEmpty()) selectEdition(edition)
            val page = subjectBeans.indexOfFirst { it.compatModuleName == subjectName }
            if (page >= 0) binding?.viewPager2?.currentItem = page
        }
        b.llSystemTextbookIndicatorLayout.setOnClickListener(FragmentClickListener2(this, 3))

    }

    /**
     * Does nothing if code is already selected or is not in systemCodes. The animation starts from
     * the old index, or 0 if the old system is not listed; with codes [A, B, C], moving from A to
     * C animates 0 to 2.
     */
    fun selectSystem(code: String) {

        if (selectedSystem == code) return

        val fromIndex = systemCodes.indexOf(selectedSystem).takeIf{it >=0}?:0
        val toIndex  = systemCodes.indexOf(code).takeIf{it >=0}
        if(toIndex == null)return

        selectedSystem = code

        IndicatorAnimator.animateIndicator(binding?.indicatorSystem, fromIndex, toIndex,
        onStart = { animator -> systemAnimator = animator },
        onEnd = ClearCallbackFunction(this, 0))

        // While systemSubjects is null, the edition and page updates are skipped, even though
        // selectedSystem has already changed.
        systemSubjects?.let { subjects ->
            val editions = subjects.editionsForSystem(code)
            if (editions.isNotEmpty()) {
                binding?.indicatorTextbookVersion?.visibility = View.VISIBLE
                // Setting the first edition before applyEditions makes its keep-if-valid check
                // keep this edition rather than a choice carried over from the previous system.
                selectedEdition = editions.first()
                applyEditions(editions)
            } else {
                binding?.indicatorTextbookVersion?.visibility = View.GONE
                editionNames = emptyList()
                selectedEdition = ""
            }
            updateTitle()
            // With no preferred module, the rebuilt pager returns to page 0.
            updateSubjectPages(null)
        }

    }

    fun selectEdition(edition: String) {
        // Returns early if the edition is unchanged or is not among editionNames.
        if (selectedEdition == edition) return

        val fromIndex = editionNames.indexOf(selectedEdition).takeIf { it>=0 }?:0
        val toIndex = editionNames.indexOf(edition).takeIf { it >=0 }?:return
        selectedEdition = edition

        // Read before the pages are rebuilt. updateSubjectPages can then reopen the same subject
        // in the new edition, or fall back to page 0 if that edition lacks it.
        val currentModuleName = subjectBeans.getOrNull(binding?.viewPager2?.currentItem ?: 0)?.compatModuleName

        IndicatorAnimator.animateIndicator(
            binding?.indicatorTextbookVersion,fromIndex,toIndex,
            onStart = { animator -> subjectAnimator = animator },
            onEnd = ClearCallbackFunction(this, 1)
        )

        updateSubjectPages(currentModuleName)
    }

    // ---- Data ----
    fun loadSystemSubjects() {

        // When not logged in, shows the error state with a tip and makes no request. Otherwise it
        // shows loading, asks the model to preload and observes examSubjectResult. The
        // hasObservers check stops retries and onResume reloads from adding a second observer.
        lifecycleScope.launch {

            if (!TacAccountManager.isLoggedIn()) {
                binding?.loadingLayout?.let {
                    LoadingLayout.showError(it)
                    it.setTip(getString(R.string.debug_not_logged_in))
                }
                return@launch
            }

            binding?.loadingLayout?.let { LoadingLayout.showLoading(it) }
            viewModel.preloadExamSubject()
            if (!viewModel.examSubjectResult.hasObservers()) viewModel.examSubjectResult.observe(viewLifecycleOwner){
                // On success, stores and applies the response, builds pages for the default system
                // and edition, and shows the content. On error, shows the message as the retry tip
                // and logs it.
                it.onSuccessResult {
                    systemSubjects = this
                    loaded = true
                    applySystemData(this)
                    updateSubjectPages(null)
                    binding?.loadingLayout?.let { LoadingLayout.showContent(it) }
                }?.onErrorResult {
                    binding?.loadingLayout?.let {
                        LoadingLayout.showError(it)
                        it.setTip(message!!)
                    }
                    TacLog.e("toRetrieveFloat", this.toString())
                }
            }

        }

    }
    /**
     * Resets the selection to the first available system, or to empty when there are none. It
     * rebinds the system indicator and editions, jumps the indicator to the selected index without
     * animation, and refreshes the title. It does not rebuild pages, so callers follow it with
     * updateSubjectPages.
     */
    fun applySystemData(response: SystemSubjectsResponse) {
        systemCodes = response.availableSystemCodes().toMutableList()
        selectedSystem = systemCodes.firstOrNull() ?: ""

        // System indicator
        val systemNavigator = MagicIndicatorNavigator(requireContext()).apply {
            adapter = SystemNavigatorAdapter(this@StudentExamFragment)
        }
        binding?.indicatorSystem?.bindNavigator(systemNavigator, null)

        // Textbook editions
        val editions = response.editionsForSystem(selectedSystem)
        if (editions.isNotEmpty()) {
            binding?.indicatorTextbookVersion?.visibility = View.VISIBLE
            applyEditions(editions)
        } else {
            selectedEdition = ""
            binding?.indicatorTextbookVersion?.visibility = View.GONE
        }

        val systemIndex = systemCodes.indexOf(selectedSystem)
            .takeIf { it >= 0 }
            ?: 0
        binding?.indicatorSystem?.onPageSelected(systemIndex)
        // The scroll offset is applied again once the indicator has been laid out.
        binding?.indicatorSystem?.doOnLayout {
            binding?.indicatorSystem?.onPageScrolled(0f, systemIndex)
        }

        updateTitle()

        // 记录当前 system，用于后续 onResume 检测变化
        if (TacAccountManager.isLoggedIn() && TacAccountManager.isStudent()) {
            // Recorded only for logged-in students. A missing code is stored as an empty string,
            // which is not null, so onResume's comparison becomes active.
            lastSystemCode = TacAccountManager.currentAccount?.user?.student_info?.system_code ?: ""
        }
    }

    /**
     * Keeps the current edition if it is in the new list, otherwise takes the first; with editions
     * [X, Y] and Y selected, the indicator binds at index 1. Any running edition animation is
     * cancelled before rebinding so it cannot keep driving the indicator. The title is refreshed
     * after layout, by which time the selection is final.
     */
    private fun applyEditions(editions: List<String>) {
        editionNames = editions
        subjectAnimator?.cancel()
        subjectAnimator = null
        // Preserve user selection if it's still valid, otherwise default to first
        if (selectedEdition !in editions) {
            selectedEdition = editions.firstOrNull() ?: ""
        }

        val initialEditionIdx = editions.indexOf(selectedEdition).takeIf { it >= 0 } ?: 0
        val editionNavigator = MagicIndicatorNavigator(requireContext()).apply {
            adapter = SystemNavigatorAdapter(this@StudentExamFragment, editions, false)
        }
        binding?.indicatorTextbookVersion?.bindNavigator(editionNavigator, null)
        binding?.indicatorTextbookVersion?.onPageSelected(initialEditionIdx)

        binding?.indicatorTextbookVersion?.doOnLayout {
            binding?.indicatorTextbookVersion?.onPageScrolled(0f, initialEditionIdx)
            updateTitle()
        }
    }

    fun updateSubjectPages(preferredModule: String?) {

        // 按体系和教材版本取学科列表
        val response = systemSubjects
        val newSubjects: List<SubjectBean> = when {
            response == null -> emptyList() // 无响应
            selectedSystem.isEmpty() -> emptyList()
            else -> response.subjectsForEditionPage(selectedSystem, selectedEdition)
        }

        // An empty list (no response, no selected system, or no subjects for the edition) clears
        // subjectBeans and detaches the pager adapter.
        if (newSubjects.isEmpty()) {
            Logger3.i(TAG, "updateSubjectPages: no subjects")
            subjectBeans = emptyList()
            binding?.viewPager2?.adapter = null
            return
        }
        val response2 = systemSubjects ?: run {
            Logger3.i(TAG, "updateSubjectPages: no response"); return
        }
        subjectBeans = newSubjects

        val navigator = MagicIndicatorNavigator(requireContext()).apply {
            adapter = SubjectTabAdapter(
                newSubjects, CommonUtils.applyDimensionOffset(12f, 0.5f, 1).toInt(), newSubjects.size - 1, this@StudentExamFragment, 6
            )
        }
        // The subject tabs are bound to the pager so that tab and page positions move together.
        binding?.let { it.indicatorSubject.bindNavigator(navigator, it.viewPager2) }

        // Receives a copy of editionNames, so later reassignment of that field does not change the
        // adapter's list.
        binding?.viewPager2?.adapter = SubjectPagerAdapter(
            this@StudentExamFragment,
            selectedSystem,
            newSubjects,
            ArrayList(editionNames),
            selectedEdition,
            response2
        )

        val targetIdx = if (preferredModule != null) {
            newSubjects.indexOfFirst { it.compatModuleName == preferredModule }.takeIf { it >= 0 }
                ?: 0
        } else {
            0
        }
        // The list is non-empty here, so the clamp range is valid; with 5 subjects, any target is
        // kept within 0 to 4.
        binding?.viewPager2?.setCurrentItem(targetIdx.coerceIn(0, newSubjects.size - 1), false)

    }

    /** Turns the subject pager to page index (a subject tab was clicked). */
    fun selectSubjectPage(index: Int) {
        binding?.viewPager2?.currentItem = index
    }

    private fun updateTitle() {
        // With an edition, the title is system-edition: system JINGSAI (matched ignoring case)
        // with edition B gives 竞赛-B in Chinese and Contest-B otherwise. Without an edition, the
        // raw system code is shown.
        val title = if (selectedEdition.isNotEmpty()) {
            val sysLabel = if (selectedSystem.uppercase() == "JINGSAI".uppercase()) {
                if (LanguageUtils.isLanguage("zh")) "竞赛" else "Contest"
            } else selectedSystem
            "$sysLabel-$selectedEdition"
        } else {
            selectedSystem
        }
        binding?.tvSystemTextbook?.text = title
    }

    /**
     * Reapplies the system bars and avatar on every resume. For logged-in students only, it
     * compares the account's system code with lastSystemCode, ignoring case. On a change, it
     * cancels the system animation and hides the filter panel at once. It then either reapplies
     * the cached response with pages starting from page 0, or reloads when nothing is cached.
     */
    override fun onResume() {
        super.onResume()

        binding?.root?.let { safeV ->
            SystemBarUtils.setupFragmentBars(requireActivity(), safeV)
        }
        binding?.let { NetworkUtils.loadAvatar(it.ivProfile, this) }
        // 仅登录学生角色生效，非登录不刷新
        if (!TacAccountManager.isLoggedIn() || !TacAccountManager.isStudent()) return

        val currentSystemCode = TacAccountManager.currentAccount?.user?.student_info?.system_code ?: ""
        if (lastSystemCode != null && !lastSystemCode.equals(currentSystemCode, ignoreCase = true)) {

            lastSystemCode = currentSystemCode
            // 取消旧动画
            systemAnimator?.cancel()
            systemAnimator = null
            // 隐藏筛选面板
            binding?.examFilterOverlay?.hidePanel(true)

            systemSubjects?.let {
                // 有缓存时直接重新应用
                applySystemData(it)
                updateSubjectPages(null)

            } ?: loadSystemSubjects()
        }

    }

    /**
     * Cancels both animators and detaches the offset listener and pager adapter before
     * super.onDestroyView. systemSubjects, the selections and lastSystemCode remain for the next
     * view; loaded and subjectBeans are reset.
     */
    override fun onDestroyView() {
        systemAnimator?.cancel()
        subjectAnimator?.cancel()
        systemAnimator = null
        subjectAnimator = null
        binding?.examFilterOverlay?.hidePanel(true)
        binding?.appBarLayout?.removeOnOffsetChangedListener(pageChangeListener)
        binding?.viewPager2?.adapter = null
        loaded = false
        subjectBeans = emptyList()
        super.onDestroyView()
    }

    /** AppBarLayout 偏移监听。 */
    private val pageChangeListener = OffsetChangedListener(this@StudentExamFragment)

    companion object {
        private const val TAG = "StudentFragment3Exam"

        /** 父布局高度减去 view 顶部位置；没有父布局时返回 view 自身高度。 */
        @JvmStatic
        fun getRemainingHeight(view: View): Float {
            // A parent that is not a View, such as the view root, also falls back to the view's
            // own height.
            val parent = view.parent as? View ?: return view.height.toFloat()
            return (parent.height - view.top).toFloat()
        }
    }

}
