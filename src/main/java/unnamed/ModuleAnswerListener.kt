package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import com.renvenia.tac.R
import com.renvenia.tac.model.bean.exam.ModulePapersAnswersItem

/**
 * The students' answers to one combo test (InstitutionComboCommitDetailActivity; rows are bound
 * by MultiTypeViewHolder type 12). A row's send button goes to onSendClickListener with the
 * student's item.
 */
class ModuleAnswerListener : BaseLoadMoreAdapter() {

    var onSendClickListener: ((ModulePapersAnswersItem) -> Unit)? = null

    /** One student row: the fields are those MultiTypeViewHolder type 12 reads. */
    override fun createDataViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val row = LayoutInflater.from(parent.context).inflate(R.layout.item_institution_commit_student, parent, false) as LinearLayout
        return MultiTypeViewHolder(
            ViewBindingHolder(row, row.findViewById(R.id.llRightPercent), row, row.findViewById(R.id.ivAvatar),
                row.findViewById(R.id.tvRate), row.findViewById(R.id.tvName), row.findViewById(R.id.tvAnswer), 1),
            12.toByte()
        )
    }

    override fun bindDataViewHolder(holder: BaseViewHolder, position: Int) = holder.bind(items[position], this)
}
