package com.renvenia.tac.ui.message.activity

import androidx.viewbinding.ViewBinding
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.renvenia.tac.R
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.launch
import unnamed.ActivityMessageBinding
import unnamed.AppCommonUtils
import unnamed.AppUtils3
import unnamed.AppViewBinding
import unnamed.BaseActivity
import unnamed.CommentStartAdapter
import unnamed.HeaderBinder
import unnamed.PagedResourceViewModel
import unnamed.StarItemCallback
import unnamed.StarListCallbacks
import unnamed.TacAccountManager

class MessageStartActivity : BaseActivity<ViewBinding>() {

    lateinit var viewModel: PagedResourceViewModel
    lateinit var adapter: CommentStartAdapter
    /**
     * Passed by reference so the view model's page changes persist between calls. A new activity
     * instance always begins at page 1.
     */
    val pageNumber = AtomicInteger(1)
    /**
     * Evaluated once at construction. It stays null if no account was signed in then, even after a
     * later sign-in.
     */
    val userId = TacAccountManager.currentAccount?.user?.user_id
    override fun initView() {
        (getBinding() as ActivityMessageBinding).tacHeader.setTitle(getString(R.string.like_and_collect))
        (getBinding() as ActivityMessageBinding).recyclerView.layoutManager = LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false)
        // initListener dereferences this lateinit adapter, so it has to run after initView.
        adapter = CommentStartAdapter().apply { AppUtils3.enableAndRefresh(this) }
        (getBinding() as ActivityMessageBinding).recyclerView.adapter = adapter
    }

    override fun initData(savedInstanceState: Bundle?) {
        viewModel = ViewModelProvider(
            this,
            AppUtils3.getViewModelFactory(this))[PagedResourceViewModel::class.java]
        loadData(false)
    }
    override fun initListener() {
        HeaderBinder.bind((getBinding() as ActivityMessageBinding).tacHeader, this)
        AppCommonUtils.setScaleClickListener(
            (getBinding() as ActivityMessageBinding).tacHeader.binding.titleView as TextView, 0.94f
        ) {

        }
        adapter.pendingRunnable = Runnable {
        }
        // pull-to-refresh and load-more callbacks
        (getBinding() as ActivityMessageBinding).refreshLayout.setOnRefreshListener(StarListCallbacks(this))
        (getBinding() as ActivityMessageBinding).refreshLayout.setOnLoadMoreListener(StarListCallbacks(this))

        adapter.listener = StarItemCallback(this)
        adapter.emptyViewHolderFactory = StarListCallbacks(this)

    }
    override fun getViewBinding(layoutInflater: LayoutInflater): AppViewBinding {
        return ActivityMessageBinding.inflate(layoutInflater)
    }
    fun loadData(isRefresh: Boolean){
        // Tied to lifecycleScope, so the request is cancelled on destroy. viewModel is lateinit
        // and set only in initData.
        lifecycleScope.launch {
            viewModel.pagedLoadResources(
                this@MessageStartActivity,
                (getBinding() as ActivityMessageBinding).refreshLayout,
                adapter,
                pageNumber,
                userId,
                isRefresh
            )
        }
    }
}
