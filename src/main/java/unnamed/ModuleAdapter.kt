package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import com.renvenia.tac.R

/**
 * The modules an institution picks from (SelectModuleActivity): item_student_choose_subject rows
 * bound by MultiTypeViewHolder2 type 0, with the selected module checked. A tap reaches
 * emptyViewHolderFactory (the item-click listener) through ItemClickListener4 type 27.
 */
class ModuleAdapter : BaseLoadMoreAdapter() {

    /** module_id of the checked row; -1 checks none. */
    @JvmField
    var selectedModuleId = -1

    override fun createDataViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_student_choose_subject, parent, false)
        return MultiTypeViewHolder2(view, 0.toByte())
    }

    override fun bindDataViewHolder(holder: BaseViewHolder, position: Int) {
        holder.bind(items[position], this)
    }
}
