package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.renvenia.tac.R
import com.renvenia.tac.model.bean.post.PostComment

/**
 * The comments of a post on PostDetailFragment (CommentViewHolder rows). A row tap goes to
 * onCommentClick, a long tap to onCommentLongClick, both with the comment and its position; the
 * like icon flips the like (ClickActionListener kind 10). The onSecond* callbacks are for the
 * replies of a comment. hasMore tells whether more pages follow.
 */
class CommentAdapter : RecyclerView.Adapter<CommentViewHolder>() {

    val items = ArrayList<PostComment>()

    @set:JvmName("assignHasMore")
    var hasMore = false

    var onCommentClick: ((PostComment, Int) -> Unit)? = null
    var onCommentLongClick: ((PostComment, Int) -> Unit)? = null
    var onSecondCommentLongClick: ((PostComment, Int) -> Unit)? = null
    var onCommentMoreClick: ((PostComment, Int) -> Unit)? = null
    var onSecondCommentMoreClick: ((PostComment, Int) -> Unit)? = null

    fun setHasMore(hasMore: Boolean) {
        this.hasMore = hasMore
    }

    /** Page 1: the list becomes list. */
    fun replaceItems(list: List<PostComment>, hasMore: Boolean) {
        items.clear()
        items.addAll(list)
        this.hasMore = hasMore
        notifyDataSetChanged()
    }

    /** A later page: list is appended. */
    fun addItems(list: List<PostComment>, hasMore: Boolean) {
        val start = items.size
        items.addAll(list)
        this.hasMore = hasMore
        notifyItemRangeInserted(start, list.size)
    }

    /** Positions outside the list (e.g. -1 for a comment not found) are ignored. */
    fun removeItem(position: Int) {
        if (position < 0 || position >= items.size) return
        items.removeAt(position)
        notifyItemRemoved(position)
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommentViewHolder =
        CommentViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_post_detail_sub_comment, parent, false))

    override fun onBindViewHolder(holder: CommentViewHolder, position: Int) {
        val comment = items[position]
        holder.bind(comment, this)
        holder.itemView.setOnClickListener {
            val pos = holder.bindingAdapterPosition
            if (pos != RecyclerView.NO_POSITION) onCommentClick?.invoke(comment, pos)
        }
        holder.itemView.setOnLongClickListener {
            val pos = holder.bindingAdapterPosition
            if (pos != RecyclerView.NO_POSITION) onCommentLongClick?.invoke(comment, pos)
            true
        }
        AppCommonUtils.setScaleClickListener(holder.likeIconView, 0.8f, ClickActionListener(this, holder, comment, 10))
    }
}
