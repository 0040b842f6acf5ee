/*
 * Searches users by keyword and shows the results in a refreshable, pageable list. initView
 * creates the SearchResultAdapter. initListener then attaches refresh, load-more, editor-action,
 * empty-view and item-click handlers to it, so initView must run first or the lateinit adapter
 * throws. searchUsers fetches one page for the current keyword and page index and passes it to
 * PageResultCollector. It stops the refresh indicator whether the request succeeds or fails.
 * keyword, pageIndex and the view models are public state held by the activity.
 */
package com.renvenia.tac.ui.user_center.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renvenia.base_library.widget.head.TacHeader
import com.renvenia.tac.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.launch
import unnamed.ActivityAddFriendBinding
import unnamed.AddFriendListener
import unnamed.AppUtils3
import unnamed.BaseActivity
import unnamed.DelayedActionRunnable
import unnamed.EditorActionHandler
import unnamed.FansViewModel
import unnamed.HeaderBinder
import unnamed.ItemClickHandler
import unnamed.PageResultCollector
import unnamed.SearchResultAdapter
import unnamed.TacAccountManager
import unnamed.ToastUtils
import unnamed.UserViewModel
import unnamed.ViewFinder

class AddFriendActivity : BaseActivity<ActivityAddFriendBinding>(){
    lateinit var searchViewModel: FansViewModel
    lateinit var friendListViewModel: UserViewModel
    lateinit var adapter: SearchResultAdapter
    /**
     * Atomic counter that starts at 1; in this code searchUsers only reads it.
     */
    val pageIndex = AtomicInteger(1)
    /**
     * Read once when the activity is constructed, so it is null if no account exists at that
     * moment.
     */
    val userId = TacAccountManager.currentAccount?.user?.user_id
    /**
     * Starts empty; searchUsers sends whatever value it holds at call time.
     */
    var keyword = ""

    companion object{
        /**
         * The page sent when the keyword changes, in place of pageIndex.
         */
        private const val INITIAL_INDEX = 0
    }

    override fun getViewBinding(inflater: LayoutInflater): ActivityAddFriendBinding {
        val view = inflater.inflate(R.layout.activity_add_friend, null, false)
        // The lookups run in this order: search field, list, refresh layout, header. The exception
        // names the first one missing.
        var missingId = R.id.et_search
        val etSearch = ViewFinder.findChildViewById(R.id.et_search, view) as EditText?
        if (etSearch != null) {
            missingId = R.id.recyclerView
            val recyclerView = ViewFinder.findChildViewById(R.id.recyclerView, view) as RecyclerView?
            if (recyclerView != null) {
                missingId = R.id.refreshLayout
                val refreshLayout = ViewFinder.findChildViewById(R.id.refreshLayout, view) as SmartRefreshLayout?
                if (refreshLayout != null) {
                    missingId = R.id.tacHeader
                    val tacHeader = ViewFinder.findChildViewById(R.id.tacHeader, view) as TacHeader?
                    if (tacHeader != null) {
                        return ActivityAddFriendBinding(view as LinearLayout, etSearch, recyclerView, refreshLayout, tacHeader)
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun initListener() {
        HeaderBinder.bind(binding.tacHeader, this)
        // 刷新与加载
        adapter.pendingRunnable = DelayedActionRunnable(this, 0.toByte())
        // Refresh and load-more each get a separate AddFriendListener instance; a third instance
        // serves as the empty-view factory.
        binding.refreshLayout.setOnRefreshListener(AddFriendListener(this))
        binding.refreshLayout.setOnLoadMoreListener(AddFriendListener(this))

        // 回车搜索
        binding.etSearch.setOnEditorActionListener(EditorActionHandler(this, 0.toByte()))
        // 空视图
        adapter.emptyViewHolderFactory = AddFriendListener(this)
        adapter.itemClickListener = ItemClickHandler(this, 6.toByte())

    }

    override fun initView() {

        binding.recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        val searchResultAdapter = SearchResultAdapter()
        // The adapter is configured through AppUtils3 before it is stored in the lateinit field
        // and attached to the list.
        AppUtils3.enableAndRefresh(searchResultAdapter)
        adapter = searchResultAdapter
        binding.recyclerView.adapter = adapter
        // Runs right after setup, before any search has been made.
        adapter.showNoMoreData()
    }

    override fun initViewModel(savedInstanceState: Bundle?) {
        searchViewModel = ViewModelProvider(
            viewModelStore,
            defaultViewModelProviderFactory,
            defaultViewModelCreationExtras
        )[FansViewModel::class.java]
        // Both view models come from the activity's own store, so each is retained across
        // configuration changes.
        friendListViewModel = ViewModelProvider(
            viewModelStore,
            defaultViewModelProviderFactory,
            defaultViewModelCreationExtras
        )[UserViewModel::class.java]
    }


    /**
     * isKeywordChange selects the page: true sends INITIAL_INDEX 0, and false sends the current
     * pageIndex, which is 1 on a fresh screen.
     */
    fun searchUsers(isKeywordChange: Boolean) {
        lifecycleScope.launch {
                try {
                    val result = searchViewModel.searchUserInfoList(if (isKeywordChange) INITIAL_INDEX else pageIndex.get(),keyword)
                    // The page goes to the list like the other paged screens; the refresh
                    // indicator stops afterwards.
                    PageResultCollector(this@AddFriendActivity, false, 0).emit(result)
                    binding.refreshLayout.finishRefresh()
                } catch (e: Exception) {
                    // On failure the list is left as it was; only the refresh indicator stops and
                    // the exception message is shown.
                    binding.refreshLayout.finishRefresh()
                    ToastUtils.showToast(0, e.message)
                }
            }

        }

}
