package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import com.renvenia.tac.R
import java.util.Objects
import kotlinx.coroutines.launch

/**
 * Lists exam records. Pull-to-refresh and both adapter load-more hooks all call loadData.
 */
class UserListFragment : BaseVbFragment<RefreshHolder>() {

    lateinit var recordViewModel: FlowSource
    lateinit var accountViewModel: UserModel
    lateinit var adapter: ClassListAdapter

    var userId = ""

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return RefreshHolder.inflate(inflater)
    }

    override fun initView() {

        // 获取当前用户ID
        userId = if (UserSession.isParent()) {
            UserSession.getSelectedStudentId()
        } else {
            UserSession.currentAccount?.user?.user_id ?: ""
        }

        // 设置RecyclerView
        binding?.recyclerView?.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)

        adapter = ClassListAdapter()

        binding?.recyclerView?.addItemDecoration(
            SpaceItemDecoration(0, CommonUtils.applyDimensionOffset(50f, 0.5f, 1).toInt())
        )
        binding?.recyclerView?.adapter = adapter

        binding?.refreshLayout?.setRefreshHeader(TacRefreshHeader(Objects.requireNonNull(requireContext())))
        binding?.refreshLayout?.setEnableLoadMore(false)
    }

    override fun initData() {
        // 初始化ViewModel
        recordViewModel = ViewModelProvider(requireActivity()).get(FlowSource::class.java)
        // Both models are activity-scoped, so other fragments in this activity get the same
        // instances and the examId written below.
        accountViewModel = ViewModelProvider(requireActivity()).get(UserModel::class.java)

        // 加载数据
        loadData(false)
    }

    fun loadData(isLoadMore: Boolean) {
        // 已登录时确保userId是最新的
        if (UserSession.isLoggedIn()) {
            // The id is read again on every load so a newly selected student is picked up. When
            // not logged in, the value from initView is kept, which may be "".
            userId = if (UserSession.isParent()) {
                UserSession.getSelectedStudentId()
            } else {
                UserSession.getCurrentUserId()
            }
        }

        // Closes only the indicator that matches the request: load-more for adapter triggers,
        // refresh for pull-down and the first load.
        lifecycleScope.launch {
            if (isLoadMore) {
                binding?.refreshLayout?.finishLoadMore()
            } else {
                binding?.refreshLayout?.finishRefresh()
            }
        }

    }

    override fun initListener() {
        adapter.setPendingRunnable {
            loadData(true)
        }

        binding?.refreshLayout?.setOnRefreshListener {
            loadData(false)
        }
        adapter.setClickListener(object : ClassListAdapter.OnClickListener {
            override fun onClassListItemClick(posEntity: ExamRecordsListRes) {
                val recordId =  posEntity.record_id
                val examId = posEntity.exam_id

                // A null or empty record id stops here before examId is written, so the shared
                // model keeps its previous exam.
                if (recordId.isNullOrEmpty()) {
                    toastText(getString(R.string.failed_to_load_exam))
                    return
                }
                // examId is set before polling starts so it is already in place when
                // pollingExamRecord runs.
                recordViewModel.examId = examId
                recordViewModel.pollingExamRecord(recordId)
            }
        })
        adapter.setLoadMoreListener {
            loadData(true)
        }
    }
}
