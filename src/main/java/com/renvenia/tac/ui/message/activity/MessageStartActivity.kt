/*
 * Shows the likes-and-collections inbox as a vertical list with load-more turned on. initView sets
 * the title and builds the CommentStartAdapter, initData gets the MessageViewModel and loads the
 * first page, and initListener wires the header, refresh, load-more, user-click, item-click and
 * empty-view callbacks. Each load goes through loadData, which passes the refresh layout, adapter,
 * shared page counter and user id to the view model. The adapter and view model are lateinit, so
 * initView and initData must run before initListener or loadData use them.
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
import unnamed.BaseActivity
import unnamed.CommentStartAdapter
import unnamed.HeaderBinder
import unnamed.MessageViewModel
import unnamed.StarItemCallback
import unnamed.MessageStartListener
import unnamed.TacAccountManager

class MessageStartActivity : BaseActivity<ViewBinding>() {

    lateinit var viewModel: MessageViewModel
    lateinit var adapter: CommentStartAdapter
    /**
     * Shared by every loadData call; the view model gets the object itself, so its changes persist
     * between loads.
     */
    val pageNumber = AtomicInteger(1)
    /**
     * Fixed when the activity is constructed, so a later account switch is not seen; it is null
     * without a signed-in user.
     */
    val userId = TacAccountManager.currentAccount?.user?.user_id
    override fun initView() {
        (binding as ActivityMessageBinding).tacHeader.setTitle(getString(R.string.like_and_collect))
        (binding as ActivityMessageBinding).recyclerView.layoutManager = LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false)
        adapter = CommentStartAdapter().apply { loadMoreEnabled = true }
        (binding as ActivityMessageBinding).recyclerView.adapter = adapter
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Must come before loadData, which reads viewModel.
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
        (binding as ActivityMessageBinding).refreshLayout.setOnRefreshListener(MessageStartListener(this))
        (binding as ActivityMessageBinding).refreshLayout.setOnLoadMoreListener(MessageStartListener(this))

        // Taps on a user go to StarItemCallback; item taps and the empty view use two further
        // MessageStartListener instances.
        adapter.onUserClickListener = StarItemCallback(this)
        adapter.itemClickListener = MessageStartListener(this)
        adapter.emptyViewHolderFactory = MessageStartListener(this)

    }
    override fun getViewBinding(layoutInflater: LayoutInflater): AppViewBinding {
        return ActivityMessageBinding.inflate(layoutInflater)
    }
    fun loadData(isRefresh: Boolean){
        // Cancelled with lifecycleScope when the activity is destroyed; two calls can run side by
        // side.
        lifecycleScope.launch {
            viewModel.pagedLoadResources(
                this@MessageStartActivity,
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
