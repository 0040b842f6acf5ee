/*
 * Shows hot posts in a pull-to-refresh list whose follow buttons update every row of the same
 * author. `initView` builds the adapter, `initData` obtains the view models and starts the first
 * load, and `initListener` wires `RankPostListener` to refresh and adapter events. Both
 * `launchLoad` and `initListener` touch the lateinit adapter, so `initView` must run before them.
 * Each load replaces all rows with the fetched list.
 */
package unnamed

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.coroutineScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.renvenia.tac.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import kotlinx.coroutines.launch

class PostRankFragment(
) : LazyLoadFragment<TacRefreshBinding>() {

    lateinit var rankViewModel: UserViewModel
    lateinit var postViewModel: PostViewModel2
    /**
     * Set in `initView`; reading it earlier throws `UninitializedPropertyAccessException`.
     */
    lateinit var adapter: RankPostAdapter

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): TacRefreshBinding {
        val view = inflater.inflate(R.layout.fragment_post_rank, null, false)
        // `id` follows the view being looked up, so the exception names the first missing one.
        var id = R.id.recyclerView
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recyclerView)
        if (recyclerView != null) {
            id = R.id.refreshLayout
            val refreshLayout = ViewBindings.findChildViewById<SmartRefreshLayout>(view, R.id.refreshLayout)
            if (refreshLayout != null) {
                // The root is cast to `LinearLayout`, so a layout with another root type throws
                // `ClassCastException`.
                return TacRefreshBinding(view as LinearLayout, recyclerView, refreshLayout)
            }
        }
        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
    }

    override fun initData() {
        // The activity scope shares this instance with other fragments of that activity, while the
        // next one lives only as long as this fragment.
        rankViewModel = ViewModelProvider(requireActivity())[UserViewModel::class.java]
        postViewModel = ViewModelProvider(this)[PostViewModel2::class.java]
        launchLoad(false)
    }
    override fun initListener() {
        binding?.refreshLayout?.setOnRefreshListener(RankPostListener(this))
        adapter.listener = RankPostListener(this)
    }

    override fun initView() {

        binding?.recyclerView?.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        adapter = RankPostAdapter()
        binding?.recyclerView?.adapter = adapter

        binding?.refreshLayout?.setRefreshHeader(TacRefreshHeader(requireContext()))
        // Only pull-to-refresh is enabled, because each load fetches one whole list.
        binding?.refreshLayout?.setEnableLoadMore(false)
    }

    override fun loadData() {
        val id = arguments?.getString("id")
        Logger3.i("PostRankFragment", "onLazyLoad initData id = $id")


        Handler(Looper.getMainLooper()).postDelayed({
        }, 500)
    }

    fun launchLoad(
        isRefresh: Boolean,
    ) {
        // The lifecycle scope cancels the load when the fragment is destroyed.
        this.lifecycle.coroutineScope.launch {
            try {
                adapter.setItems(postViewModel.fetchHotPosts().list)
            } catch (e: Exception) {
                Logger3.e("PostRankFragment", "hot posts failed: ${e.message}")
                // `getString` needs an attached fragment, hence the `isAdded` check.
                if (isAdded) ToastUtils.showToast(0, e.message ?: getString(R.string.net_error))
            }
            // Runs after success or failure, so the refresh header always stops; the first load
            // passes false.
            if (isRefresh) binding?.refreshLayout?.finishRefresh()
        }

    }

    /** The follow button of row position changed the author's relationship to status. */
    fun onFollowChanged(position: Int, status: String) {
        // A position outside the list leaves everything unchanged.
        val item = adapter.items.getOrNull(position) ?: return
        // Every row of the same author shows the new status.
        adapter.items.forEachIndexed { index, post ->
            if (post.user_id == item.user_id) {
                post.relationship_status = status
                // With authors A, B, A, a change at position 0 updates rows 0 and 2.
                adapter.notifyItemChanged(index)
            }
        }
    }
}
