/*
 * Lists the parent's linked children in a RecyclerView, and opens a screen to add a child or to
 * view one. The list comes from UserViewModel.loadChildren on every onResume, on refreshChildren
 * and when the adapter's changeListener fires. All of these go through the private loadChildren,
 * which runs in lifecycleScope.
 */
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
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import android.content.Intent
import unnamed.GsonParser
import unnamed.ToastUtils
import unnamed.BaseActivity
import unnamed.ChildrenAdapter
import unnamed.DisplayUtils
import unnamed.HeaderBinder
import unnamed.MyChildrenBinding
import unnamed.SpacingItemDecoration
import unnamed.UserViewModel
import unnamed.ViewLookup

class MyChildrenActivity : BaseActivity<MyChildrenBinding>() {

    var viewModel: UserViewModel? = null
    var adapter: ChildrenAdapter? = null

    /**
     * Looks up each required view in turn; missingId names the view whose lookup returned null in
     * the thrown exception.
     */
    override fun getViewBinding(inflater: LayoutInflater): MyChildrenBinding {
        val view = inflater.inflate(R.layout.activity_student_my_children, null, false)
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
            // The action opens AddChildActivity, and onResume reloads the list on return.
            actionListener = {
                startActivity(Intent(this@MyChildrenActivity, AddChildActivity::class.java))
            }
            selectListener = { child ->
                startActivity(Intent(this@MyChildrenActivity, ChildInfoDetailActivity::class.java).putExtras(Bundle().apply {
                    // Passes the chosen child as JSON under the key "child", so it must be a type
                    // GsonParser can serialize.
                    putString("child", GsonParser().toJson(child))
                }))
            }
            // Reloads the list whenever the adapter reports a change.
            changeListener = {
                lifecycleScope.launch {
                    loadChildren()
                }
            }
        }

        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.addItemDecoration(
            SpacingItemDecoration(
                DisplayUtils.dpToPx(10f),
                0,
                0,
            ),
        )
    }

    override fun initViewModel(bundle: Bundle?) {
        viewModel = ViewModelProvider(this)[UserViewModel::class.java]
    }

    /** Every return to this screen (e.g. after linking or unlinking a child) reloads the list. */
    override fun onResume() {
        super.onResume()
        // The load runs in lifecycleScope and is cancelled on destroy.
        lifecycleScope.launch {
            loadChildren()
        }
    }

    /** Reloads the children list in lifecycleScope (used by MyChildrenErrorHandler). */
    fun refreshChildren() {
        lifecycleScope.launch {
            loadChildren()
        }
    }

    /** Shows the linked children; a failure shows the server's message. */
    private suspend fun loadChildren() {
        try {
            // A null viewModel or a null result sets an empty list, which clears the items shown
            // before.
            adapter?.setItems(viewModel?.loadChildren() ?: emptyList())
        } catch (e: CancellationException) {
            // Rethrown, so a cancelled load ends quietly instead of showing a toast.
            throw e
        } catch (e: Exception) {
            // Any other failure keeps the current items and shows the exception message.
            ToastUtils.show(0, e.message)
        }
    }
}
