/*
 * Shows one page of the top students ranked nationally ("all") in a list with pull-to-refresh and
 * no load-more. initView resolves the user id and builds the adapter, and initData fetches the
 * activity-scoped view model and loads once. initListener wires refresh and follow actions.
 * adapter and userViewModel are lateinit, so loadData and initListener need initView and initData
 * to have run first.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import java.util.Objects

/**
 * The national top learners of the check-in rank. Pull-to-refresh calls loadData.
 */
class UserListFragment : BaseVbFragment<FragmentListBinding>() {

    lateinit var userViewModel: PostViewModel2
    lateinit var adapter: TopStudentAdapter

    /**
     * For a parent this is the selected student's id; otherwise it is the account's own id, or
     * empty when there is no account.
     */
    var userId = ""

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return FragmentListBinding.inflate(inflater)
    }

    override fun initView() {

        // 获取当前用户ID
        userId = if (TacAccountManager.isParent()) {
            TacAccountManager.getSelectedStudentId()
        } else {
            TacAccountManager.currentAccount?.user?.user_id ?: ""
        }

        // 设置RecyclerView
        binding?.recyclerView?.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)

        adapter = TopStudentAdapter()

        binding?.recyclerView?.adapter = adapter

        binding?.refreshLayout?.setRefreshHeader(TacRefreshHeader(Objects.requireNonNull(requireContext())))
        binding?.refreshLayout?.setEnableLoadMore(false)
    }

    override fun initData() {
        // 初始化ViewModel
        // Activity-scoped, so the other rank pages of this activity share it.
        userViewModel = ViewModelProvider(requireActivity()).get(PostViewModel2::class.java)

        // 加载数据
        loadData(false)
    }

    /**
     * Refreshes userId only when logged in; otherwise the value from initView stays.
     */
    fun loadData(isLoadMore: Boolean) {
        // 已登录时确保userId是最新的
        if (TacAccountManager.isLoggedIn()) {
            userId = if (TacAccountManager.isParent()) {
                TacAccountManager.getSelectedStudentId()
            } else {
                TacAccountManager.getCurrentUserId()
            }
        }

        // The rank is one page; the refresh indicator closes when it has loaded.
        loadTopStudentPage(userViewModel, adapter, binding?.refreshLayout, "all")

    }

    override fun initListener() {
        binding?.refreshLayout?.setOnRefreshListener(TopStudentClickListener(this))
        // The follow handler works on the same view model and adapter as the list.
        adapter.listener = topStudentFollowListener(userViewModel, adapter)
    }
}
