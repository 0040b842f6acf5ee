package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.renvenia.tac.R

/**
 * The institutions the student belongs to, on MyInstitutionActivity: one MyInstitutionData per
 * row (item_rank_institution, MessageViewHolder type 1). A tap on a row goes to
 * [institutionListener] (opens the institution's user centre); the message button goes through
 * ItemClickListener4's default branch, which opens the chat.
 */
class MyInstitutionAdapter : BaseLoadMoreAdapter() {
    @JvmField
    var institutionListener: MyInstitutionListener? = null
    /** Set by MyInstitutionActivity.initListener; kept for the activity's refresh handling. */
    @JvmField
    var refreshListener: Any? = null
    /** Set by MyInstitutionActivity.initListener. */
    @JvmField
    var callback: Any? = null

    /** The rows, as MyInstitutionListener and ItemClickListener4 read them. */
    val data: ArrayList<Any?>
        get() = items

    override fun createDataViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_rank_institution, parent, false)
        return MessageViewHolder(view, 1.toByte())
    }

    override fun bindDataViewHolder(holder: BaseViewHolder, position: Int) {
        holder.bind(items[position], this)
        holder.itemView.setOnClickListener {
            val pos = holder.bindingAdapterPosition
            if (pos != RecyclerView.NO_POSITION) institutionListener?.onItemClick(pos)
        }
    }
}
