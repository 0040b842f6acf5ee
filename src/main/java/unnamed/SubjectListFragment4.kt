package unnamed

import android.os.Build
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewbinding.ViewBinding
import com.renvenia.tac.model.bean.study.SystemSubjectsResponse
import kotlinx.coroutines.launch

/**
 * Hosts a 3-column subject grid with each subject's starred-question count. Every fetch uses the
 * systemCode and textbookVersion read from the arguments.
 */
class SubjectListFragment4 : BaseVbFragment<SelectSubjectsBinding>() {
    lateinit var viewModel: StudyCenterViewModel
    var adapter: MistakeOverviewAdapter2? = null
    var response: SystemSubjectsResponse? = null
    var systemCode: String = ""

    // 存储教材版本
    var textbookVersion: String = ""

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return SelectSubjectsBinding.inflate(inflater)
    }

    override fun initView() {
        viewModel = ViewModelProvider(this)[StudyCenterViewModel::class.java]
        // 设置3列网格布局
        binding?.recyclerView?.layoutManager = GridLayoutManager(requireContext(), 3)
        // 增加 item 间距
        binding?.recyclerView?.addItemDecoration(
            GridSpacingItemDecoration(
                3,
                CommonUtils.applyDimensionOffset(10f, 0.5f, 1).toInt(),
                0
            )
        )
        val adapter = MistakeOverviewAdapter2()
        // Enable load more by default
        adapter.loadMoreEnabled = true
        this.adapter = adapter
        binding?.recyclerView?.adapter = adapter
    }

    override fun initListener() {
        val adapter = adapter
        // Retry (the error row's tap) fetches as a non-first page. The grid has no further page to
        // load more.
        adapter?.pendingRunnable = Runnable { fetchSubjects(false) }
        // A tapped subject opens its starred questions (MultiDispatchCallback kind 21).
        adapter?.emptyViewHolderFactory = MultiDispatchCallback(this, 21)
    }

    override fun initData() {
        // 获取传递的学科列表、学制和教材版本
        systemCode = arguments?.getString("systemCode") ?: ""
        textbookVersion = arguments?.getString("textbookVersion") ?: "" // 获取教材版本

        response = arguments?.let {
            // From API 33 the typed lookup is used; older versions fall back to the deprecated
            // untyped getParcelable with the "response" key.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                ParcelableExtras.getSystemSubjectsResponse(it) as SystemSubjectsResponse?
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
            // The subjects of systemCode and textbookVersion are taken from the response argument
            // and their starred-question counts asked from the server; the grid then shows them
            // all, replacing its list (SubjectCountCollector). With no subjects it shows the empty
            // state; a failure is logged and its message shown (CatchBlock).
            FlowCollectStep(27, this@SubjectListFragment4, isFirstPage).invoke(this)
        }
    }

    override fun onResume() {
        super.onResume()
        // Each resume, including the one right after initData, fetches again; the result replaces
        // the current list.
        fetchSubjects(false)
    }
}
