package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import com.renvenia.tac.R
import com.renvenia.tac.model.bean.fans.FansBean

/**
 * Rows of a follow/fans list (RankAndFansViewHolder kind 0). mode is the list kind FansFragment
 * was opened with (1 my follows, 2 my fans, else mutual follows); the first row shows the header
 * with total. The follow button goes to onItemClick with the row position (ClickActionListener
 * kind 3); reaching the last row while more pages exist calls onLoadMore.
 */
class FansAdapter(@JvmField val mode: Int) : BaseLoadMoreAdapter() {

    /** The count shown in the header of the first row. */
    @JvmField
    var total = 0

    var onItemClick: ((Int, FansBean) -> Unit)? = null

    var onLoadMore: (() -> Unit)? = null

    /** Row taps of the list (the row's tap, ItemClickListener kind 18, goes to emptyViewHolderFactory). */
    var listener: AdapterListener? = null
        set(value) {
            field = value
            if (value != null) emptyViewHolderFactory = value
        }

    /** Shows list as the whole content and closes the load state; hasMore keeps paging on. */
    override fun setItemsAndFinishLoad(list: List<Any?>?, hasMore: Boolean) {
        setItems(list)
        total = items.size
        updateHasMore(hasMore)
    }

    override fun createDataViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        RankAndFansViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_fans, parent, false), 0)

    override fun bindDataViewHolder(holder: BaseViewHolder, position: Int) {
        holder.bind(items[position], this)
        if (hasMore && position == items.size - 1) {
            onLoadMore?.invoke()
        }
    }
}
