/*
 * Shows a lazily loaded list in a refreshable RecyclerView. loadData() reads the systemCode and
 * subjectBean arguments, creates the view model and adapter, sets up the list and requests the
 * first page. The refresh and load-more listeners are attached in initListener, and
 * loadData(isLoadMore) runs each fetch in lifecycleScope.
 */
package unnamed

import android.os.Build
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.renvenia.tac.model.bean.study.SubjectBean
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.launch

class SubjectListFragment3 : LazyLoadFragment<MistakeBookBinding>() {

    var systemCode: String = ""

    var subjectBean: SubjectBean? = null

    var adapter: ExamMyTestsAdapter? = null

    var viewModel: EventsViewModel? = null
    var viewModelProvider: ViewModelOwnerHolder? = null
    val pageNo = AtomicInteger(1)

    override fun getViewBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): MistakeBookBinding? =
        MistakeBookBinding.inflate(inflater)

    override fun initListener() {
        // The adapter is created in loadData(); while it is still null, the safe call skips this
        // assignment.
        adapter?.pendingRunnable =
            ActionRunnable(this, 15)

        binding?.refreshLayout?.setOnRefreshListener(ViewLifecycleObserver(this))
        binding?.refreshLayout?.setOnLoadMoreListener(ViewLifecycleObserver(this))
    }

    override fun initView() {}

    override fun loadData() {
        // A missing argument leaves systemCode empty.
        systemCode = arguments?.getString("systemCode").orEmpty()
        subjectBean = arguments?.let {
            // The typed getParcelable overload exists from API 33; older versions use the untyped
            // one. Both give null when the key is absent.
            if (Build.VERSION.SDK_INT >= 33) it.getParcelable("subjectBean", SubjectBean::class.java)
            else it.getParcelable<SubjectBean>("subjectBean")
        }
        val model = ViewModelProvider(this)[EventsViewModel::class.java]
        viewModel = model
        viewModelProvider = ViewModelOwnerHolder(this, model)
        val subjectAdapter = ExamMyTestsAdapter()
        AdapterConfig.configure(subjectAdapter)
        adapter = subjectAdapter
        // The adapter gets systemCode only under InstitutionComboListActivity.
        if (activity is com.renvenia.tac.ui.institution.activity.InstitutionComboListActivity) subjectAdapter.systemCode = systemCode
        subjectAdapter.emptyViewHolderFactory = FragmentCallback(this, 16)
        binding?.recyclerView?.layoutManager = LinearLayoutManager(requireContext())
        binding?.recyclerView?.addItemDecoration(SpaceItemDecoration(2, CommonUtils.applyDimensionOffset(12.0f, 0.5f, 1).toInt()))
        binding?.recyclerView?.adapter = adapter
        loadData(false)
    }
   fun loadData(isLoadMore: Boolean) {
        // Cancelled when the fragment's lifecycle is destroyed.
        lifecycleScope.launch {
            FlowCollectStep(15, this@SubjectListFragment3, isLoadMore).invoke(this)
        }
    }
}
