package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import com.renvenia.tac.R

/**
 * Who viewed my profile, on VisitorActivity (ProfileItemViewHolder kind 2 rows of FansBean,
 * paged). The row and its follow button (ClickActionListener default kind) are wired by the
 * holder; itemListener gets row taps, pendingRunnable retries a failed page.
 */
class VisitorAdapter : BaseLoadMoreAdapter() {

    var itemListener: AdapterListener? = null

    /** Row actions of the screen, kept for its callers. */
    var clickListener: Any? = null

    override fun createDataViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        ProfileItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_search, parent, false), 2)

    override fun bindDataViewHolder(holder: BaseViewHolder, position: Int) {
        holder.bind(items[position], this)
    }
}
