package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.renvenia.tac.model.bean.post.PostBean

/**
 * A tap on a discover card. Kind 0 (a post) goes to the adapter's item listener with the card's
 * position (the page opens the post); kind 1 (an ad) opens the ad's target.
 */
class FeedItemClickAction(
    val adapter: RecyclerView.Adapter<*>,
    val holder: FeedViewHolder,
    val kind: Byte,
) : View.OnClickListener {

    override fun onClick(v: View) {
        val position = holder.bindingAdapterPosition
        if (position == RecyclerView.NO_POSITION) return
        val feed = adapter as? DiscoverPostAdapter ?: return
        when (kind.toInt()) {
            0 -> feed.emptyViewHolderFactory.onItemClick(position)
            else -> (feed.items.getOrNull(position) as? PostBean)?.let { feed.handleAdClick(v.context, it) }
        }
    }
}
