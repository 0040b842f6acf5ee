package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.renvenia.tac.R
import com.renvenia.tac.model.bean.settings.MyStudentData

/**
 * The institution's students on MyStudentActivity (StudentViewHolder rows, paged). A row tap
 * goes to itemListener with its position; the follow button follows through
 * ClickActionListener kind 9 on the activity. pendingRunnable retries a failed page.
 */
class MyStudentAdapter : BaseLoadMoreAdapter() {

    var itemListener: AdapterListener? = null

    /** Row actions of the screen, kept for its callers. */
    var clickListener: Any? = null

    /** The loaded students, in list order. */
    @Suppress("UNCHECKED_CAST")
    val data: List<MyStudentData>
        get() = items as List<MyStudentData>

    override fun createDataViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        StudentViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_search, parent, false))

    override fun bindDataViewHolder(holder: BaseViewHolder, position: Int) {
        holder.bind(items[position], this)
        holder.itemView.setOnClickListener {
            val pos = holder.bindingAdapterPosition
            if (pos != RecyclerView.NO_POSITION) itemListener?.onItemClick(pos)
        }
    }
}
