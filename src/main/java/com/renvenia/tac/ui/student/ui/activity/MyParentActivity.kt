/*
 * Lists the parents linked to the student in a RecyclerView. initView builds the adapter and its
 * click handlers. initData gets the UserViewModel and loads the list in a coroutine. Unlinking
 * removes the relation on the server and then reloads the whole list. A failure while loading or
 * unlinking shows the exception's message as a toast.
 */
package com.renvenia.tac.ui.student.ui.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renvenia.base_library.widget.head.TacHeader
import com.renvenia.tac.R
import kotlinx.coroutines.launch
import unnamed.BaseActivity
import unnamed.HeaderBinder
import unnamed.MyParentBinding
import unnamed.ParentListAdapter
import unnamed.SpacingItemDecoration
import unnamed.UserViewModel
import unnamed.ViewBindingUtils
import unnamed.DisplayUtils
import unnamed.ToastUtils

class MyParentActivity : BaseActivity<MyParentBinding>() {

    lateinit var viewModel: UserViewModel
    lateinit var adapter: ParentListAdapter

    /**
     * Same lookup as the other screens: id holds the view being looked up, so the exception names
     * the first missing one.
     */
    override fun getViewBinding(inflater: LayoutInflater): MyParentBinding {
        val view = inflater.inflate(R.layout.activity_student_my_parent, null, false)
        var id = R.id.recyclerView
        val recyclerView = ViewBindingUtils.findChildViewById(R.id.recyclerView, view) as RecyclerView?
        if (recyclerView != null) {
            id = R.id.tacHeader
            val tacHeader = ViewBindingUtils.findChildViewById(R.id.tacHeader, view) as TacHeader?
            if (tacHeader != null) {
                return MyParentBinding(view as LinearLayout, recyclerView, tacHeader)
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun initListener() {
        HeaderBinder.initHeader(binding.tacHeader, this)
    }

    override fun initView() {
        // 初始化列表
        adapter = ParentListAdapter().apply {
            setOnItemClick { item ->
            }
            setOnCallClick { parent ->
                //打电话
            }
            setOnMessageClick { parent ->
                //发短信
            }
            // Unlinking ends the relation on the server, then the list is loaded again.
            setOnUnlinkClick { parent ->
                lifecycleScope.launch {
                    try {
                        // The list reloads only if removeRelation returns without throwing. On a
                        // failure the list stays unchanged and the message is shown instead.
                        viewModel.removeRelation(parent.relation_id)
                        loadParents()
                    } catch (e: Exception) {
                        ToastUtils.show(0, e.message)
                    }
                }
            }
        }
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        // 10dp is converted to pixels for the spacing between items.
        binding.recyclerView.addItemDecoration(
            SpacingItemDecoration(DisplayUtils.dpToPx(10f), 0, 0)
        )
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Assigned here rather than in initView. The unlink handler reads it only when it is
        // clicked.
        viewModel = ViewModelProvider(this)[UserViewModel::class.java]
        lifecycleScope.launch {
            // The list stays empty until the parents arrive.
            loadParents()
        }
    }

    /** Loads the linked parents into the list; a failure shows the server's message. */
    private suspend fun loadParents() {
        try {
            // setList replaces the whole list with the server's result.
            adapter.setList(viewModel.getMyParents())
        } catch (e: Exception) {
            ToastUtils.show(0, e.message)
        }
    }
}
