/*
 * Routes clicks from many screens through one View.OnClickListener, choosing the action by the
 * byte kind fixed at construction. owner is the object that acts, extra holds per-item data such
 * as a binding, a menu item or a list of choices, and position is the clicked index. Chat UI kit
 * kinds pass these values to static methods on the owner's class. The edition kinds change an
 * activity's current textbook version, animate its indicator from the old tab to the new one and
 * rebuild the subject pager, trying to keep the same module selected. Any kind without its own
 * branch switches the bottom navigator tab with a ValueAnimator.
 */
package unnamed

import android.animation.ValueAnimator
import android.view.View

import com.renvenia.base_library.widget.indicator.magicindicator.MagicIndicator
import com.renvenia.tac.model.bean.study.SubjectBean
import com.renvenia.tac.ui.exam.activity.ExamCreatePaperActivity
import com.renvenia.tac.ui.exam.activity.ExamMyComboTestsActivity
import com.renvenia.tac.ui.institution.activity.InstitutionComboListActivity
import com.renvenia.tac.ui.parent.ui.activity.CheckChildExamActivity
import com.renvenia.tac.ui.student.ui.activity.MistakeBookListV2Activity
import com.renvenia.tac.ui.student.ui.activity.QuestionStartListActivity
import com.hyphenate.easeui.common.dialog.SimpleSheetAdapter
import com.hyphenate.easeui.databinding.UikitPinlistDefaultLayoutBinding
import com.hyphenate.easeui.databinding.UikitPinlistImageLayoutBinding
import com.hyphenate.easeui.databinding.UikitPinlistTextLayoutBinding
import com.hyphenate.easeui.feature.chat.adapter.ChatUIKitExtendMenuAdapter
import com.hyphenate.easeui.feature.chat.pin.holder.ChatUIKitPinDefaultViewHolder
import com.hyphenate.easeui.feature.chat.pin.holder.ChatUIKitPinImageMessageViewHolder
import com.hyphenate.easeui.feature.chat.pin.holder.ChatUIKitPinTextMessageViewHolder
import com.hyphenate.easeui.feature.chat.report.ChatUIKitReportSheetDialog
import com.hyphenate.easeui.feature.contact.adapter.ChatUIKitContactDetailItemAdapter
import com.hyphenate.easeui.model.ChatUIKitMenuItem

/**
 * Each instance is made for one clicked item, so all four fields are fixed at creation and every
 * click on that view repeats the same action.
 */
class ClickRouter2(
    @JvmField val owner: Any?,
    @JvmField val position: Int,
    @JvmField val extra: Any?,
    @JvmField val kind: Byte
) : View.OnClickListener {

    /**
     * Takes the same values with extra before position, then reorders them for the primary
     * constructor.
     */
    constructor(owner: Any?, extra: Any?, position: Int, kind: Byte) : this(owner, position, extra, kind)

    /**
     * Used by the report sheet: the adapter becomes owner, the holder becomes extra and kind is
     * always KIND_REPORT.
     */
    constructor(
        position: Int,
        adapter: ChatUIKitReportSheetDialog.ReportAdapter,
        holder: ChatUIKitReportSheetDialog.ReportAdapter.ViewHolder
    ) : this(adapter, position, holder, KIND_REPORT)

    /**
     * Each branch casts owner and extra to the types its kind needs, so a listener built with a
     * mismatched kind throws ClassCastException on click, and a position outside a choice list
     * throws IndexOutOfBoundsException.
     */
    override fun onClick(view: View) {
        when (kind) {
            // Kinds 0 to 4 pass the cast owner and item or binding to the static method together
            // with position and the clicked view. The report kind puts position first.
            KIND_CONTACT_DETAIL_ITEM ->
                ChatUIKitContactDetailItemAdapter.a(
                    owner as ChatUIKitContactDetailItemAdapter,
                    extra as ChatUIKitMenuItem,
                    position,
                    view
                )

            KIND_EXTEND_MENU_ITEM ->
                ChatUIKitExtendMenuAdapter.c(
                    owner as ChatUIKitExtendMenuAdapter,
                    extra as ChatUIKitMenuItem,
                    position,
                    view
                )

            KIND_PIN_DEFAULT ->
                ChatUIKitPinDefaultViewHolder.a(
                    owner as ChatUIKitPinDefaultViewHolder,
                    position,
                    extra as UikitPinlistDefaultLayoutBinding,
                    view
                )

            KIND_PIN_IMAGE ->
                ChatUIKitPinImageMessageViewHolder.a(
                    owner as ChatUIKitPinImageMessageViewHolder,
                    position,
                    extra as UikitPinlistImageLayoutBinding,
                    view
                )

            KIND_PIN_TEXT ->
                ChatUIKitPinTextMessageViewHolder.a(
                    owner as ChatUIKitPinTextMessageViewHolder,
                    position,
                    extra as UikitPinlistTextLayoutBinding,
                    view
                )

            KIND_REPORT ->
                ChatUIKitReportSheetDialog.ReportAdapter.c(
                    position,
                    owner as ChatUIKitReportSheetDialog.ReportAdapter,
                    extra as ChatUIKitReportSheetDialog.ReportAdapter.ViewHolder,
                    view
                )

            // extra is a list of strings and position picks the one passed to selectSystem.
            KIND_CHILD_EXAM_FILTER ->
                (owner as CheckChildExamActivity).selectSystem((extra as List<*>)[position] as String)

            // Moves the topic count indicator to the clicked option, then stores that option's
            // number. For example, values [10, 20, 30] and position 1 set maxTopics to 20, and a
            // fractional value is truncated by toInt.
            KIND_CREATE_PAPER_OPTION -> {
                val act = owner as ExamCreatePaperActivity
                val values = extra as List<*>
                (act.binding as ActivityStudentExamComboTestsBinding).indicatorTopicCount.onPageSelected(position)
                act.maxTopics = (values[position] as Number).toInt()
            }

            // Only a different edition does anything. If the current version is not among
            // textbookVersions, the animation starts from tab 0. If the chosen edition is not in
            // the list, nothing changes, not even currentTextbookVersion.
            KIND_COMBO_TESTS_EDITION -> {
                val act = owner as ExamMyComboTestsActivity
                val edition = (extra as List<*>)[position] as String
                if (act.currentTextbookVersion != edition) {
                    var fromIndex = act.textbookVersions.indexOf(act.currentTextbookVersion)
                    if (fromIndex < 0) {
                        fromIndex = 0
                    }
                    val toIndex = act.textbookVersions.indexOf(edition)
                    if (toIndex >= 0) {
                        val binding = act.binding as MyComboTestsBinding
                        // The module name is read before currentTextbookVersion changes and the
                        // subject list is rebuilt, so the same module can be found in the new
                        // list.
                        val currentBean = act.currentSubjects.getOrNull(binding.viewPager2.currentItem) as SubjectBean?
                        val compatModuleName = currentBean?.compatModuleName
                        act.currentTextbookVersion = edition
                        // A still-running indicator animation is cancelled first. onStart stores
                        // the new animator so the next click can cancel it, and onEnd clears the
                        // field.
                        act.animator?.cancel()
                        IndicatorAnimator.animateIndicator(
                            binding.indicatorTextbookVersion,
                            fromIndex,
                            toIndex,
                            onStart = { act.animator = it },
                            onEnd = { act.animator = null }
                        )
                        @Suppress("UNCHECKED_CAST")
                        val list = act.filterSubjects(null) as List<SubjectBean>
                        // When the new edition has no subjects, the list is cleared and the
                        // pager's adapter is removed instead of calling setupSubjectPager with an
                        // empty list.
                        if (list.isEmpty()) {
                            act.currentSubjects = emptyList<SubjectBean>()
                            binding.viewPager2.adapter = null
                        } else {
                            // keep the same module selected if the new edition still has it
                            val selectedIndex = if (compatModuleName != null) {
                                // Prefers the index of the same module. Otherwise the current page
                                // is clamped into the new list: with the pager on page 3 and a
                                // two-item list that lacks the module, coerceIn(0, 1) gives 1.
                                list.indexOfFirst { it.compatModuleName == compatModuleName }.takeIf { it >= 0 }
                                    ?: binding.viewPager2.currentItem.coerceIn(0, list.size - 1)
                            } else {
                                binding.viewPager2.currentItem.coerceIn(0, list.size - 1)
                            }
                            act.setupSubjectPager(selectedIndex, list)
                        }
                    }
                }
            }

            // A FlowLayout item: owner is the layout's adapter, extra the item.
            KIND_ITEM_CLICK ->
                (owner as BaseFlowAdapter).onItemSelected(position, extra)

            // The picker receives the chosen string itself, not its index.
            KIND_OPTION_PICKER ->
                (owner as OptionPicker).onOptionSelected((extra as List<*>)[position] as String)

            // Same flow as the combo tests edition switch, but the tabs come from
            // editionsForSystem for act.systemCode. When subjectsResponse is null that list is
            // empty, toIndex is -1 and nothing changes. The current and chosen editions are logged
            // before the comparison, on every click.
            KIND_INSTITUTION_COMBO_EDITION -> {
                val act = owner as InstitutionComboListActivity
                val edition = (extra as List<*>)[position] as String
                AppLog.info(
                    "InstitutionComboListActivity",
                    "applyTextbookVersionSelection currentTextbookVersion: " + act.textbookVersion
                )
                AppLog.info("InstitutionComboListActivity", "applyTextbookVersionSelection edition: " + edition)
                if (act.textbookVersion != edition) {
                    val binding = act.requireBinding() as InstitutionComboListBinding
                    // The edition tabs show the system's editions.
                    val textbookVersions = act.subjectsResponse?.editionsForSystem(act.systemCode) ?: emptyList()
                    // Starts the animation from tab 0 when the current version is not among the
                    // system's editions.
                    var fromIndex = 0
                    val currentIndex = textbookVersions.indexOf(act.textbookVersion)
                    if (currentIndex >= 0) {
                        fromIndex = currentIndex
                    }
                    val toIndex = textbookVersions.indexOf(edition)
                    if (toIndex >= 0) {
                        // Captured before textbookVersion is replaced. It may be null when the
                        // pager's current item has no subject.
                        val currentBean: SubjectBean? = act.currentSubjects.getOrNull(binding.viewPager2.currentItem)
                        val compatModuleName = currentBean?.compatModuleName
                        act.textbookVersion = edition
                        // Uses the activity's indicatorAnimator field, cancelled before
                        // replacement and cleared by onEnd, as in the other edition branches.
                        act.indicatorAnimator?.cancel()
                        IndicatorAnimator.animateIndicator(
                            binding.indicatorTextbookVersion,
                            fromIndex,
                            toIndex,
                            onStart = { act.indicatorAnimator = it },
                            onEnd = { act.indicatorAnimator = null }
                        )
                        // Reselection by module name happens inside selectSubjectByName here
                        // rather than inline.
                        act.selectSubjectByName(compatModuleName)
                    }
                }
            }

            // Same steps as the combo tests edition switch, using editions, subjects, viewPager,
            // textbookVersionIndicator and resolveSubjects instead.
            KIND_MISTAKE_BOOK_EDITION -> {
                val act = owner as MistakeBookListV2Activity
                val edition = (extra as List<*>)[position] as String
                if (act.currentTextbookVersion != edition) {
                    // The edition tabs show act.editions.
                    var fromIndex = act.editions.indexOf(act.currentTextbookVersion)
                    if (fromIndex < 0) {
                        fromIndex = 0
                    }
                    val toIndex = act.editions.indexOf(edition)
                    if (toIndex >= 0) {
                        val binding = act.binding as MistakeBookListBinding
                        val currentBean: SubjectBean? = act.subjects.getOrNull(binding.viewPager.currentItem)
                        val compatModuleName = currentBean?.compatModuleName
                        // The version is set before resolveSubjects is called below, after the old
                        // module name has been captured.
                        act.currentTextbookVersion = edition
                        act.animator?.cancel()
                        IndicatorAnimator.animateIndicator(
                            binding.textbookVersionIndicator,
                            fromIndex,
                            toIndex,
                            onStart = { act.animator = it },
                            onEnd = { act.animator = null }
                        )
                        val list = act.resolveSubjects(null)
                        // An empty result clears subjects and removes the pager adapter.
                        if (list.isEmpty()) {
                            act.subjects = emptyList()
                            binding.viewPager.adapter = null
                        } else {
                            // keep the same module selected if the new edition still has it
                            val selectedIndex = if (compatModuleName != null) {
                                // Falls back to the clamped current page when the module is not in
                                // the new list.
                                list.indexOfFirst { it.compatModuleName == compatModuleName }.takeIf { it >= 0 }
                                    ?: binding.viewPager.currentItem.coerceIn(0, list.size - 1)
                            } else {
                                binding.viewPager.currentItem.coerceIn(0, list.size - 1)
                            }
                            act.setupSubjectPager(selectedIndex, list)
                        }
                    }
                }
            }

            // Clicking the tab that is already selected does nothing. Otherwise the stored index
            // changes first, then the indicator is told about the page, then the adapter is
            // notified.
            KIND_INDICATOR_TAB -> {
                val tabAdapter = owner as IndicatorTabAdapter
                val indicator = extra as MagicIndicator
                if (tabAdapter.selectedIndex != position) {
                    tabAdapter.selectedIndex = position
                    indicator.onPageSelected(position)
                    // A zero offset at the new position puts the indicator exactly on the selected
                    // tab rather than partway between two tabs.
                    indicator.onPageScrolled(0.0f, position)
                    tabAdapter.onTabChanged(position)
                }
            }

            // Same steps as the mistake book edition switch, on QuestionStartListActivity's own
            // fields and binding.
            KIND_QUESTION_START_EDITION -> {
                val act = owner as QuestionStartListActivity
                val edition = (extra as List<*>)[position] as String
                if (act.currentTextbookVersion != edition) {
                    // The edition tabs show act.editions.
                    var fromIndex = act.editions.indexOf(act.currentTextbookVersion)
                    if (fromIndex < 0) {
                        fromIndex = 0
                    }
                    val toIndex = act.editions.indexOf(edition)
                    if (toIndex >= 0) {
                        val binding = act.binding as QuestionStartListBinding
                        val currentBean: SubjectBean? = act.subjects.getOrNull(binding.viewPager.currentItem)
                        val compatModuleName = currentBean?.compatModuleName
                        // Set before resolveSubjects runs, after the current module name is read.
                        act.currentTextbookVersion = edition
                        act.animator?.cancel()
                        IndicatorAnimator.animateIndicator(
                            binding.textbookVersionIndicator,
                            fromIndex,
                            toIndex,
                            onStart = { act.animator = it },
                            onEnd = { act.animator = null }
                        )
                        val list = act.resolveSubjects(null)
                        // No subjects for the new edition: the list is cleared and the pager's
                        // adapter is removed.
                        if (list.isEmpty()) {
                            act.subjects = emptyList()
                            binding.viewPager.adapter = null
                        } else {
                            // keep the same module selected if the new edition still has it
                            val selectedIndex = if (compatModuleName != null) {
                                // Keeps the same module if present. Otherwise the current page is
                                // clamped into range 0 to list.size - 1.
                                list.indexOfFirst { it.compatModuleName == compatModuleName }.takeIf { it >= 0 }
                                    ?: binding.viewPager.currentItem.coerceIn(0, list.size - 1)
                            } else {
                                binding.viewPager.currentItem.coerceIn(0, list.size - 1)
                            }
                            act.setupSubjectPager(selectedIndex, list)
                        }
                    }
                }
            }

            // Passes the cast adapter and menu item with position and the clicked view, as the
            // chat UI kit kinds do.
            KIND_SIMPLE_SHEET_ITEM ->
                SimpleSheetAdapter.c(owner as SimpleSheetAdapter, position, extra as ChatUIKitMenuItem, view)

            // any other kind: bottom navigator tab click
            else -> {
                // Also reached by any kind value above 15, so owner must then be a TacNavigator.
                val navigator = owner as TacNavigator
                val runningAnimator = navigator.animator
                // While a switch animation is running, further tab clicks are only logged and
                // dropped, so two switches never overlap.
                if (runningAnimator != null && runningAnimator.isRunning) {
                    AppLog.warn("TacNavigator", "valueAnimator is running.")
                } else if (position == navigator.currentIndex) {
                    // clicking the current tab again is only logged
                    if (navigator.getAdapter() != null) {
                        AppLog.info("MainActivity", "onItemReClick: $position")
                    }
                } else {
                    AppLog.info("TacNavigator", "position: " + position + ", currentIndex: " + navigator.currentIndex)
                    // The adapter hears about the new tab before the animation starts. With no
                    // adapter, only the animation runs.
                    val listener = navigator.getAdapter()
                    if (listener != null) {
                        val tabListener: TacTabAdapter = listener
                        tabListener.onTabSelected(position)
                    }
                    // A fresh animator from 0 to 1 replaces the previous one. Its update and end
                    // listeners are both bound to the target position.
                    navigator.animator = ValueAnimator.ofFloat(0.0f, 1.0f)
                    navigator.animator?.addUpdateListener(TabAnimatorUpdateListener(navigator, position))
                    navigator.animator?.addListener(TabAnimatorListener(navigator, position))
                    val animator = navigator.animator
                    if (animator != null) {
                        // students and logged-out users get the slower switch animation
                        val currentListener = navigator.getAdapter()
                        // 300 ms when there is no adapter or the role is student or not_login, and
                        // 200 ms for any other role.
                        var duration = 300L
                        if (currentListener != null) {
                            val role = currentListener.role
                            if (role != "student" && role != "not_login") {
                                duration = 200L
                            }
                        }
                        animator.duration = duration
                    }
                    // Started only after duration is set, so the chosen length applies.
                    navigator.animator?.start()
                }
            }
        }
    }

    /**
     * The values 0 to 15 each select one branch of onClick. Any other byte falls through to the
     * navigator branch.
     */
    companion object {
        const val KIND_CONTACT_DETAIL_ITEM: Byte = 0
        const val KIND_EXTEND_MENU_ITEM: Byte = 1
        const val KIND_PIN_DEFAULT: Byte = 2
        const val KIND_PIN_IMAGE: Byte = 3
        const val KIND_PIN_TEXT: Byte = 4
        const val KIND_REPORT: Byte = 5
        const val KIND_CHILD_EXAM_FILTER: Byte = 6
        const val KIND_CREATE_PAPER_OPTION: Byte = 7
        const val KIND_COMBO_TESTS_EDITION: Byte = 8
        const val KIND_ITEM_CLICK: Byte = 9
        const val KIND_OPTION_PICKER: Byte = 10
        const val KIND_INSTITUTION_COMBO_EDITION: Byte = 11
        const val KIND_MISTAKE_BOOK_EDITION: Byte = 12
        const val KIND_INDICATOR_TAB: Byte = 13
        const val KIND_QUESTION_START_EDITION: Byte = 14
        const val KIND_SIMPLE_SHEET_ITEM: Byte = 15
    }
}
