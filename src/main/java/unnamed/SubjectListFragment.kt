/*
 * Shows a subject's list in a refreshable RecyclerView. loadData reads the subjectBean argument,
 * gets EventsViewModel, builds the ExamMyTestsAdapter with its click handler and first loads the
 * list. Pull-to-refresh reloads through loadSubjects(true). The provider holder made in loadData
 * is released in onDestroy.
 */
package unnamed

import android.os.Build
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.coroutineScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.renvenia.tac.model.bean.study.SubjectBean
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.launch

/**
 * 题库列表Fragment
 */
class SubjectListFragment : LazyLoadFragment<RefreshBinding>() {

    /**
     * Set only in loadData; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: EventsViewModel
    var adapter: ExamMyTestsAdapter? = null
    private var provider: ViewModelOwnerHolder? = null
    var subject: SubjectBean? = null
    /**
     * Starts at 1 and is not changed anywhere in this class.
     */
    val page = AtomicInteger(1)

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): RefreshBinding {
        return RefreshBinding.inflate(inflater)
    }

    override fun initListener() {
        // adapter is still null until loadData assigns it; loadData then sets the handler.
        adapter?.onItemAction = ItemClickHandler(this, 24.toByte())
        binding?.refreshLayout?.setOnRefreshListener {
            loadSubjects(true)
        }
        // Load-more is closed at once here and in adapter.pendingRunnable, so no further pages are
        // requested.
        binding?.refreshLayout?.setOnLoadMoreListener {
            binding?.refreshLayout?.finishLoadMore()
        }
    }

    override fun initView() {}

    override fun loadData() {
        val arguments = arguments
        // From API 33 on, the typed getParcelable is used; older versions read it untyped and cast
        // it. A missing key or missing arguments give null.
        subject = if (arguments != null) {
            (if (Build.VERSION.SDK_INT >= 33) {
                arguments.getParcelable("subjectBean", SubjectBean::class.java)
            } else {
                arguments.getParcelable<Parcelable>("subjectBean")
            }) as SubjectBean?
        } else {
            null
        }
        // 以默认键从 ViewModelStore 获取 ViewModel
        val viewModelProvider = ModelProvider(
            viewModelStore,
            AppUtils3.defaultFactory(this),
            AppUtils3.defaultCreationExtras(this)
        )
        val modelClass = EventsViewModel::class
        val qualifiedName = modelClass.qualifiedName
        // qualifiedName is null only for local or anonymous classes, which leads to the throw at
        // the end.
        if (qualifiedName != null) {
            val model = viewModelProvider.getViewModel(
                modelClass,
                "androidx.lifecycle.ViewModelProvider.DefaultKey:$qualifiedName"
            ) as EventsViewModel
            viewModel = model
            // Kept so that onDestroy can release it.
            provider = ViewModelOwnerHolder(this, model)
            val subjectAdapter = ExamMyTestsAdapter()
            // Load-more is switched on before the adapter is attached to the list.
            AppUtils3.enableAndRefresh(subjectAdapter)
            adapter = subjectAdapter
            subjectAdapter.onItemAction = ItemClickHandler(this, 24.toByte())
            subjectAdapter.pendingRunnable = Runnable {
                binding?.refreshLayout?.finishLoadMore()
            }
            binding?.recyclerView?.layoutManager = LinearLayoutManager(requireContext())
            binding?.recyclerView?.addItemDecoration(
                SpaceItemDecoration(2, CommonUtils.applyDimensionOffset(12f, 0.5f, 1).toInt())
            )
            binding?.recyclerView?.adapter = adapter
            loadSubjects(false)
            return
        }
        ThrowHelper.throwIllegalArgument("Local and anonymous classes can not be ViewModels")
    }

    override fun onDestroy() {
        // Released before super.onDestroy; clearing the field makes a repeated call do nothing.
        provider?.cleanUp()
        provider = null
        super.onDestroy()
    }

    /**
     * 加载题库列表
     *
     * @param reset 是否重置页码
     */
    fun loadSubjects(reset: Boolean) {
        // The coroutine runs in the lifecycle scope, so it is cancelled when the fragment's
        // lifecycle is destroyed.
        lifecycle.coroutineScope.launch {
            // subject may still be null here when the "subjectBean" argument was absent.
            // FlowCollectStep kind 6 loads the subject's papers; reset finishes the pull-to-refresh.
            FlowCollectStep(6, this@SubjectListFragment, reset).invoke(this)
        }
    }
}
