package com.renvenia.tac.ui.parent.ui.activity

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
import unnamed.AppUtils3
import unnamed.BaseActivity
import unnamed.ChildrenAdapter
import unnamed.DisplayUtils
import unnamed.HeaderBinder
import unnamed.MyChildrenBinding
import unnamed.SpacingItemDecoration
import unnamed.UserViewModel
import unnamed.ViewLookup

/**
 * Lists the children. The action opens AddChildActivity, and selecting a child opens
 * ChildInfoDetailActivity.
 */
class MyChildrenActivity : BaseActivity<MyChildrenBinding>() {

    private var viewModel: UserViewModel? = null
    private var adapter: ChildrenAdapter? = null

    override fun getViewBinding(inflater: LayoutInflater): MyChildrenBinding {
        val view = inflater.inflate(R.layout.activity_student_my_children, null, false)
        // missingId follows the current lookup, so the exception names the first absent view.
        var missingId = R.id.recyclerView
        run {
            val recyclerView = ViewLookup.findChildViewById(R.id.recyclerView, view) as RecyclerView? ?: return@run
            missingId = R.id.tacHeader
            val tacHeader = ViewLookup.findChildViewById(R.id.tacHeader, view) as TacHeader? ?: return@run
            return MyChildrenBinding(view as LinearLayout, recyclerView, tacHeader)
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun initListener() {
        HeaderBinder.bind(binding.tacHeader, this@MyChildrenActivity)
    }

    override fun initView() {
        adapter = ChildrenAdapter().apply {
            AppUtils3.enableAndRefresh(this)
            actionListener = {
                startActivity(AddChildActivity::class.java)
            }
            selectListener = { child ->
                startActivity(ChildInfoDetailActivity::class.java, Bundle().apply {
                    // The child is passed as a JSON string under "child", so the detail screen
                    // must read the same key.
                    putString("child", gson.toJson(child))
                })
            }
            // Any change reloads the whole list rather than patching a single row.
            changeListener = {
                lifecycleScope.launch {
                    viewModel?.loadChildren()
                }
            }
        }

        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.addItemDecoration(
            SpacingItemDecoration(
                DisplayUtils.dpToPx(10f, 0.5f, 1).toInt(),
                0,
            ),
        )
    }

    override fun initViewModel(bundle: Bundle?) {
        viewModel = ViewModelProvider(this)[UserViewModel::class]
        // The initial load runs in lifecycleScope and is cancelled on destroy.
        lifecycleScope.launch {
            viewModel?.loadChildren()
        }
    }
}
