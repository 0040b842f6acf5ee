/*
 * Shows paper-set combos in a three-column grid that has pull-to-refresh but no load-more.
 * getViewBinding builds the holder from a SmartRefreshLayout root, and initView sets up the grid
 * and the refresh listener. initData creates the view model and loads the first data. initListener
 * attaches the header binder and forwards list update events to the adapter. Every load goes
 * through loadCombos, which runs UserCenterLoader in the fragment's lifecycle scope.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.renvenia.tac.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import kotlinx.coroutines.launch

class UserComboFragment : BaseVbFragment<ListRefreshHolder>() {

    /**
     * Null until initData runs.
     */
    var viewModel: ExamCenterViewModel? = null

    val adapter = InstitutionPaperSetsAdapter().also { AppUtils3.enableAndRefresh(it) }

    companion object {
        /**
         * A fixed, ordered list of seven course level names.
         */
        val courseLevels = listOf("OLevel", "SQA", "IB", "AP", "IGCSE", "AS", "ALEVEL")
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        // Inflated with no parent, and the root must be a SmartRefreshLayout. That root fills both
        // the root slot and the refresh layout slot of the holder.
        val view = inflater.inflate(R.layout.fragment_user_center_combo, null, false)
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recyclerView)
        if (recyclerView != null) {
            val layout = view as SmartRefreshLayout
            return ListRefreshHolder(layout, recyclerView, layout)
        }
        // A layout without the recyclerView ID fails here at once, and the exception names the
        // missing resource.
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(R.id.recyclerView)
        )
    }

    override fun initData() {
        viewModel = ViewModelProvider(this).get(ExamCenterViewModel::class.java)
        arguments?.getString("userId")
        loadCombos(false)
    }

    override fun initListener() {
        // A tapped paper set opens its combo list (StudyDataRepository.openInstitutionComboList)
        adapter.headerBinder = StudyDataRepository(this, 25)
        adapter.updateCallback = object : ListUpdateCallback {
            override fun onChanged(index: Int, count: Int, payload: Any?) {
                adapter.notifyItemRangeChanged(index, count, payload)
            }

            override fun onInserted(index: Int, count: Int) {
                // When something is inserted at index 1 and the adapter then holds two items,
                // positions 0 and 1 are each notified as inserted instead of the reported range.
                // All other inserts go through as a range.
                if (index == 1 && adapter.itemCount == 2) {
                    adapter.notifyItemInserted(0)
                    adapter.notifyItemInserted(1)
                } else {
                    adapter.notifyItemRangeInserted(index, count)
                }
            }

            override fun onMoved(fromPosition: Int, toPosition: Int) {
                adapter.notifyItemMoved(fromPosition, toPosition)
            }

            override fun onRemoved(index: Int, count: Int) {
                adapter.notifyItemRangeRemoved(index, count)
            }
        }
    }

    override fun initView() {
        binding?.apply {
            // Kind 1 spaces three items a row, to match the grid span count set below.
            recyclerView.addItemDecoration(SpacingItemDecoration(DisplayUtils.dpToPx(12f), DisplayUtils.dpToPx(12f), 1))
        }
        binding?.apply {
            recyclerView.layoutManager = GridLayoutManager(requireContext(), 3)
        }
        binding?.apply {
            recyclerView.adapter = adapter
        }
        binding?.apply {
            // Only pull-to-refresh is offered. A refresh reloads with isRefresh true, while
            // initData loads with false.
            smartRefreshLayout?.setEnableLoadMore(false)
        }
        binding?.apply {
            smartRefreshLayout?.setOnRefreshListener {
                loadCombos(true)
            }
        }
    }

    fun loadCombos(isRefresh: Boolean) {
        lifecycleScope.launch {
            // The loader receives the fragment, the refresh flag and the launched coroutine's own
            // scope.
            UserCenterLoader(this@UserComboFragment, isRefresh)
                .invoke(this)
        }
    }
}
