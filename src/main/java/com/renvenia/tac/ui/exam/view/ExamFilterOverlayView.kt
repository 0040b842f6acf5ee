/*
 * Provides a full-size overlay in which a dimmed scrim holds a panel for choosing a system, a
 * textbook edition and a subject. showPanel stores the data and the starting selection, then on a
 * posted run showPanelNow binds the system indicator, rebuilds the edition and subject rows and
 * slides the panel down. selectSystem resets the edition and subject index, rebuilds both rows and
 * reports the new selection to the listener. selectedSystem, selectedEdition and
 * selectedSubjectIndex are shared by all refresh methods, and refreshEditionIndicator must run
 * before refreshSubjectTabs because it may rewrite selectedEdition, which the subject lookup uses.
 * hidePanel slides the panel back up or hides it at once.
 */
package com.renvenia.tac.ui.exam.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.renvenia.base_library.widget.flowlayout.FlowLayout
import com.renvenia.base_library.widget.indicator.magicindicator.MagicIndicator
import com.renvenia.tac.R
import com.renvenia.tac.model.bean.study.SystemSubjectsResponse
import unnamed.ExamFilterSelectionListener
import unnamed.ExamNavigatorAdapter
import unnamed.IndicatorScrollTask
import unnamed.MagicIndicatorNavigator
import unnamed.SubjectFilterAdapter
import unnamed.ViewFinder

/**
 * 筛选浮层：遮罩 + 面板，展开/收起时面板沿 Y 轴平移。
 */
class ExamFilterOverlayView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    // 面板容器、科目行与教材版本 Indicator
    val contentPanel: LinearLayout
    val flowSubjects: FlowLayout
    val indicatorSystem: MagicIndicator
    val indicatorTextbookVersion: MagicIndicator
    /** The popup's root: the dimmed area around the panel. */
    val scrim: LinearLayout

    // 系统板块与教材版本的选中态，由外部覆盖时传入
    var selectedSystem = ""
    var selectedEdition = ""
    // 科目 Tab 选中索引：初始化时由外部设定，切系统时重置为该默认值
    var selectedSubjectIndex = DEFAULT_INDEX

    var systemNames: List<String>? = null
    var systemSubjects: SystemSubjectsResponse? = null
    var editionNames: List<String> = emptyList()

    var selectionListener: ExamFilterSelectionListener? = null
        private set

    init {
        // Inflated without attaching and then added, so the inflated root stays a separate view
        // that can be cast to the scrim below.
        val view = LayoutInflater.from(context).inflate(R.layout.popup_exam_filter_selectors, this, false)
        addView(view)
        // Each view is looked up in turn; a missing one names its id in the exception.
        fun <T : View> required(id: Int): T =
            (ViewFinder.findChildViewById(id, view) as T?)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        // The four lookups each throw if their id is absent from the inflated layout.
        contentPanel = required(R.id.panel_content)
        flowSubjects = required(R.id.popup_flow_subject)
        indicatorSystem = required(R.id.popup_indicator_system)
        indicatorTextbookVersion = required(R.id.popup_indicator_textbook_version)
        // The scrim is the inflated root itself, so it fills the overlay and surrounds
        // contentPanel.
        scrim = view as LinearLayout

        // 面板初始隐藏。
        visibility = View.GONE
        // 吞掉浮层内的点击，避免穿透到底层内容区触发跳转。
        isClickable = true
        isFocusable = true
        scrim.clipChildren = false
        scrim.clipToPadding = false
        // A tap outside the panel closes it; taps inside the panel stay there.
        scrim.setOnClickListener { hidePanel(animate = true) }
        contentPanel.isClickable = true
    }

    /** 把 index clamp 到合法范围 [0, count - 1]。 */
    private fun clampIndex(index: Int, count: Int): Int =
        index.coerceIn(0, (count - 1).coerceAtLeast(0))

    /**
     * 切换到指定索引的系统板块，面板在展开状态下同步更新。
     */
    fun selectSystem(index: Int) {
        // A null systemNames or an index out of range yields "". Choosing the system that is
        // already selected returns early, so nothing is reset and the listener is not called.
        val newSystem = systemNames?.getOrNull(index).orEmpty()
        if (selectedSystem == newSystem) return
        selectedSystem = newSystem
        selectedEdition = ""  // 切系统复位
        selectedSubjectIndex = DEFAULT_INDEX  // 切系统重置科目索引
        // Editions are refreshed first because they may change selectedEdition, which
        // refreshSubjectTabs then reads.
        refreshEditionIndicator()
        refreshSubjectTabs()
        notifySelectionChanged()
    }

    fun refreshEditionIndicator() {
        // Both systemNames and systemSubjects must be set; otherwise the edition row is left
        // exactly as it was.
        systemNames ?: return
        val subjects = systemSubjects ?: return
        val editions = subjects.editionsForSystem(selectedSystem)
        if (editions.isNotEmpty()) {
            indicatorTextbookVersion.visibility = View.VISIBLE
            // Example: editions ["A", "B"] with selectedEdition "" or "C" makes "A" the selection;
            // "B" would be kept.
            if (selectedEdition !in editions) {
                // 当前教材版本不在该系统下 → 选第一个教材版本
                selectedEdition = editions.first()
            }
            editionNames = editions
            // A new navigator and adapter are built on every refresh, so the row always reflects
            // the current edition list.
            val navigator = MagicIndicatorNavigator(context).apply {
                adapter = ExamNavigatorAdapter(
                    editions, indicatorTextbookVersion, this@ExamFilterOverlayView, 1
                )
            }
            indicatorTextbookVersion.bindNavigator(navigator, null)
            // 滚到当前 selectedEdition 对应的 index
            val editionIndex = editions.indexOf(selectedEdition).coerceAtLeast(0)
            // Scrolling is posted rather than done inline, so it runs after the navigator just
            // bound has been handled; -1 from indexOf becomes 0.
            post(IndicatorScrollTask(indicatorTextbookVersion, editionIndex, 0))
        } else {
            selectedEdition = ""  // 无教材版本时回传空串，避免旧版本残留
            indicatorTextbookVersion.visibility = View.GONE
        }
    }

    fun refreshSubjectTabs() {
        val subjects = systemSubjects ?: return
        val currentSubjects = subjects.subjectsForEditionPage(selectedSystem, selectedEdition)
        // The stored index is clamped to the new list, e.g. index 4 with 3 subjects becomes 2, and
        // an empty list gives 0.
        selectedSubjectIndex = clampIndex(selectedSubjectIndex, currentSubjects.size)
        val flow = flowSubjects
        if (currentSubjects.isEmpty()) {
            flow.visibility = View.GONE
        } else {
            flow.visibility = View.VISIBLE
            // A fresh adapter is set on each refresh; the row is hidden rather than emptied when
            // there are no subjects.
            flow.adapter = SubjectFilterAdapter(currentSubjects, this)
        }
    }

    fun notifySelectionChanged() {
        val subjects = systemSubjects ?: return
        // The edition is reported only while its row is visible. The subject lookup below still
        // uses selectedEdition, which is already "" whenever refreshEditionIndicator has hidden
        // the row.
        val currentEdition =
            if (indicatorTextbookVersion.visibility == View.VISIBLE) selectedEdition else ""
        val subjectList = subjects.subjectsForEditionPage(selectedSystem, selectedEdition)
        // With no subjects, getOrNull returns null and the subject id sent is "".
        val subjectId = subjectList.getOrNull(clampIndex(selectedSubjectIndex, subjectList.size))
            ?.compatModuleName.orEmpty()
        // Nothing is sent until a listener is set; selections changed before that are not
        // replayed.
        selectionListener?.onSelectionChanged(selectedSystem, currentEdition, subjectId)
    }

    fun setSelectionListener(listener: ExamFilterSelectionListener?) {
        selectionListener = listener
    }

    /** 注入筛选数据后在下一帧展开面板。 */
    fun showPanel(
        currentSystem: String,
        currentEdition: String,
        currentSubjectIndex: Int,
        systems: List<String>,
        systemSubjects: SystemSubjectsResponse?
    ) {
        // An overlay that is still visible is reset without animation first; hidePanel does
        // nothing if it is already hidden.
        hidePanel(animate = false)
        this.systemNames = systems
        this.systemSubjects = systemSubjects
        // An unknown current system falls back to the first in the list, or to "" when the list is
        // empty.
        selectedSystem = currentSystem.takeIf { it in systems } ?: systems.firstOrNull().orEmpty()
        selectedEdition = currentEdition
        // Not clamped here; refreshSubjectTabs clamps it once the subject list for the chosen
        // edition is known.
        selectedSubjectIndex = currentSubjectIndex
        // The rest is posted, so the data above is in place before any view is rebound or shown.
        post { showPanelNow(systems) }
    }

    /** Shows the overlay: the system row, then editions and subjects of the selected system. */
    private fun showPanelNow(systems: List<String>) {
        // Made visible before binding and animating, so the panel can be laid out and measured
        // before animatePanelIn reads its height.
        visibility = View.VISIBLE
        val navigator = MagicIndicatorNavigator(context).apply {
            adapter = ExamNavigatorAdapter(systems, indicatorSystem, this@ExamFilterOverlayView, 0)
        }
        indicatorSystem.bindNavigator(navigator, null)
        // A selected system missing from the list (indexOf -1) scrolls to position 0.
        post(IndicatorScrollTask(indicatorSystem, systems.indexOf(selectedSystem).coerceAtLeast(0), 0))
        refreshEditionIndicator()
        refreshSubjectTabs()
        animatePanelIn()
    }

    /** 面板入场：面板从自身高度向上的位置滑入（translateY -height → 0）。 */
    fun animatePanelIn() {
        val content = contentPanel
        // Stops any scrim animation and resets alpha, so the scrim is fully opaque whenever the
        // panel enters.
        scrim.animate().cancel()
        scrim.alpha = 1f
        val h = content.height
        // Example: a panel 600 px tall starts at -600 and slides to 0 over 280 ms. A height of 0
        // means no layout has happened yet, so the whole method is posted again on the panel and
        // retried.
        if (h > 0) {
            content.translationY = -h.toFloat()
            content.animate()
                .translationY(0f)
                .setDuration(280)
                .setInterpolator(DecelerateInterpolator(1.2f))
                .start()
        } else {
            // 尚未完成布局，等布局后再处理
            content.post { animatePanelIn() }
        }
    }

    /** 收起浮层（面板向上收起） */
    fun hidePanel(animate: Boolean) {
        // A hidden overlay has nothing to close, so repeated calls are harmless no-ops.
        if (this.visibility != View.VISIBLE) return
        val content = contentPanel
        // Running slides are stopped first, so an entry animation cannot keep moving the panel
        // after the reset or slide below.
        content.animate().cancel()
        scrim.animate().cancel()
        // The immediate path restores the panel's rest position and scrim alpha, so the next
        // showPanel starts from the same state.
        if (!animate) {
            content.translationY = 0f
            scrim.alpha = 1f
            visibility = View.GONE
            return
        }
        val h = content.height
        // A panel with no measured height has no distance to slide, so it is hidden at once, just
        // as on the immediate path.
        if (h <= 0) {
            content.translationY = 0f
            scrim.alpha = 1f
            visibility = View.GONE
            return
        }
        scrim.alpha = 1f
        val interpolator = DecelerateInterpolator()
        // Example: with height 600 the panel moves to -600 over 240 ms before the overlay is
        // hidden.
        content.animate()
            .translationY(-h.toFloat())
            .setDuration(240)
            .setInterpolator(interpolator)
            .withEndAction {
                // Hidden at the end of the slide; the next show starts from a reset panel.
                visibility = View.GONE
                content.translationY = 0f
                scrim.alpha = 1f
            }
            .start()
    }

    override fun onDetachedFromWindow() {
        // Hides without animation on detach, so no slide outlives the window and a reattached
        // overlay starts hidden.
        hidePanel(animate = false)
        super.onDetachedFromWindow()
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
