package unnamed

import android.os.Build
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.renvenia.tac.model.bean.study.SystemSubjectsResponse
import kotlinx.coroutines.launch

/**
 * Hosts a 3-column subject grid. Every fetch uses the systemCode and textbookVersion read from the
 * arguments.
 */
class SubjectListFragment4 : BaseVbFragment<SelectSubjectsBinding>() {
    lateinit var viewModel: StudyCenterViewModel
    var adapter: SubjectAdapter2? = null
    var response: SystemSubjectsResponse? = null
    var systemCode: String = ""

    // 存储教材版本
    var textbookVersion: String = ""

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): BaseViewBinding {
        return SelectSubjectsBinding.inflate(inflater)
    }

    override fun initView() {
        viewModel = ViewModelProvider(this)[StudyCenterViewModel::class.java]
        // 设置3列网格布局
        binding?.recyclerView?.layoutManager = GridLayoutManager(requireContext(), 3)
        // 增加 item 间距
        binding?.recyclerView?.addItemDecoration(
            GridSpacingItemDecoration(
                spanCount = 3,
                spacing = CommonUtils.applyDimensionOffset(10f, 0.5f, 1).toInt()
            )
        )
        val adapter = SubjectAdapter2()
        // Enable load more by default
        adapter.loadMoreEnabled = true
        this.adapter = adapter
        binding?.recyclerView?.adapter = adapter
    }

    override fun initListener() {
        val adapter = adapter
        // Load-more and retry both fetch as a non-first page, so their results are appended, not
        // reset.
        adapter?.setOnLoadMoreListListener { fetchSubjects(false) }
        adapter?.setOnRetryListener { fetchSubjects(false) }
    }

    override fun initData() {
        // 获取传递的学科列表、学制和教材版本
        systemCode = arguments?.getString("systemCode") ?: ""
        textbookVersion = arguments?.getString("textbookVersion") ?: "" // 获取教材版本

        response = arguments?.let {
            // From API 33 the typed lookup is used; older versions fall back to the deprecated
            // untyped getParcelable with the "response" key.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSystemSubjectsResponse()
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable<SystemSubjectsResponse>("response")
            }
        }
        fetchSubjects(true)
    }

    fun fetchSubjects(isFirstPage: Boolean) {
        lifecycleScope.launch {
            // 将教材版本作为参数传递给ViewModel
            viewModel.fetchSubjects(systemCode, textbookVersion).onSuccess { response ->
                if (isFirstPage) {
                    // Only the first page replaces the list and the stage name.
                    adapter?.reset(response.stageName, response.subjectNa, null)
                    // Enable load more after first page loaded
                    adapter?.loadMoreEnabled = true
                } else {
                    adapter?.addLoadMoreList(response.subjectNa, null)
                }
            }.onError { title, message ->
                if (!isFirstPage && (adapter?.itemCount ?: 0) > 0) { // Avoid error toast on initial load
                    ToastUtils.message(title, message)
                }
                // Always complete load more on error to allow retry or stop loading indicator
                adapter?.completeLoadMoreOnError()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Each resume, including the one right after initData, fetches as a non-first page, so its
        // result is appended to the current list.
        fetchSubjects(false)
    }
}
