/*
 * Lists, page by page and filtered by a search query, the users who already hold a paper, and
 * sends the paper again to those selected. The intent extras supply systemCode and paperId.
 * Refresh, load-more and each search edit go through loadData, which advances pageNumber and
 * either replaces or extends the adapter rows. Row taps and select-all change the selection in the
 * adapter, updateButtonState reflects it, and a successful redistribute closes the screen.
 */
package com.renvenia.tac.ui.exam.activity

import unnamed.CommonUtils

import android.os.Bundle
import android.view.LayoutInflater
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.coroutineScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.renvenia.tac.R
import com.renvenia.tac.databinding.ActivityInstitutionComboRedistributeBinding
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import unnamed.BaseActivity
import unnamed.EventsViewModel
import unnamed.PaperSelectionAdapter
import unnamed.SpacingItemDecoration
import unnamed.ToastHelper
import unnamed.AppUtils3
import unnamed.setScaleClickListener

/**
 * 重新批量分发
 */
class ExamRedistributePaperActivity : BaseActivity<ActivityInstitutionComboRedistributeBinding>() {

    lateinit var viewModel: EventsViewModel
    @JvmField
    var adapter: PaperSelectionAdapter? = null
    var systemCode: String = ""
    /**
     * Set to -1 when the intent has no "paperId" extra.
     */
    var paperId: Int = -1
    @JvmField
    val pageNumber = AtomicInteger(1)
    /**
     * Tracks only refresh jobs. Load-more jobs are launched without being stored, so nothing here
     * ever cancels them.
     */
    private var refreshJob: Job? = null

    override fun getViewBinding(inflater: LayoutInflater): ActivityInstitutionComboRedistributeBinding {
        return ActivityInstitutionComboRedistributeBinding.inflate(inflater)
    }

    override fun initListener() {
        // Every edit triggers a refresh with the new trimmed query.
        binding.edtSearch.doAfterTextChanged {
            loadData(true)
        }
        binding.tvBack.setScaleClickListener(0.9f) {
            finish()
        }
        binding.llSelectAll.setScaleClickListener(0.92f) {
            adapter?.toggleSelectAll()
            updateButtonState()
        }
        binding.btnDistribute.setScaleClickListener(0.92f) {
            lifecycle.coroutineScope.launch {
                // A failed request shows its message in a toast and leaves the selection and the
                // screen as they were.
                viewModel.redistributePaper(paperId, adapter?.getSelectedUserIds().orEmpty())
                    .catch { e -> ToastHelper.show(0, e.message.orEmpty()) }
                    .collect {
                        // Sent: back to the paper list
                        ToastHelper.show(0, getString(R.string.exam_assigned_successfully))
                        finish()
                    }
            }
        }
    }

    override fun initView() {
        systemCode = intent.getStringExtra("systemCode").orEmpty()
        paperId = intent.getIntExtra("paperId", -1)
        binding.tvTitle.text = systemCode
        adapter = PaperSelectionAdapter().apply {
            AppUtils3.enableAndRefresh(this)
            // A row click toggles its selection (ItemClickListener4), then this runs
            onSelectionChanged = {
                updateButtonState()
            }
        }
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.addItemDecoration(
            SpacingItemDecoration(CommonUtils.applyDimensionOffset(10f, 0.5f, 1).toInt(), 0, 0)
        )
        binding.refreshLayout.setOnRefreshListener {
            loadData(true)
        }
        binding.refreshLayout.setOnLoadMoreListener {
            loadData(false)
        }
    }

    override fun setupViewModel(savedInstanceState: Bundle?) {
        viewModel = ViewModelProvider(this)[EventsViewModel::class.java]
        // With pageNumber at 1, this non-refresh call requests page 1 and appends it into the
        // empty adapter.
        loadData(false)
    }

    val searchText: String
        get() = binding.edtSearch.text?.toString().orEmpty().trim()

    fun loadData(isRefresh: Boolean) {
        // Only a refresh cancels the previous refresh; a load-more that is in flight keeps
        // running.
        if (isRefresh) refreshJob?.cancel()
        val job = lifecycle.coroutineScope.launch {
            // A refresh always starts again from the first page
            val page = if (isRefresh) {
                pageNumber.set(2)
                1
            } else {
                // Load-more takes the stored page and advances it: with pageNumber at 4 it
                // requests page 4 and leaves 5.
                pageNumber.getAndIncrement()
            }

            viewModel.getDistributedUser(
                systemCode = systemCode,
                paperId = paperId,
                pageNum = page,
                searchText = searchText
            ).collectLatest { data ->
                if (data.list.isEmpty() && pageNumber.get() > 1) {
                    // An empty page steps pageNumber back, so the next load-more retries that
                    // page: 5 returns to 4 after page 4 came back empty.
                    pageNumber.getAndDecrement()
                }
                binding.refreshLayout.finishRefresh()
                binding.refreshLayout.finishLoadMore()
                if (isRefresh) {
                    adapter?.setItemsAndFinishLoad(data.list, data.pagination.hasMore)
                } else {
                    adapter?.addItems(data.list, data.pagination.hasMore)
                }
            }
        }
        // The job is stored after launch so that the next refresh can cancel it.
        if (isRefresh) refreshJob = job
    }

    fun updateButtonState() {
        val selectedCount = adapter?.getSelectedUserIds()?.size ?: 0
        binding.ivSelectAll.isSelected = adapter?.isAllSelectedUndistributed() == true

        // The button is enabled only with at least one selection; with 2 selected it shows the
        // counted label formatted with 2.
        binding.btnDistribute.isEnabled = selectedCount > 0
        binding.btnDistribute.text = if (selectedCount > 0) {
            getString(R.string.exam_distribute_with_count, selectedCount)
        } else {
            getString(R.string.exam_distribute)
        }
    }

    companion object {
        private val DEFAULT_FLAG = 0
    }
}
