/*
 * Shows the comment and mention inbox as a vertical list with load-more turned on, with no title
 * set here. initView builds the CommentAtAdapter2, initData gets the MessageViewModel and starts
 * the first non-refresh load, and initListener wires the header, refresh, load-more, click and
 * empty-view callbacks. All loads pass through loadData with the shared page counter and user id.
 * initListener and loadData read lateinit fields, so initView and initData must run first.
 */
package com.renvenia.tac.ui.message.activity

import androidx.viewbinding.ViewBinding
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.launch
import unnamed.ActivityMessageBinding
import unnamed.AppCommonUtils
import unnamed.AppViewBinding
import unnamed.BaseActivity
import unnamed.CommentAtAdapter2
import unnamed.CommentAtClickCallback
import unnamed.CommentAtListCallbacks
import unnamed.HeaderBinder
import unnamed.MessageViewModel
import unnamed.TacAccountManager

class MessageCommentAtActivity : BaseActivity<ViewBinding>() {

    lateinit var viewModel: MessageViewModel
    lateinit var adapter: CommentAtAdapter2
    /**
     * One counter object is handed to every load, so whatever page the view model leaves in it is
     * what the next call sees.
     */
    val pageNumber = AtomicInteger(1)
    /**
     * Taken once at construction and null when no account or user is signed in.
     */
    val userId = TacAccountManager.currentAccount?.user?.user_id
    override fun initView() {
        (binding as ActivityMessageBinding).recyclerView.layoutManager = LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false)
        adapter = CommentAtAdapter2().apply { loadMoreEnabled = true }
        (binding as ActivityMessageBinding).recyclerView.adapter = adapter
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Set before the first load because loadData reads viewModel.
        viewModel = ViewModelProvider(this)[MessageViewModel::class.java]
        loadData(false);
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
        (binding as ActivityMessageBinding).refreshLayout.setOnRefreshListener(CommentAtListCallbacks(this))
        (binding as ActivityMessageBinding).refreshLayout.setOnLoadMoreListener(CommentAtListCallbacks(this))

        // Item clicks go to a CommentAtClickCallback, while refresh, load-more and the empty view
        // each get their own CommentAtListCallbacks instance.
        adapter.clickListener = CommentAtClickCallback(this)
        adapter.emptyViewHolderFactory = CommentAtListCallbacks(this)
    }
    fun loadData(isRefresh: Boolean){
        // The coroutine is tied to lifecycleScope and ends when the activity is destroyed;
        // overlapping calls are not serialized here.
        lifecycleScope.launch {
            viewModel.pagedLoadResources(
                this@MessageCommentAtActivity,
                (binding as ActivityMessageBinding).refreshLayout,
                adapter,
                pageNumber,
                userId,
                isRefresh
            )
        }
    }
    override fun getViewBinding(layoutInflater: LayoutInflater): AppViewBinding {
        return ActivityMessageBinding.inflate(layoutInflater)
    }

    companion object {
        /** The page the list starts at. */
        const val INITIAL_PAGE = 1
    }
}
