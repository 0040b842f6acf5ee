package unnamed

import com.renvenia.tac.model.bean.exam.ExamPaperBean

/**
 * Paper taps of a screen's list; kind names the screen. 13: a diagnostic or practice paper of
 * ParentCheckChildExamFragment: the paper is downloaded if needed and opened (childExamPresenter).
 * It serves both as a position listener (BaseLoadMoreAdapter lists) and as an item listener
 * (ItemListAdapter lists).
 */
class AdapterItemAction(
    @JvmField val fragment: Any,
    @JvmField val adapter: Any?,
    @JvmField val kind: Int
) : AdapterListener, (ExamPaperBean) -> Unit {

    override fun onItemClick(position: Int) {
        val items: List<Any?>? = when (adapter) {
            is BaseLoadMoreAdapter -> adapter.items
            is ItemListAdapter<*> -> adapter.items
            else -> null
        }
        val paper = items?.getOrNull(position) as? ExamPaperBean ?: return
        invoke(paper)
    }

    override fun invoke(paper: ExamPaperBean) {
        when (kind) {
            13 -> (fragment as ParentCheckChildExamFragment).childExamPresenter
                .launchPaper(paper.paper_name, paper.paper_id, false)
            else -> Logger3.warn("AdapterItemAction", "no action for kind $kind")
        }
    }
}
