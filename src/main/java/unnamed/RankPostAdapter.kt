package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.renvenia.tac.R
import com.renvenia.tac.model.bean.rank.RankPostData

/**
 * Rows of the most-buzzed posts (RankPostViewHolder), in rank order. A row goes to the listener's
 * onItemClick (the post detail); its follow button (ClickActionListener kind 12) follows the author
 * through the listener's host page.
 */
class RankPostAdapter : RecyclerView.Adapter<RankPostViewHolder>() {

    val items = ArrayList<RankPostData>()

    var listener: RankPostListener? = null

    fun setItems(list: List<RankPostData>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RankPostViewHolder =
        RankPostViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_rank_post, parent, false))

    override fun onBindViewHolder(holder: RankPostViewHolder, position: Int) {
        holder.bind(items[position], this)
        holder.itemView.setOnClickListener {
            val pos = holder.bindingAdapterPosition
            if (pos != RecyclerView.NO_POSITION) listener?.onItemClick(pos)
        }
    }
}

/** The page that shows the most-buzzed posts, under the name the follow button uses. */
typealias RankPostPage = PostRankFragment
