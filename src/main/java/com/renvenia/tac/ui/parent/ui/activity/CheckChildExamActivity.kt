/*
 * Shows a child's exam subjects to a parent, filtered by a system and an edition that are picked
 * through tab indicators and a filter overlay. initViewModel asks StudyCenterViewModel to preload
 * the exam subjects. A successful LiveData result goes to applySubjects, which builds the system
 * tabs and calls selectSystem, while an error shows the error page. selectSystem cascades: it
 * picks the system's first edition through updateEditions, refreshes the title and rebuilds the
 * subject tabs and ViewPager2 pages in updateSubjectPages. selectEdition does the same, but
 * reopens the current subject when the new edition has it. The selection fields are shared mutable
 * state, and subjectsResponse must be set before selectSystem can load editions or pages.
 */
package com.renvenia.tac.ui.parent.ui.activity

import unnamed.CommonUtils

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.renvenia.base_library.widget.indicator.magicindicator.MagicIndicator
import com.renvenia.base_library.widget.loadinglayout.LoadingLayout
import com.renvenia.tac.R
import com.renvenia.tac.model.bean.study.SubjectBean
import com.renvenia.tac.model.bean.study.SystemSubjectsResponse
import com.renvenia.tac.ui.exam.view.ExamFilterOverlayView
import com.google.android.material.appbar.AppBarLayout
import kotlinx.coroutines.launch
import unnamed.ActivityParentCheckChildExamBinding
import unnamed.BaseActivity
import unnamed.CheckChildExamPagerAdapter
import unnamed.DisplayUtils
import unnamed.IndicatorAnimator
import unnamed.LanguageUtils
import unnamed.LogUtils
import unnamed.MagicIndicatorNavigator
import unnamed.StudyCenterViewModel
import unnamed.SubjectTabAdapter
import unnamed.TabTitleAdapter
import com.renvenia.tac.ui.student.ui.activity.TacResponse
import unnamed.ViewLookup
import kotlin.math.abs

class CheckChildExamActivity : BaseActivity<ActivityParentCheckChildExamBinding>() {

    /**
     * Set in initViewModel, so the safe calls skip any request made before that.
     */
    var viewModel: StudyCenterViewModel? = null

    private var userId = ""
    private var nickname = ""
    /**
     * Read from the intent extra, and compared ignoring case in applySubjects to pick the first
     * system shown.
     */
    var systemCode = ""

    // Current filter UI state (TabClickListener reads the systems)
    @JvmField
    var systems = listOf<String>()
    /**
     * Editions of the selected system, in tab order; selectEdition and the layout listener in
     * updateEditions use indexes into this list to move the edition indicator.
     */
    private var editions = listOf<String>()
    /**
     * Subjects behind the current ViewPager2 pages, so selectEdition can read the module name of
     * the page being viewed.
     */
    private var subjects = listOf<SubjectBean>()

    // Current exam info
    var selectedSystem = ""
    /**
     * Empty when the selected system has no editions; updateTitle then shows the system alone.
     */
    var selectedEdition = ""

    /**
     * Null until the first successful load; selectSystem stops before editions and pages while it
     * is null.
     */
    var subjectsResponse: SystemSubjectsResponse? = null

    /**
     * Runs the entry slide and fade; it is cancelled before a new run and in onDestroy.
     */
    private var fadeAnimator: ValueAnimator? = null
    private var indicatorAnimator: ValueAnimator? = null

    // 入场动画是否已执行
    var entryAnimated = false

    // AppBarLayout 偏移变化监听器
    private val appBarOffsetListener = AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
        val range = appBarLayout.totalScrollRange
        // Maps the collapse to 0 (expanded) up to 1 (fully collapsed), with a guard against
        // division by zero. For example, a range of 200 and an offset of -50 give 0.25, so the
        // title alpha is 0.75.
        val fraction = if (range == 0) 0f else abs(verticalOffset).toFloat() / range
        binding.tvTitle.alpha = 1f - fraction
    }

    /**
     * Inflates the layout without a parent and looks up each required view in turn. missingId is
     * set before each lookup, so when a lookup returns null, return@run leaves the block and the
     * exception names that id. Some views are only checked for presence and are not passed to the
     * binding.
     */
    override fun getViewBinding(inflater: LayoutInflater): ActivityParentCheckChildExamBinding {
        val view = inflater.inflate(R.layout.activity_parent_check_child_exam, null, false)
        var missingId = R.id.appBarLayout
        run {
            val appBarLayout = ViewLookup.findChildViewById(R.id.appBarLayout, view) as AppBarLayout? ?: return@run
            missingId = R.id.exam_filter_overlay
            val examFilterOverlay =
                ViewLookup.findChildViewById(R.id.exam_filter_overlay, view) as ExamFilterOverlayView? ?: return@run
            missingId = R.id.flSubjectBg
            ViewLookup.findChildViewById(R.id.flSubjectBg, view) as FrameLayout? ?: return@run
            missingId = R.id.indicator_subject
            val indicatorSubject =
                ViewLookup.findChildViewById(R.id.indicator_subject, view) as MagicIndicator? ?: return@run
            missingId = R.id.indicator_system
            val indicatorSystem =
                ViewLookup.findChildViewById(R.id.indicator_system, view) as MagicIndicator? ?: return@run
            missingId = R.id.indicator_textbook_version
            val indicatorTextbookVersion =
                ViewLookup.findChildViewById(R.id.indicator_textbook_version, view) as MagicIndicator? ?: return@run
            missingId = R.id.ivBack
            val ivBack = ViewLookup.findChildViewById(R.id.ivBack, view) as ImageView? ?: return@run
            missingId = R.id.llSystemAndTextbook
            ViewLookup.findChildViewById(R.id.llSystemAndTextbook, view) as LinearLayout? ?: return@run
            missingId = R.id.llSystemTextbookIndicatorLayout
            val llSystemTextbookIndicatorLayout =
                ViewLookup.findChildViewById(R.id.llSystemTextbookIndicatorLayout, view) as LinearLayout?
                    ?: return@run
            missingId = R.id.loadingLayout
            val loadingLayout = ViewLookup.findChildViewById(R.id.loadingLayout, view) as LoadingLayout? ?: return@run
            missingId = R.id.rl_head
            ViewLookup.findChildViewById(R.id.rl_head, view) as RelativeLayout? ?: return@run
            missingId = R.id.tvSystemTextbook
            val tvSystemTextbook = ViewLookup.findChildViewById(R.id.tvSystemTextbook, view) as TextView? ?: return@run
            missingId = R.id.tvTitle
            val tvTitle = ViewLookup.findChildViewById(R.id.tvTitle, view) as TextView? ?: return@run
            missingId = R.id.viewPager2
            val viewPager2 = ViewLookup.findChildViewById(R.id.viewPager2, view) as ViewPager2? ?: return@run
            return ActivityParentCheckChildExamBinding(
                view as LinearLayout,
                appBarLayout,
                examFilterOverlay,
                indicatorSubject,
                indicatorSystem,
                indicatorTextbookVersion,
                ivBack,
                llSystemTextbookIndicatorLayout,
                loadingLayout,
                tvSystemTextbook,
                tvTitle,
                viewPager2,
            )
        }
        // Reached only when one of the lookups above returned null.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun initListener() {
        binding.ivBack.setOnClickListener {
            finish()
        }

        // Shows the loading page again; the new result arrives through the observer set up in
        // initViewModel.
        binding.loadingLayout.setOnRetryClickListener {
            handleEmpty(loading = true)
            viewModel?.preloadExamSubject()
        }

        // Set initial position (hidden below) for entry animation
        with(binding.llSystemTextbookIndicatorLayout) {
            // getTranslationFromBottom reads the parent height and the view top, which are only
            // valid after layout. The bar is placed at once if it is laid out, and otherwise on
            // its next layout.
            if (isLaidOut && !isLayoutRequested) {
                translationY = getTranslationFromBottom(this)
                alpha = 0.0f
                visibility = View.VISIBLE
                binding.tvTitle.alpha = 1.0f
                binding.tvTitle.visibility = View.VISIBLE
            } else {
                addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
                    // Only the first layout places the bar; later layouts keep its position.
                    if (entryAnimated) return@addOnLayoutChangeListener
                    translationY = getTranslationFromBottom(this)
                    alpha = 0.0f
                    visibility = View.VISIBLE
                    binding.tvTitle.alpha = 1.0f
                    binding.tvTitle.visibility = View.VISIBLE
                    // Marks the bar as placed, so later layouts do not push it back below the
                    // parent after it has animated in.
                    entryAnimated = true
                }
            }
        }

        // Fades the child's name as the app bar collapses.
        binding.appBarLayout.addOnOffsetChangedListener(appBarOffsetListener)

        // Empty values from the overlay are ignored. The system is applied before the edition,
        // because selectSystem replaces the editions list that selectEdition searches for the new
        // index.
        binding.examFilterOverlay.setSelectionListener { system, edition, _ ->
            if (system.isNotEmpty()) {
                selectSystem(system)
            }
            if (edition.isNotEmpty()) {
                selectEdition(edition)
            }
        }
        // Filter trigger
        binding.llSystemTextbookIndicatorLayout.setOnClickListener {
            // Before the response arrives, the overlay gets an empty system list. A tap while the
            // panel is open closes it.
            if (binding.examFilterOverlay.visibility == View.VISIBLE) {
                binding.examFilterOverlay.hidePanel(animate = true)
            } else {
                // Hands the panel the current system, edition, subject page and response, so it
                // opens on the current selection.
                binding.examFilterOverlay.showPanel(
                    selectedSystem,
                    selectedEdition,
                    binding.viewPager2.currentItem,
                    systems,
                    subjectsResponse,
                )
            }
        }
    }

    override fun initView() {
        // Missing extras become empty strings; an empty systemCode makes applySubjects fall back
        // to the first system.
        userId = intent.getStringExtra("userId") ?: ""
        nickname = intent.getStringExtra("nickname") ?: ""
        systemCode = intent.getStringExtra("systemCode") ?: ""

        binding.tvTitle.text = nickname
    }

    override fun initViewModel(bundle: Bundle?) {
        viewModel = ViewModelProvider(this)[StudyCenterViewModel::class.java]
        // The exam subjects arrive through LiveData, for the first load and for each retry.
        viewModel?.examSubjectResult?.observe(this) { result ->
            when (result) {
                is TacResponse.Success -> applySubjects(result.data)
                is TacResponse.Error -> LoadingLayout.showError(binding.loadingLayout)
            }
        }
        // Shows the loading page before the request, so the screen is never blank while the
        // request runs.
        lifecycleScope.launch {
            handleEmpty(loading = true)
            viewModel?.preloadExamSubject()
        }
    }

    /** The loading page while a load runs, otherwise the empty page (its retry reloads). */
    fun handleEmpty(loading: Boolean) {
        if (loading) {
            LoadingLayout.showLoading(binding.loadingLayout)
        } else {
            LoadingLayout.showEmpty(binding.loadingLayout)
        }
    }

    /**
     * Shows the systems that have exam subjects and opens the child's own system (extra
     * systemCode), or the first one when the child's system has none.
     */
    private fun applySubjects(response: SystemSubjectsResponse) {
        // Stored first, because selectSystem and updateSubjectPages read it.
        subjectsResponse = response
        systems = response.availableSystemCodes()
        // No system with exam subjects: the empty page is shown and no tabs are built.
        if (systems.isEmpty()) {
            handleEmpty(loading = false)
            return
        }
        LoadingLayout.showContent(binding.loadingLayout)
        val systemNavigator = MagicIndicatorNavigator(this@CheckChildExamActivity).apply {
            adapter = TabTitleAdapter(systems, this@CheckChildExamActivity, 12)
        }
        binding.indicatorSystem.bindNavigator(systemNavigator, null)
        // For example, systems ["X", "Y"] with systemCode "y" open "Y"; with systemCode "Z" they
        // open "X".
        val initialSystem = systems.firstOrNull { it.equals(systemCode, ignoreCase = true) } ?: systems.first()
        // Cleared so that selectSystem applies the system again after a reload.
        selectedSystem = ""
        selectSystem(initialSystem)
        animateEntry()
    }

    /** Entry animation: the system and edition bar slides up from below its parent and fades in. */
    private fun animateEntry() {
        val bar = binding.llSystemTextbookIndicatorLayout
        // An alpha of 1 means the bar is already shown, for example on a reload after a retry, so
        // the animation is not replayed.
        if (bar.alpha == 1f) {
            return
        }
        fadeAnimator?.cancel()
        // The translation eases linearly from startY to 0 while alpha rises from 0 to 1. For
        // example, with startY 120 the bar sits at 60 with alpha 0.5 halfway through the 300 ms.
        val startY = bar.translationY
        fadeAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 300L
            addUpdateListener {
                val fraction = it.animatedValue as Float
                bar.alpha = fraction
                bar.translationY = startY * (1f - fraction)
            }
            start()
        }
        // Stops the layout listener in initListener from resetting the bar under the animation.
        entryAnimated = true
    }

    // ── Cascading filter logic ────────────────────────────────────────────────

    fun selectSystem(system: String) {
        // Re-selecting the current system does nothing; applySubjects clears selectedSystem so
        // that a reload still applies its system.
        if (selectedSystem == system) {
            return
        }
        // With nothing selected yet, the indicator animates from tab 0. A system missing from the
        // list is ignored and the selection is left unchanged.
        val oldIndex = systems.indexOf(selectedSystem).takeIf { it >= 0 } ?: 0
        val newIndex = systems.indexOf(system)
        if (newIndex < 0) {
            return
        }
        selectedSystem = system

        // Moves the system indicator from the old tab to the new one; the callbacks feed each
        // intermediate offset and the final index back into indicatorSystem.
        IndicatorAnimator.animateIndicator(
            binding.indicatorSystem,
            oldIndex,
            newIndex,
            valueCallback = { positionOffset, position ->
                binding.indicatorSystem.onPageScrolled(
                    positionOffset,
                    position,
                )
            },
            endCallback1 = { endValue ->
                binding.indicatorSystem.onPageSelected(endValue)
            },
        )

        val resp = subjectsResponse ?: return
        val eds = resp.editionsForSystem(system)
        // A system without editions hides the edition tabs and clears the edition, so the title
        // shows the system alone and subjects are looked up with an empty edition.
        if (eds.isEmpty()) {
            binding.indicatorTextbookVersion.visibility = View.GONE
            editions = listOf()
            selectedEdition = ""
        } else {
            binding.indicatorTextbookVersion.visibility = View.VISIBLE
            // The first edition is preselected before updateEditions, so its target index is 0.
            selectedEdition = eds.first()
            updateEditions(eds)
        }
        updateTitle()
        // Null opens the first subject page of the new system.
        updateSubjectPages(null)
    }

    private fun selectEdition(edition: String) {
        if (selectedEdition == edition) {
            return
        }
        // Same index rules as selectSystem: the animation starts from tab 0 when the old edition
        // is not in the list, and an unknown edition is ignored.
        val oldIndex = editions.indexOf(selectedEdition).takeIf { it >= 0 } ?: 0
        val newIndex = editions.indexOf(edition)
        if (newIndex < 0) {
            return
        }
        selectedEdition = edition
        updateTitle()
        // Captured before the pages are rebuilt, so the same subject can be reopened under the new
        // edition.
        val preferredSubjectModuleName = subjects.getOrNull(binding.viewPager2.currentItem)?.compatModuleName
        IndicatorAnimator.animateIndicator(
            binding.indicatorTextbookVersion,
            oldIndex,
            newIndex,
            valueCallback = { positionOffset, position ->
                binding.indicatorTextbookVersion.onPageScrolled(
                    positionOffset,
                    position,
                )
            },
            endCallback1 = { endValue ->
                binding.indicatorTextbookVersion.onPageSelected(endValue)
            },
        )
        updateSubjectPages(preferredSubjectModuleName)
    }

    // ── Carrier-Subject Paging (VP2 + MagicIndicator onPageSelected) ─────────

    fun updateEditions(editions: List<String>) {
        // Assigned first, so the deferred layout listener below reads the current list.
        this@CheckChildExamActivity.editions = editions
        indicatorAnimator?.cancel()
        indicatorAnimator = null
        // Keeps the selected edition if the new list has it; otherwise it falls back to the first
        // edition, or to an empty string for an empty list.
        if (!editions.contains(selectedEdition)) {
            selectedEdition = editions.firstOrNull().orEmpty()
        }
        val targetIndex = editions.indexOf(selectedEdition).takeIf { it >= 0 } ?: 0

        // Edition tabs only show the selection; editions are changed through the filter panel.
        val carrierAdapter = TabTitleAdapter(editions, this@CheckChildExamActivity, 13)
        val carrierNavigator = MagicIndicatorNavigator(this@CheckChildExamActivity).apply {
            adapter = carrierAdapter
        }
        binding.indicatorTextbookVersion.bindNavigator(carrierNavigator, null)
        // onPageSelected marks the tab. onPageScrolled(0f, index) then places the indicator
        // exactly on it, which needs the tabs to be measured.
        binding.indicatorTextbookVersion.onPageSelected(targetIndex)
        // Snap the carrier to targetIndex once the indicator has been laid out.
        binding.indicatorTextbookVersion.let { target ->
            if (target.isLaidOut && !target.isLayoutRequested) {
                binding.indicatorTextbookVersion.onPageScrolled(0f, targetIndex)
                updateTitle()
            } else {
                target.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View, p1: Int, p2: Int, p3: Int, p4: Int, p5: Int, p6: Int, p7: Int, p8: Int,
                    ) {
                        // The listener removes itself, so it runs once. It reads editions and
                        // selectedEdition at layout time, because they may have changed since it
                        // was added.
                        v.removeOnLayoutChangeListener(this)
                        val currentIndex = this@CheckChildExamActivity.editions.indexOf(selectedEdition)
                            .takeIf { it >= 0 } ?: 0
                        binding.indicatorTextbookVersion.onPageScrolled(0f, currentIndex)
                        updateTitle()
                    }
                })
            }
        }
    }

    /**
     * Rebuilds the subject tabs and pages for the selected system and edition; a non-null
     * preferredSubjectModuleName reopens that subject when it is present.
     */
    fun updateSubjectPages(preferredSubjectModuleName: String?) {
        val resp = subjectsResponse
        val newSubjects: List<SubjectBean> = if (resp == null) {
            emptyList()
        } else if (selectedSystem.isEmpty()) {
            emptyList()
        } else {
            resp.subjectsForEditionPage(selectedSystem, selectedEdition)
        }
        if (newSubjects.isEmpty()) {
            LogUtils.log(
                "CheckChildExamActivity",
                "updateSubjectPages: no subjects",
            )
            // The adapter is cleared as well, so no pages from the earlier selection stay visible.
            subjects = emptyList()
            binding.viewPager2.adapter = null
            return
        }
        if (subjectsResponse == null) {
            LogUtils.log(
                "CheckChildExamActivity",
                "updateSubjectPages: no response",
            )
            return
        }

        subjects = newSubjects

        val dp2Px = CommonUtils.applyDimensionOffset(12f, 0.5f, 1).toInt()
        val lastItemIndex = newSubjects.size - 1

        // A tab click turns viewPager2 to its page (TabClickListener kind 0).
        val carrierAdapter = SubjectTabAdapter(newSubjects, dp2Px, lastItemIndex, this@CheckChildExamActivity, 0)
        val carrierNavigator = MagicIndicatorNavigator(this@CheckChildExamActivity).apply {
            adapter = carrierAdapter
        }
        // Only the subject indicator is bound to viewPager2; the system and edition indicators are
        // bound with null and moved by hand.
        binding.indicatorSubject.bindNavigator(carrierNavigator, binding.viewPager2)

        // Determine the page adapter
        binding.viewPager2.adapter = CheckChildExamPagerAdapter(
            this@CheckChildExamActivity,
            userId,
            selectedSystem,
            newSubjects,
        )

        // Restore preferred subject (when selecting edition)
        val targetPage = if (preferredSubjectModuleName != null) {
            // For example, a previous module "m" and new subjects [e, m] give page 1; a module
            // that is not found gives page 0.
            newSubjects.indexOfFirst { it.compatModuleName == preferredSubjectModuleName }
                .takeIf { it >= 0 } ?: 0
        } else {
            0
        }
        // coerceIn keeps the index in range, and false jumps to the page without a smooth scroll.
        binding.viewPager2.setCurrentItem(targetPage.coerceIn(0, newSubjects.size - 1), false)
    }

    fun updateTitle() {
        // For example, system "jingsai" in any case with edition "E1" gives "竞赛-E1" in Chinese and
        // "Contest-E1" otherwise. System "X" with no edition gives "X".
        val prefix = (if (selectedEdition.isNotEmpty()) {
            val s1 = selectedSystem.uppercase().let {
                if (it == "JINGSAI".uppercase()) {
                    if (LanguageUtils.isLanguage("zh")) "竞赛" else "Contest"
                } else {
                    selectedSystem
                }
            }
            "$s1-$selectedEdition"
        } else {
            selectedSystem
        })
        binding.tvSystemTextbook.text = prefix
    }

    /**
     * Cancels the animators and removes the offset listener, so no callback touches the binding
     * after destroy.
     */
    override fun onDestroy() {
        fadeAnimator?.cancel()
        indicatorAnimator?.cancel()
        fadeAnimator = null
        indicatorAnimator = null

        // Hide panel if it is visible
        binding.examFilterOverlay.hidePanel(animate = true)

        binding.appBarLayout.removeOnOffsetChangedListener(appBarOffsetListener)

        binding.viewPager2.adapter = null
        entryAnimated = false
        subjects = emptyList()

        super.onDestroy()
    }

    companion object {
        /**
         * 计算使 View 完全移入底部之外所需的位移量。
         * @param view 目标 View
         * @return translationY
         */
        fun getTranslationFromBottom(view: View): Float {
            // Without a parent View, the bar's own height is used. For example, a parent 400 px
            // high and a bar top of 300 give 100, which puts the bar just below the parent's
            // bottom edge.
            val parentView = view.parent as? View ?: return view.height.toFloat()
            // parent 的总高度 - view 顶部位置 = view 需要移到视口外的距离
            val parentHeight = parentView.height
            val actualHeight = parentHeight - view.top
            // 正值 translationY 语义为"向下移出底部"
            return actualHeight.toFloat()
        }
    }
}
