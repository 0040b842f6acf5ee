/*
 * Handles two kinds of flow emissions for the exam paper creation screen, chosen by mode. Mode 0
 * takes a SystemSubjectsResponse and builds the system, topic-count and difficulty pickers. Any
 * other mode takes a list of ComboTopicBean and opens the add-topic dialog. The first branch
 * writes systemSubjects, editions, systemIndex and systemCode into the activity before
 * updateTopicsVisibility, refreshEditions and updateSubmitEnabled run, so those calls see the new
 * values. The second branch keeps earlier choices by reading the ids already in the activity's
 * topic adapter.
 */
package unnamed

import android.content.res.Resources
import android.os.Bundle
import android.util.TypedValue
import com.renvenia.base_library.widget.loadinglayout.LoadingLayout
import com.renvenia.tac.R
import com.renvenia.tac.model.bean.exam.ComboTopicBean
import com.renvenia.tac.model.bean.study.SystemSubjectsResponse
import com.renvenia.tac.ui.exam.activity.ExamCreatePaperActivity
import java.util.Locale
import kotlinx.coroutines.flow.FlowCollector

internal class ExamCreatePaperCollector(
    private val activity: ExamCreatePaperActivity,
    private val mode: Byte
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        if (mode == 0.toByte()) {
            val response = value as SystemSubjectsResponse?
            LoadingLayout.showContent((activity.binding as ActivityStudentExamComboTestsBinding).loadingLayout)
            activity.systemSubjects = response
            if (response == null) return

            val editions = response.availableSystemCodes()
            activity.editions = editions
            // A null response or an empty code list stops here, after the loading layout shows its
            // content, so no pickers are built.
            if (editions.isEmpty()) return

            // Normalizes the requested system code; a blank one falls back to IGCSE
            val initial = activity.initialSystemCode
            // For example, "a-level" becomes "ALEVEL" and "igcse" becomes "IGCSE". Any code other
            // than the three listed is only uppercased, so its hyphens and spaces stay.
            val edition = if (initial.isNotBlank()) {
                when (val normalized = initial.uppercase(Locale.ROOT).replace("-", "").replace(" ", "")) {
                    "OLEVEL", "ALEVEL", "JINGSAI" -> normalized
                    else -> initial.uppercase(Locale.ROOT)
                }
            } else {
                "IGCSE"
            }
            // Matching ignores case. With no match, indexOfFirst gives -1 and the first code is
            // used: an initial of "AP" against [IGCSE, ALEVEL] picks index 0.
            val index = activity.editions.indexOfFirst { (it as String?).equals(edition, ignoreCase = true) }.let {
                if (it >= 0) it else 0
            }
            activity.systemIndex = index
            activity.systemCode = editions.getOrElse(index) { "" }
            activity.updateTopicsVisibility()
            val binding = activity.binding as ActivityStudentExamComboTestsBinding
            binding.flSystem.setAdapter(FlowLayoutAdapter(
                activity.editions,
                ExamCreatePaperSupplier(activity, 5),
                FlowItemLabels(18),
                ExamPaperConfigAction(activity, 3)
            ))

            val topicCountOptions = listOf(10, 20, 30, 40, 60)
            val countNavigator = MagicIndicatorNavigator(activity)
            countNavigator.isAdjustMode = true
            countNavigator.adapter = ExamChipAdapter(topicCountOptions, activity, 1)
            binding.indicatorTopicCount.bindNavigator(countNavigator, null)
            // 12dp is converted to pixels with the system display metrics and rounded by adding
            // 0.5 before truncating. At density 2.75 this gives 33 + 0.5 = 33.5, so 33.
            countNavigator.itemSpacing = (TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                12f,
                Resources.getSystem().displayMetrics
            ) + 0.5f).toInt()

            // Page 0 is selected directly only when the indicator is laid out and no layout is
            // pending. Otherwise ExamPaperLayoutListener is attached and runs on a later layout
            // change.
            if (binding.indicatorTopicCount.isLaidOut && !binding.indicatorTopicCount.isLayoutRequested) {
                binding.indicatorTopicCount.onPageSelected(0)
            } else {
                binding.indicatorTopicCount.addOnLayoutChangeListener(
                    ExamPaperLayoutListener(activity, 1)
                )
            }

            val difficultyOptions = activity.resources.getStringArray(R.array.exam_combo_difficulty_levels).toList()
            val difficultyNavigator = MagicIndicatorNavigator(activity)
            difficultyNavigator.adapter = ExamChipAdapter(difficultyOptions, activity, 0)
            binding.indicatorDifficulty.bindNavigator(difficultyNavigator, null)
            difficultyNavigator.itemSpacing = (TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                12f,
                Resources.getSystem().displayMetrics
            ) + 0.5f).toInt()

            if (binding.indicatorDifficulty.isLaidOut && !binding.indicatorDifficulty.isLayoutRequested) {
                binding.indicatorDifficulty.onPageSelected(0)
            } else {
                binding.indicatorDifficulty.addOnLayoutChangeListener(
                    ExamPaperLayoutListener(activity, 0)
                )
            }

            activity.refreshEditions()
            activity.updateSubmitEnabled()
            return
        }

        // Every non-zero mode lands here.
        val comboTopics = value as List<ComboTopicBean>
        // The topics' loading dialog is done
        activity.hideLoading()
        // Topics already in the adapter count as selected, so they show as checked in the freshly
        // fetched list. A null adapter means none are selected.
        val selectedTopicIds = activity.topicAdapter?.items.orEmpty().map { (it as ComboTopicBean).topic_id }.toSet()
        val merged = comboTopics.map { topic ->
            topic.copy(selected = topic.topic_id in selectedTopicIds)
        }
        // putParcelableArrayList needs an ArrayList, not just a List.
        val topics = ArrayList(merged)
        ComboAddTopicDialog().also { dialog ->
            dialog.arguments = Bundle().apply {
                putParcelableArrayList("combo_topic_list", topics)
                putBoolean("show_localized", activity.showLocalizedTopics)
            }
            dialog.show(activity.supportFragmentManager, "ExamComboAddTopicDialog")
        }
    }
}
