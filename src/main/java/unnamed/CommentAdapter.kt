package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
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

    /**
     * A comment row is the comment (item_post_detail_sub_comment) over the list of its replies,
     * whose rows are the same layout (PostDetailCommentAdapter).
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommentViewHolder {
        val row = LinearLayout(parent.context)
        row.orientation = LinearLayout.VERTICAL
        row.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        row.addView(LayoutInflater.from(parent.context).inflate(R.layout.item_post_detail_sub_comment, row, false))
        val replies = RecyclerView(parent.context)
        replies.layoutManager = LinearLayoutManager(parent.context)
        replies.adapter = PostDetailCommentAdapter()
        // The listeners CommentViewHolder sets on a row act only for this adapter's own rows, so
        // once a reply row is in the list its tap goes to onSecondCommentMoreClick and its long
        // press to onSecondCommentLongClick, with the reply and its position among the replies.
        replies.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {
                view.setOnClickListener { onReply(replies, it, onSecondCommentMoreClick) }
                view.setOnLongClickListener { onReply(replies, it, onSecondCommentLongClick); true }
            }

            override fun onChildViewDetachedFromWindow(view: View) {}
        })
        replies.setPadding(CommonUtils.applyDimensionOffset(40f, 0.5f, 1).toInt(), 0, 0, 0)
        row.addView(replies, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        return CommentViewHolder(row)
    }

    /** Hands the reply shown by row of replies, and its position there, to callback. */
    private fun onReply(replies: RecyclerView, row: View, callback: ((PostComment, Int) -> Unit)?) {
        val pos = replies.getChildAdapterPosition(row)
        val reply = (replies.adapter as PostDetailCommentAdapter).items.getOrNull(pos) as? PostComment ?: return
        callback?.invoke(reply, pos)
    }

    override fun onBindViewHolder(holder: CommentViewHolder, position: Int) {
        val comment = items[position]
        holder.bind(comment, this)
        (((holder.itemView as ViewGroup).getChildAt(1) as RecyclerView).adapter as PostDetailCommentAdapter).setItems(comment.reply_list ?: emptyList())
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
