package unnamed

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.renvenia.tac.R
import com.renvenia.tac.model.bean.rank.TopStudentData
import com.renvenia.tac.ui.user_center.activity.UserCenterActivity

/**
 * Rows of a top-learners list (RankAndFansViewHolder kind 1), in rank order. A row opens the
 * learner's user centre; its follow button goes to listener (ClickActionListener kind 13).
 */
class TopStudentAdapter : RecyclerView.Adapter<RankAndFansViewHolder>() {

    val items = ArrayList<TopStudentData>()

    /** Gets the position and entry of a tapped follow button. */
    var listener: TopStudentListener? = null

    fun setItems(list: List<TopStudentData>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    fun addItems(list: List<TopStudentData>) {
        val start = items.size
        items.addAll(list)
        notifyItemRangeInserted(start, list.size)
    }

    /** Shows a new relationship status on the row of userId. */
    fun updateRelationship(position: Int, status: String) {
        if (position !in items.indices) return
        items[position].relationship_status = status
        notifyItemChanged(position)
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RankAndFansViewHolder =
        RankAndFansViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_rank_check_in, parent, false),
            1.toByte()
        )

    override fun onBindViewHolder(holder: RankAndFansViewHolder, position: Int) {
        val item = items[position]
        holder.bind(item, this)
        holder.itemView.setOnClickListener {
            val context = it.context
            context.startActivity(Intent(context, UserCenterActivity::class.java).putExtra("userId", item.user_id))
        }
    }
}

/** The follow button of a top-learners row. */
fun interface TopStudentListener {
    fun onItemClick(position: Int, data: TopStudentData)
}
