/*
 * Shows the study center's subject list in a RecyclerView with pull-to-refresh and load-more.
 * loadData reads the SubjectBean argument, creates the view model and adapter, then starts the
 * first load. Refresh and load-more gestures and the adapter's empty-view factory each get their
 * own SubjectListListener, and every load runs FlowCollectStep in the fragment's lifecycle scope
 * with an isLoadMore flag.
 */
package unnamed

import android.os.Build
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.renvenia.tac.model.bean.study.SubjectBean
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 学习中心 - 科目列表
 */
class SubjectListFragment2(): LazyLoadFragment<MistakeBookBinding>() {
    lateinit var adapter: ItemAdapter
    lateinit var viewModel: StudyCenterViewModel
    val pageCounter = AtomicInteger(1)
    var subjectBean:SubjectBean? = null

    // 注册页面结果回调
    val resultLauncher =
        registerForActivityResult(ResultContract(2), SubjectListListener(this))

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): MistakeBookBinding {
        return MistakeBookBinding.inflate(inflater)
    }

    override fun initView() {

    }

    override fun loadData() {
        val bundle = arguments
        // API 33 and up use the IntentExtras helper, while older versions read the "subjectBean"
        // parcelable directly; missing arguments leave the bean null, and the cast throws if
        // another Parcelable type is stored.
        subjectBean = if (bundle != null) {
            (if (Build.VERSION.SDK_INT >= 33) IntentExtras.getSubjectBean(bundle)
            else bundle.getParcelable<Parcelable>("subjectBean")) as SubjectBean?
        } else {
            null
        }
        // Scoped to this fragment, so the same view model survives configuration changes while the
        // fragment lives.
        viewModel = ViewModelProvider(this)[StudyCenterViewModel::class.java]

        adapter = ItemAdapter().apply {
            variant = 1
            AppUtils3.enableAndRefresh(this)
        }

        // Row taps go to the adapter's item listener; the error row's retry reloads the first page.
        adapter.emptyViewHolderFactory = SubjectListListener(this@SubjectListFragment2)
        adapter.pendingRunnable = Runnable { loadSubjects(false) }

        // The layout manager is set before the adapter; both are skipped when binding is null.
        binding?.recyclerView?.let { it.layoutManager = LinearLayoutManager(requireContext()) }
        binding?.recyclerView?.let { it.adapter = adapter }

        loadSubjects(false)
    }

    override fun initListener() {
        binding?.refreshLayout?.setOnRefreshListener(SubjectListListener(this@SubjectListFragment2))
        binding?.refreshLayout?.setOnLoadMoreListener(SubjectListListener(this@SubjectListFragment2))
    }

    /**
     * 加载列表数据
     */
    @Suppress("UNCHECKED_CAST")
    fun loadSubjects(isLoadMore: Boolean) {
        // Each call launches a new coroutine, cancelled when the fragment is destroyed;
        // FlowCollectStep receives the coroutine scope as its argument.
        lifecycleScope.launch(
            block = { FlowCollectStep(26, this@SubjectListFragment2, isLoadMore).invoke(this) }
        )
    }
}
