package unnamed

import com.renvenia.tac.model.bean.exam.ModulePapersAnswersItem

/**
 * The students' answers to one combo test (InstitutionComboCommitDetailActivity; rows are bound
 * by MultiTypeViewHolder type 12). A row's send button goes to onSendClickListener with the
 * student's item.
 */
class ModuleAnswerListener : BaseLoadMoreAdapter() {

    var onSendClickListener: ((ModulePapersAnswersItem) -> Unit)? = null
}
