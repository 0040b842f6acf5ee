package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.renvenia.tac.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import kotlinx.coroutines.launch

/**
 * The national top-learners page a teacher sees on the check-in rank (the one page of that role).
 * The list is the first page of the ranking; pull-to-refresh loads it again.
 */
class RefreshListFragment : BaseViewBindingFragment<FragmentListBinding>() {

    lateinit var userViewModel: PostViewModel2
    lateinit var adapter: TopStudentAdapter

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentListBinding.inflate(inflater)

    override fun initView() {
        binding?.recyclerView?.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        adapter = TopStudentAdapter()
        binding?.recyclerView?.adapter = adapter
        binding?.refreshLayout?.setRefreshHeader(TacRefreshHeader(requireContext()))
        binding?.refreshLayout?.setEnableLoadMore(false)
    }

    override fun initData() {
        userViewModel = ViewModelProvider(requireActivity())[PostViewModel2::class.java]
        loadData(false)
    }

    override fun initListener() {
        binding?.refreshLayout?.setOnRefreshListener(TopStudentClickListener2(this))
        adapter.listener = topStudentFollowListener(userViewModel, adapter)
    }

    fun loadData(isRefresh: Boolean) {
        loadTopStudentPage(userViewModel, adapter, binding?.refreshLayout, "all")
    }
}

/**
 * Loads the first page of the learners of scope ("all", "school", "friends") into adapter and closes
 * the refresh indicator; a failure shows the server's message.
 */
fun Fragment.loadTopStudentPage(
    viewModel: PostViewModel2,
    adapter: TopStudentAdapter,
    refreshLayout: SmartRefreshLayout?,
    scope: String,
) {
    lifecycleScope.launch {
        try {
            adapter.setItems(viewModel.fetchTopStudents(scope, 1).list)
            refreshLayout?.finishRefresh()
        } catch (e: Exception) {
            Logger3.e("TopStudents", "rank $scope failed: ${e.message}")
            refreshLayout?.finishRefresh(false)
            if (isAdded) ToastUtils.showToast(0, e.message ?: getString(R.string.net_error))
        }
    }
}

/** Follow buttons of a top-learners list: the row shows the new relationship after the call. */
fun Fragment.topStudentFollowListener(viewModel: PostViewModel2, adapter: TopStudentAdapter): TopStudentListener =
    TopStudentListener { position, data ->
        RankFollowTask(this, viewModel, data.user_id, data.relationship_status) { status ->
            adapter.updateRelationship(position, status)
        }.run()
    }
