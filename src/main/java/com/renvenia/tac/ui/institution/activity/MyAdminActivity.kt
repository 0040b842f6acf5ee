/*
 * Lists an institution's admins and lets the user add or delete them. initData gets
 * AdminAddViewModel, registers a launcher for the add-admin screen and loads the list, and a
 * RESULT_OK return from that screen reloads the list. The header's right text opens the add
 * screen. Deleting a row asks for confirmation, then removes the manager through the view model
 * and reloads. Loading and deleting run in lifecycleScope, and any exception becomes a toast of
 * its message.
 */
package com.renvenia.tac.ui.institution.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.renvenia.base_library.widget.head.TacHeader
import com.renvenia.tac.R
import kotlinx.coroutines.launch
import unnamed.AdminAddViewModel
import unnamed.AppCommonUtils
import unnamed.BaseActivity
import unnamed.HeaderBinder
import unnamed.InstitutionAdminAdapter
import unnamed.MyAdminBinding
import unnamed.ToastUtils
import unnamed.ViewFinder

/**
 * 我的管理员页面
 */
class MyAdminActivity : BaseActivity<ViewBinding>() {

    var viewModel: AdminAddViewModel? = null
    var adminAdapter: InstitutionAdminAdapter? = null


    /**
     * Any missing view throws here; id names the last lookup tried, which is the view that was
     * missing.
     */
    override fun getViewBinding(inflater: LayoutInflater): ViewBinding? {
        val view = inflater.inflate(R.layout.activity_institution_my_admin, null, false)
        // 逐个查找布局中的控件，缺少任一控件时报错
        var id = R.id.recyclerView
        val recyclerView = ViewFinder.findChildViewById(R.id.recyclerView, view) as RecyclerView?
        if (recyclerView != null) {
            id = R.id.tacHeader
            val tacHeader = ViewFinder.findChildViewById(R.id.tacHeader, view) as TacHeader?
            if (tacHeader != null) {
                return MyAdminBinding(view as LinearLayout, recyclerView, tacHeader)
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun initListener() {
        // All views are reached through the binding property, cast to the MyAdminBinding that
        // getViewBinding returns.
        HeaderBinder.bind((binding as MyAdminBinding).tacHeader, this)
        val header = (binding as MyAdminBinding).tacHeader
        // The right text opens Add admin; a created admin reloads the list.
        AppCommonUtils.setScaleClickListener(header.views.rightText as TextView, 0.92f) {
            resultLauncher?.launch(Intent(this, AddAdminActivity::class.java))
        }
    }

    override fun initView() {
        (binding as MyAdminBinding).tacHeader.setRightTextVisible(true)
        (binding as MyAdminBinding).tacHeader.setRightText("+")
        adminAdapter = InstitutionAdminAdapter().apply {
            // Deleting asks first, then removes the admin and reloads the list.
            onDelete = { admin ->
                AlertDialog.Builder(this@MyAdminActivity)
                    .setMessage(admin.nickname + " · " + admin.phone)
                    .setNegativeButton(R.string.exam_cancel, null)
                    .setPositiveButton(R.string.exam_confirm) { _, _ -> removeAdmin(admin.id) }
                    .show()
                Unit
            }
        }
        (binding as MyAdminBinding).recyclerView.layoutManager = LinearLayoutManager(this)
        (binding as MyAdminBinding).recyclerView.adapter = adminAdapter
    }

    override fun initData(savedInstanceState: Bundle?) {
        // The default key, so default lookups share this instance.
        viewModel = ViewModelProvider(this)[AdminAddViewModel::class.java]

        // registerForActivityResult must be called before the activity reaches STARTED, and this
        // screen does it here.
        resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) loadAdmins()
        }

        // The first load runs right after registration, without waiting for any result.
        loadAdmins()
    }

    /**
     * Null until initData registers it; the header click uses a safe call, so a click before then
     * does nothing.
     */
    var resultLauncher: ActivityResultLauncher<Intent>? = null

    fun loadAdmins() {
        lifecycleScope.launch {
            try {
                // A null viewModel yields an empty list, which clears the adapter.
                adminAdapter?.setItems(viewModel?.getManagers() ?: emptyList())
            } catch (e: Exception) {
                // Passes 0 and the exception message, which may be null, to ToastUtils.show.
                ToastUtils.show(0, e.message)
            }
        }
    }

    private fun removeAdmin(managerId: Int) {
        lifecycleScope.launch {
            try {
                viewModel?.removeManager(managerId)
                // Reloads only after removeManager returns without throwing; on failure a toast
                // appears and the list stays as it was.
                loadAdmins()
            } catch (e: Exception) {
                ToastUtils.show(0, e.message)
            }
        }
    }

}
