package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.renvenia.tac.R

/**
 * Rows of the comments and @-mentions received (MessageCommentViewHolder). A tap on a row goes to
 * emptyViewHolderFactory (the post opens); the send button opens a chat with the commenter
 * through onUserClickListener's activity (ItemClickListener4 kind 22).
 */
class CommentAtAdapter2 : BaseLoadMoreAdapter() {

    /** The screen whose chat button was tapped. */
    var clickListener: CommentAtClickCallback? = null

    val onUserClickListener: CommentAtClickCallback?
        get() = clickListener

    override fun createDataViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        MessageCommentViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_msg_commet_at, parent, false))

    override fun bindDataViewHolder(holder: BaseViewHolder, position: Int) {
        holder.bind(items[position], this)
        AppCommonUtils.setScaleClickListener(holder.itemView, 0.98f) {
            val pos = holder.bindingAdapterPosition
            if (pos != RecyclerView.NO_POSITION) emptyViewHolderFactory.onItemClick(pos)
        }
    }
}
