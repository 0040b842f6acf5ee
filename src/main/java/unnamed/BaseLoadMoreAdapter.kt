/*
 * Runs a RecyclerView adapter that shows the rows in items or, in their place, one full-size
 * loading, empty or error row, plus an optional footer after the data. Subclasses supply data rows
 * through createDataViewHolder, bindDataViewHolder and getExtraItemViewType. Row counts and view
 * types come from loadMoreEnabled, loadState and hasMore. Changes go through setItems, addItems,
 * insertItems, removeItem and the show methods, which notify RecyclerView and invalidate the grid
 * span cache. On attach it wraps a GridLayoutManager's span lookup and restores it on detach; it
 * also ends or turns off load-more on a parent RefreshLayout.
 */
package unnamed

import com.scwang.smart.refresh.layout.api.RefreshLayout

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renvenia.tac.R
import java.lang.ref.WeakReference

abstract class BaseLoadMoreAdapter : RecyclerView.Adapter<BaseViewHolder>() {
    /**
     * Data rows; while no state row is shown, adapter position n is items[n] for every n below
     * items.size.
     */
    @JvmField
    val items = ArrayList<Any?>()
    @JvmField
    var loadMoreEnabled = false
    /**
     * 0 means no state row, 1 loading, 2 empty, 3 error, as set by the show methods and mapped in
     * getItemViewType; any non-zero value counts only while loadMoreEnabled is true.
     */
    @JvmField
    var loadState = 0.toByte()
    @JvmField
    var recyclerView: RecyclerView? = null
    /**
     * Holds the GridLayoutManager, its own span lookup and the wrapper installed over it, so the
     * original can be put back on detach or when the layout manager changes.
     */
    @JvmField
    var spanState: SpanLookupState? = null
    /**
     * When true and items is not empty, one footer row of type -103 follows the data at position
     * items.size.
     */
    @JvmField
    var hasMore = false
    /**
     * Text handed to LoadingViews.bindState for the state row; only showErrorState sets it to
     * non-empty text.
     */
    @JvmField
    var message = ""
    /** By default no index matches. */
    @JvmField
    var loadingViewHolderFactory: IndexPredicate = IndexPredicate { false }
    /** Item clicks; by default they are ignored. */
    @JvmField
    var emptyViewHolderFactory: AdapterListener = object : AdapterListener {
        override fun onItemClick(position: Int) {}
    }
    /**
     * Run when the error row is clicked, after the loading row is shown again.
     */
    @JvmField
    var pendingRunnable: Runnable? = null

    /**
     * Reached for every view type that is not a state or footer type, so a subclass must override
     * this or handle its own types in onCreateViewHolder.
     */
    open fun createDataViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        throw UnsupportedOperationException(
            "Override onCreateDataViewHolder, or override onCreateViewHolder and call super for load state types in " +
                javaClass.simpleName
        )
    }

    /**
     * Default binds nothing; subclasses fill data rows here.
     */
    open fun bindDataViewHolder(holder: BaseViewHolder, position: Int) {
    }

    /**
     * Default ignores the payloads and does a full bind.
     */
    open fun bindDataViewHolderWithPayloads(
        holder: BaseViewHolder,
        position: Int,
        payloads: List<Any>,
    ) {
        bindDataViewHolder(holder, position)
    }

    /**
     * Type for data rows; a subclass type between -100 and -103 would be routed into the state or
     * footer handling instead.
     */
    open fun getExtraItemViewType(position: Int): Int = 0

    open fun createLoadStateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        if (loadMoreEnabled && isLoadStateType(viewType)) {
            // Only the error type (-102) gets a retry action; loading and empty rows are not
            // clickable.
            val retryListener = if (viewType == -102) Runnable {
                // A retry shows the loading row again and reruns the pending load.
                showLoadingState()
                pendingRunnable?.run()
            } else null
            val layoutRes = when (viewType) {
                -100 -> R.layout.lib_loading_view_loading
                -102 -> R.layout.lib_loading_view_error
                else -> R.layout.lib_loading_view_empty
            }
            val view = CommonUtils2.inflateView(parent, layoutRes, parent, false)
            // MATCH_PARENT on both axes because the state row is the only row and fills the
            // RecyclerView.
            view.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            if (viewType == -102 && retryListener != null) {
                view.setOnClickListener { retryListener.run() }
            }
            return KindBinder(view, 1)
        }

        // The footer is built even when loadMoreEnabled is false, since hasMore alone decides
        // whether it appears.
        if (viewType == -103) {
            val footerView = LayoutInflater.from(parent.context).inflate(getFooterLayoutRes(), parent, false)
            return KindBinder(footerView, 0)
        }

        return createDataViewHolder(parent, viewType)
    }

    open fun getFooterLayoutRes(): Int = R.layout.lib_item_no_more_footer

    /**
     * Example: with 20 items, adding 10 with hasMore true inserts the range 20 to 29, then the
     * footer at position 30.
     */
    fun addItems(newItems: List<Any?>?, hasMore: Boolean) {
        if (newItems != null) {
            insertItems(items.size, newItems)
        }
        updateHasMore(hasMore)
    }

    /**
     * Resets the footer without a separate removal notice because notifyDataSetChanged below
     * rebuilds every row; with load-more on, an empty list shows the empty row.
     */
    fun setItems(newItems: List<Any?>?) {
        items.clear()
        if (newItems != null) {
            items.addAll(newItems)
        }
        hasMore = false
        if (loadMoreEnabled) {
            if (items.isEmpty()) {
                loadState = 2
                message = ""
            } else {
                loadState = 0
                message = ""
            }
        }
        notifyDataSetChanged()
        refreshSpanLookup()
        disableLoadMoreIfNeeded()
    }

    /**
     * Out-of-range indexes are logged and ignored; index equal to items.size appends.
     */
    fun insertItems(index: Int, newItems: List<Any?>?) {
        if (index < 0 || index > items.size) {
            Logger3.error("BaseRecyclerViewAdapter", "index out of bounds!")
            return
        }
        if (newItems != null) {
            items.addAll(index, newItems)
            if (isLoadStateShown()) {
                // The single state row gives way to the items once there are any.
                if (items.isNotEmpty()) {
                    loadState = 0
                    message = ""
                }
                // A full refresh is needed here because the count jumps from the single state row
                // to items.size, which no range insert describes.
                notifyDataSetChanged()
                refreshSpanLookup()
            } else {
                notifyItemRangeInserted(index, newItems.size)
            }
        }
    }

    /**
     * Removing the last item while the footer shows drops the count from 2 to 0, not 1, so that
     * case and the state-row case (count stays 1) take the full refresh.
     */
    fun removeItem(index: Int) {
        if (index < 0 || index >= items.size) {
            Logger3.error("BaseRecyclerViewAdapter", "index out of bounds!")
            return
        }
        val previousItemCount = itemCount
        items.removeAt(index)
        if (itemCount != previousItemCount - 1) {
            notifyDataSetChanged()
        } else {
            notifyItemRemoved(index)
        }
    }

    /**
     * While a state row shows, hasMore is cleared without notifying, as the row count stays 1.
     */
    fun updateHasMore(newHasMore: Boolean) {
        if (isLoadStateShown()) {
            hasMore = false
            return
        }

        // The footer never appears under an empty list.
        val nextHasMore = newHasMore && items.isNotEmpty()
        if (hasMore == nextHasMore) {
            return
        }

        hasMore = nextHasMore
        if (hasMore) {
            // The footer sits right after the last item, at index items.size.
            notifyItemInserted(items.size)
        } else {
            notifyItemRemoved(items.size)
        }
        refreshSpanLookup()
    }

    open fun setItemsAndFinishLoad(newItems: List<Any?>?, smartFinish: Boolean) {
        setItems(newItems)
        finishLoadMore(smartFinish)
    }

    /**
     * Without a RefreshLayout the footer shows when there are items and smartFinish is false. With
     * one, load-more is turned off and the footer shown for a non-empty list without smartFinish;
     * smartFinish keeps load-more on with no footer; an empty list turns load-more off with no
     * footer.
     */
    fun finishLoadMore(smartFinish: Boolean) {
        var refreshLayout: RefreshLayout? = null
        var parent = recyclerView?.parent
        // Walks up the View parents to the nearest RefreshLayout and stops at the first parent
        // that is not a View.
        while (parent is View) {
            if (parent is RefreshLayout) {
                refreshLayout = parent
                break
            }
            parent = parent.parent
        }

        refreshLayout?.finishLoadMore()
        if (refreshLayout == null) {
            updateHasMore(items.isEmpty().not() && !smartFinish)
        } else if (items.isEmpty()) {
            refreshLayout.setEnableLoadMore(false)
            updateHasMore(false)
        } else if (smartFinish) {
            refreshLayout.setEnableLoadMore(true)
            updateHasMore(false)
        } else {
            refreshLayout.setEnableLoadMore(false)
            updateHasMore(true)
        }
    }

    /**
     * Items are removed before the empty row shows, so clearing the state later leaves an empty
     * list.
     */
    fun showNoMoreData() {
        items.clear()
        showEmptyState()
    }

    fun showErrorState(newMessage: String) {
        if (!loadMoreEnabled) {
            // Turning load-more on here also registers the RecyclerView with LoadingViews.
            loadMoreEnabled = true
            attachRecyclerView()
        }

        // Items are cleared, so the single state 3 row stands alone.
        items.clear()
        loadState = 3
        message = newMessage
        notifyDataSetChanged()
        refreshSpanLookup()
        disableLoadMoreIfNeeded()
    }

    fun showEmptyState() {
        if (!loadMoreEnabled) {
            loadMoreEnabled = true
            attachRecyclerView()
        }
        // Unlike showErrorState, items are kept and only hidden while state 2 is shown.
        loadState = 2
        message = ""
        notifyDataSetChanged()
        refreshSpanLookup()
        disableLoadMoreIfNeeded()
    }

    fun showLoadingState() {
        if (!loadMoreEnabled) {
            loadMoreEnabled = true
            attachRecyclerView()
        }
        loadState = 1
        message = ""
        notifyDataSetChanged()
        refreshSpanLookup()
        disableLoadMoreIfNeeded()
    }

    /**
     * The RecyclerView goes into LoadingViews through a weak reference, so that shared slot does
     * not keep the view alive.
     */
    fun attachRecyclerView() {
        if (loadMoreEnabled) {
            recyclerView?.let {
                LoadingViews.recyclerViewRef = WeakReference(it)
            }
        }
    }

    /**
     * While a state row fills the list, the nearest parent RefreshLayout has its load-more turned
     * off; nothing happens before a RecyclerView is attached.
     */
    fun disableLoadMoreIfNeeded() {
        if (!loadMoreEnabled || recyclerView == null || !isLoadStateShown()) {
            return
        }

        var refreshLayout: RefreshLayout? = null
        var parent = recyclerView?.parent
        while (parent is View) {
            if (parent is RefreshLayout) {
                refreshLayout = parent
                break
            }
            parent = parent.parent
        }
        refreshLayout?.setEnableLoadMore(false)
    }

    /**
     * Called after each change in row count or types, so the grid recomputes span positions
     * instead of using ones cached for the old rows; without a recorded grid it does nothing.
     */
    fun refreshSpanLookup() {
        val record = spanState ?: return
        val layoutManager = record.layoutManager as GridLayoutManager
        val lookup = layoutManager.spanSizeLookup
        lookup?.invalidateSpanIndexCache()
    }

    fun isLoadStateShown(): Boolean = loadMoreEnabled && loadState.toInt() != 0

    /**
     * While a state row shows, every position maps to its one state type, with 2 and any other
     * non-zero value giving the empty type -101.
     */
    override fun getItemViewType(position: Int): Int {
        if (isLoadStateShown()) {
            return when (loadState.toInt()) {
                1 -> -100
                3 -> -102
                else -> -101
            }
        }
        if (hasMore && !isLoadStateShown()) {
            if (items.isNotEmpty() && position == items.size) {
                return -103
            }
        }
        return getExtraItemViewType(position)
    }

    /**
     * Example: 5 items with hasMore gives 6 rows, the footer at position 5; any shown state gives
     * 1.
     */
    override fun getItemCount(): Int {
        if (isLoadStateShown()) {
            return 1
        }
        val itemCount = items.size
        return if (hasMore && !isLoadStateShown() && items.isNotEmpty()) itemCount + 1 else itemCount
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return createLoadStateViewHolder(parent, viewType)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        bindLoadStateViewHolder(holder, position)
    }

    /**
     * Payloads reach bindDataViewHolderWithPayloads only for data rows; state rows are rebound in
     * full and the footer is left as it is.
     */
    override fun onBindViewHolder(
        holder: BaseViewHolder,
        position: Int,
        payloads: MutableList<Any>,
    ) {
        if (loadMoreEnabled && isLoadStateShown()) {
            val viewType = getItemViewType(position)
            if (isLoadStateType(viewType)) {
                LoadingViews.bindState(holder, viewType, message, recyclerView)
            }
            return
        }
        if (getItemViewType(position) == -103) {
            return
        }
        if (payloads.isNotEmpty()) {
            bindDataViewHolderWithPayloads(holder, position, payloads)
        } else {
            bindLoadStateViewHolder(holder, position)
        }
    }

    /**
     * Shared bind path: state types go to LoadingViews, the footer binds nothing, and other rows
     * go to the subclass.
     */
    open fun bindLoadStateViewHolder(holder: BaseViewHolder, position: Int) {
        val viewType = getItemViewType(position)
        if (loadMoreEnabled && isLoadStateType(viewType)) {
            LoadingViews.bindState(holder, viewType, message, recyclerView)
            return
        }
        if (viewType == -103) {
            return
        }
        bindDataViewHolder(holder, position)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView

        val layoutManager = recyclerView.layoutManager as? GridLayoutManager
        if (layoutManager != null) {
            val record = spanState
            // The lookup is only wrapped when this grid is not the one already recorded, so
            // attaching again to the same grid does not wrap the wrapper.
            if (record?.layoutManager as? GridLayoutManager != layoutManager) {
                if (record != null) {
                    val previousLayoutManager = record.layoutManager as GridLayoutManager
                    // The old lookup is restored only if the wrapper is still installed, so a
                    // lookup set by other code since then stays.
                    if (previousLayoutManager.spanSizeLookup === record.headerLookup) {
                        previousLayoutManager.spanSizeLookup = record.originalLookup as GridLayoutManager.SpanSizeLookup
                    }
                    spanState = null
                }

                val originalLookup = layoutManager.spanSizeLookup
                val headerLookup = HeaderSpanSizeLookup(this, layoutManager, originalLookup)
                // The new wrapper's cache is cleared before it is installed, so no span index left
                // in it is used.
                headerLookup.invalidateSpanIndexCache()
                layoutManager.spanSizeLookup = headerLookup
                spanState = SpanLookupState(layoutManager, originalLookup, headerLookup)
            }
        }

        attachRecyclerView()
        disableLoadMoreIfNeeded()
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        // Only the tracked RecyclerView clears the span state and the reference; detaching another
        // one leaves them.
        if (recyclerView === this.recyclerView) {
            spanState?.let { record ->
                val layoutManager = record.layoutManager as GridLayoutManager
                if (layoutManager.spanSizeLookup === record.headerLookup) {
                    layoutManager.spanSizeLookup = record.originalLookup as GridLayoutManager.SpanSizeLookup
                }
            }
            spanState = null
            this.recyclerView = null
        }

        if (loadMoreEnabled) {
            val attached = LoadingViews.recyclerViewRef?.get()
            if (attached === recyclerView) {
                LoadingViews.recyclerViewRef = null
            }

            // The loop walks a copy of the keys, cancelling the load on each ImageView key, and
            // the map is cleared after the loop.
            val iterator = LoadingViews.disposables.keys.toMutableList().iterator()
            while (iterator.hasNext()) {
                val view = iterator.next()
                LoadingViews.cancelImageLoad(view as ImageView)
            }
            LoadingViews.disposables.clear()
        }
        super.onDetachedFromRecyclerView(recyclerView)
    }

    /**
     * Final, like the detach and recycle hooks, so subclasses cannot replace the span and image
     * handling here.
     */
    final override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)

        if (holder.itemViewType == -103) {
            val layoutParams = holder.itemView.layoutParams
            // In a layout whose params are SpanLayoutParams2, the footer spans the full width.
            if (layoutParams is SpanLayoutParams2) {
                layoutParams.fullSpan = true
            }
        }

        if (loadMoreEnabled && isLoadStateShown()) {
            val itemView = holder.itemView
            if (LoadingViews.isLoadingView(itemView)) {
                // Falls back to the RecyclerView held by LoadingViews when this adapter has none.
                val attachedView = recyclerView ?: LoadingViews.recyclerViewRef?.get() as RecyclerView?
                LoadingViews.setFullSpan(itemView)
                LoadingViews.observeLayout(attachedView, itemView)

                if (itemView.findViewById<View>(R.id.ab_iv_loading) != null) {
                    LoadingViews.hideLoadingImage(itemView)
                }
            }
        }
    }

    final override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        // Pending image loads on the loading view are cancelled when it leaves the window.
        if (loadMoreEnabled && LoadingViews.isLoadingView(holder.itemView)) {
            val loadingImage = holder.itemView.findViewById<ImageView>(R.id.ab_iv_loading)
            if (loadingImage != null) {
                LoadingViews.cancelImageLoad(holder.itemView.findViewById(R.id.ab_iv_loading))
            }
        }
        super.onViewDetachedFromWindow(holder)
    }

    /**
     * Image loads on loading views are also cancelled when the holder is recycled for reuse.
     */
    final override fun onViewRecycled(holder: BaseViewHolder) {
        if (loadMoreEnabled && LoadingViews.isLoadingView(holder.itemView)) {
            LoadingViews.cancelImageLoad(holder.itemView.findViewById(R.id.ab_iv_loading))
        }
        super.onViewRecycled(holder)
    }

    companion object {
        // -100 loading, -101 empty, -102 error; -103 is the "no more" footer
        fun isLoadStateType(viewType: Int): Boolean {
            return viewType == -100 || viewType == -101 || viewType == -102
        }
    }
}
