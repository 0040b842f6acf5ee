/*
 * Shows the new-follow inbox as a vertical list with load-more turned on. initView builds the
 * adapter, initData gets the MessageViewModel and starts the first load, and initListener wires
 * the header and the refresh, load-more, item, user and empty-view callbacks. Every load goes
 * through loadData, which hands the refresh layout, adapter, page counter and user id to the view
 * model. initListener reads the lateinit adapter, so initView must run before it.
 */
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
import unnamed.AppViewBinding
import unnamed.MessageAttentionListener
import unnamed.MessageAttentionRef
import unnamed.BaseActivity
import unnamed.CommentAttentionAdapter
import unnamed.HeaderBinder
import unnamed.MessageViewModel
import unnamed.TacAccountManager

class MessageAttentionActivity : BaseActivity<ViewBinding>() {

    lateinit var viewModel: MessageViewModel
    lateinit var adapter: CommentAttentionAdapter
    /**
     * The same AtomicInteger is passed to every load, so any change the view model makes to it
     * carries over to the next call; it starts at the same value as INITIAL_PAGE.
     */
    val pageNumber = AtomicInteger(1)
    /**
     * Read once when the activity is constructed; it is null when there is no current account or
     * user, and that null goes to each load unchanged.
     */
    val userId = TacAccountManager.currentAccount?.user?.user_id
    override fun initView() {
        (binding as ActivityMessageBinding).tacHeader.setTitle(getString(R.string.new_follow))
        (binding as ActivityMessageBinding).recyclerView.layoutManager = LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false)
        adapter = CommentAttentionAdapter().apply { loadMoreEnabled = true }
        (binding as ActivityMessageBinding).recyclerView.adapter = adapter
    }

    override fun initData(savedInstanceState: Bundle?) {
        // viewModel must be set before loadData runs, since loadData reads it inside the launched
        // coroutine.
        viewModel = ViewModelProvider(this)[MessageViewModel::class.java]
        loadData(false)
    }
    override fun initListener() {
        HeaderBinder.bind((binding as ActivityMessageBinding).tacHeader, this)
        AppCommonUtils.setScaleClickListener(
            (binding as ActivityMessageBinding).tacHeader.titleView, 0.94f
        ) {
        }
        adapter.pendingRunnable = Runnable {
        }
        // pull-to-refresh and load-more callbacks
        (binding as ActivityMessageBinding).refreshLayout.setOnRefreshListener(MessageAttentionListener(this))
        (binding as ActivityMessageBinding).refreshLayout.setOnLoadMoreListener(MessageAttentionListener(this))

        // Each registration gets its own MessageAttentionListener instance, and every instance
        // holds this activity.
        adapter.listener = MessageAttentionListener(this)
        adapter.onUserClickListener = MessageAttentionRef(this)
        adapter.emptyViewHolderFactory = MessageAttentionListener(this)
    }


    override fun getViewBinding(layoutInflater: LayoutInflater): AppViewBinding {
        return ActivityMessageBinding.inflate(layoutInflater)
    }

    fun loadData(isRefresh: Boolean){
        // Runs in lifecycleScope, so a load still in progress is cancelled when the activity is
        // destroyed; nothing here stops two calls from running at once.
        lifecycleScope.launch {
            viewModel.pagedLoadResources(
                this@MessageAttentionActivity,
                (binding as ActivityMessageBinding).refreshLayout,
                adapter,
                pageNumber,
                userId,
                isRefresh
            )
        }
    }

    companion object {
        /** The page the list starts at. */
        const val INITIAL_PAGE = 1
    }
}
