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
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import unnamed.BaseActivity
import unnamed.EventsViewModel
import unnamed.PaperSelectionAdapter
import unnamed.SpacingItemDecoration
import unnamed.enableAndRefresh
import unnamed.setScaleListener

/**
 * 重新批量分发
 */
class ExamRedistributePaperActivity : BaseActivity<ActivityInstitutionComboRedistributeBinding>() {

    lateinit var viewModel: EventsViewModel
    var adapter: PaperSelectionAdapter? = null
    var systemCode: String = ""
    var paperId: Int = -1
    val pageNumber = AtomicInteger(1)

    override fun getViewBinding(inflater: LayoutInflater): ActivityInstitutionComboRedistributeBinding {
        return ActivityInstitutionComboRedistributeBinding.inflate(inflater)
    }

    override fun initListener() {
        binding.edtSearch.doAfterTextChanged {
            loadData(true)
        }
        binding.tvBack.setScaleListener(0.9f) {
            finish()
        }
        binding.llSelectAll.setScaleListener(0.92f) {
            adapter?.toggleSelectAll()
            updateButtonState()
        }
        binding.btnDistribute.setScaleListener(0.92f) {
            viewModel.redistributePaper(paperId, adapter?.getSelectedUserIds().orEmpty())
        }
    }

    override fun initView() {
        systemCode = intent.getStringExtra("systemCode").orEmpty()
        paperId = intent.getIntExtra("paperId", -1)
        binding.tvTitle.text = systemCode
        adapter = PaperSelectionAdapter().apply {
            enableAndRefresh()
            onItemClick = {
                updateButtonState()
            }
            listener = {
                updateButtonState()
            }
        }
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.addItemDecoration(
            SpacingItemDecoration(CommonUtils.applyDimensionOffset(10f, 0.5f, 1).toInt(), 0)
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
        loadData(false)
    }

    val searchText: String
        get() = binding.edtSearch.text?.toString().orEmpty().trim()

    fun loadData(isRefresh: Boolean) {
        lifecycle.coroutineScope.launch {
            // A refresh always starts again from the first page
            val page = if (isRefresh) {
                pageNumber.set(2)
                1
            } else {
                pageNumber.getAndIncrement()
            }

            viewModel.getDistributedUser(
                paperId = paperId,
                pageNum = page,
                searchText = searchText
            ).collectLatest { data ->
                if (data.records.isEmpty() && pageNumber.get() > 1) {
                    pageNumber.getAndDecrement()
                }
                binding.refreshLayout.finishRefresh()
                binding.refreshLayout.finishLoadMore()
                if (isRefresh) {
                    adapter?.replaceData(data.records)
                } else {
                    adapter?.addData(data.records)
                }
            }
        }
    }

    fun updateButtonState() {
        val selectedCount = adapter?.getSelectedUserIds()?.size ?: 0
        binding.ivSelectAll.isSelected = adapter?.isAllSelectedUndistributed() == true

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
