package unnamed

import android.content.Context
import androidx.recyclerview.widget.RecyclerView

/**
 * The picture pages of a post's banner (PostDetailFragment). A tap on a picture goes to
 * onItemClick and a long press to onItemAction, both with the picture's index in the post.
 */
class PostBannerAdapter(context: Context) : BannerPagerAdapter(context) {

    var onItemClick: AdapterListener? = null

    /** Returns true when it handled the long press. */
    var onItemAction: IndexPredicate? = null

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // The pager repeats the pictures, so the position is mapped back to the picture's index.
        val dataIndex = getDataIndex(position)
        holder.itemView.setOnClickListener { onItemClick?.onItemClick(dataIndex) }
        holder.itemView.setOnLongClickListener { onItemAction?.matches(dataIndex) == true }
    }
}
