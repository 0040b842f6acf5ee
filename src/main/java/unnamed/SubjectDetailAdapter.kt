package unnamed

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.renvenia.tac.R
import com.renvenia.tac.model.bean.study.TreeDatum

/**
 * Rows of one subject detail page: the summary row (the TreeDatum with id -1 put first, shown by
 * TreeProgressViewHolder with one dot per subject page, currentIndex filled) and then one row per
 * section (TreeSectionViewHolder). With setEmpty(true) it shows the empty view instead.
 * onKnowledgeClick is the page's handler for a knowledge point (id, isSuccess).
 */
class SubjectDetailAdapter : RecyclerView.Adapter<BaseViewHolder>() {

    /** Subject pages in the pager, one indicator dot each. */
    var totalSubjects = 0

    /** This page's position among them. */
    var currentIndex = 0

    var onKnowledgeClick: ((Int, Int) -> Unit)? = null

    private var empty = false

    var items: List<Any?> = emptyList()
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    @SuppressLint("NotifyDataSetChanged")
    fun setEmpty(isEmpty: Boolean) {
        empty = isEmpty
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = if (empty) 1 else items.size

    override fun getItemViewType(position: Int): Int = when {
        empty -> TYPE_EMPTY
        (items[position] as? TreeDatum)?.id == -1 -> TYPE_SUMMARY
        else -> TYPE_SECTION
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_EMPTY -> KindBinder(inflater.inflate(R.layout.lib_loading_view_empty, parent, false), 1)
            TYPE_SUMMARY -> TreeProgressViewHolder(inflater.inflate(R.layout.item_subject_detail_header, parent, false))
            else -> TreeSectionViewHolder(inflater.inflate(R.layout.item_subject_detail_section, parent, false))
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        if (empty) return
        holder.bind(items[position], this)
    }

    companion object {
        private const val TYPE_EMPTY = -101
        private const val TYPE_SUMMARY = 1
        private const val TYPE_SECTION = 2
    }
}
