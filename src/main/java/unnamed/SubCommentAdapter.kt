package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.renvenia.tac.R
import com.renvenia.tac.model.bean.post.PostComment

/**
 * The replies under a comment (CommentViewHolder rows). Their like icon (ClickActionListener
 * kind 11) likes through actionHandler's host as the account userId; without an action handler
 * the like click only logs.
 */
class SubCommentAdapter(val userId: String?) : RecyclerView.Adapter<CommentViewHolder>() {

    /** The page whose lifecycle the likes run on. */
    class ActionHandler(val host: LifecycleOwner)

    val items = ArrayList<PostComment>()

    var actionHandler: ActionHandler? = null

    fun setItems(list: List<PostComment>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommentViewHolder =
        CommentViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_post_detail_sub_comment, parent, false))

    override fun onBindViewHolder(holder: CommentViewHolder, position: Int) {
        holder.bind(items[position], this)
    }
}
