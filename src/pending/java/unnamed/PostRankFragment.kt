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
) : LazyLoadFragment<RankPostRefreshHolder>() {

    lateinit var rankViewModel: UserViewModel
    lateinit var postViewModel: PostViewModel2
    lateinit var adapter: RankPostAdapter

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): RankPostRefreshHolder {
        // With a null parent, the root's layout parameters from XML are not applied.
        val view = inflater.inflate(R.layout.fragment_post_rank, null, false)
        var id = R.id.recyclerView
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recyclerView)
        if (recyclerView != null) {
            id = R.id.refreshLayout
            val refreshLayout = ViewBindings.findChildViewById<SmartRefreshLayout>(view, R.id.refreshLayout)
            if (refreshLayout != null) {
                return RankPostRefreshHolder(view as LinearLayout, recyclerView, refreshLayout)
            }
        }
        // The id holds whichever lookup failed first, so the message names the missing view.
        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
    }

    override fun initData() {
        // Activity scope lets this instance be shared with other fragments of the same activity.
        rankViewModel = ViewModelProvider(requireActivity())[UserViewModel::class.java]
        postViewModel = ViewModelProvider(this)[PostViewModel2::class.java]
        launchLoad(false)
    }
    override fun initListener() {
        // The adapter is set in initView, so that must run first or the lateinit access throws.
        adapter.pendingRunnable = TaskRunner(this, 10)

        binding?.refreshLayout?.setOnRefreshListener(RankPostListener(this))
        adapter.listener = RankPostListener(this)
        adapter.callback = AppApiRepository(this, 22)
    }

    override fun initView() {

        binding?.recyclerView?.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        binding?.recyclerView?.addItemDecoration(SpaceItemDecoration(0.toByte(), CommonUtils.applyDimensionOffset(50.0f, 0.5f, 1).toInt()))

        adapter = RankPostAdapter().also { it.enableAndRefresh() }
        binding?.recyclerView?.adapter = adapter

        binding?.refreshLayout?.setRefreshHeader(TacRefreshHeader(requireContext()))
        // Only pull-to-refresh is enabled. The list never pages further.
        binding?.refreshLayout?.setEnableLoadMore(false)
    }

    override fun loadData() {
        val id = arguments?.getString("id")
        i("PostRankFragment", "onLazyLoad initData id = $id")


        Handler(Looper.getMainLooper()).postDelayed({
        }, 500)
    }

    fun launchLoad(
        isRefresh: Boolean,
    ) {
        this.lifecycle.coroutineScope.launch {
            // The refresh indicator is closed only when started by a refresh. The initial load
            // passes false.
            if (isRefresh) binding?.refreshLayout?.finishRefresh()
        }

    }
}
