/*
 * Confirms account deletion. The checkbox and btnLogout are bound to handlers. deleteUser clears
 * the stored account, finishes all tracked activities and opens the login screen in a fresh task.
 * The UserViewModel is obtained in initViewModel, while initView does nothing. deleteUser is a
 * suspend function, so callers must invoke it from a coroutine.
 */
package com.renvenia.tac.ui.user_center.activity

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.Button
import android.widget.CheckBox
import android.widget.RelativeLayout
import androidx.lifecycle.ViewModelProvider
import com.renvenia.base_library.widget.head.TacHeader
import com.renvenia.tac.R
import com.renvenia.tac.ui.login.LoginActivity
import unnamed.ActivityDeleteUserBinding
import unnamed.ActivityTracker
import unnamed.AppCommonUtils
import unnamed.BaseActivity
import unnamed.CheckedChangeHandler
import unnamed.HeaderBinder
import unnamed.TacAccountManager
import unnamed.UserViewModel
import unnamed.ViewClickDispatcher
import unnamed.ViewFinder

class DeleteUserActivity: BaseActivity<ActivityDeleteUserBinding>() {

    lateinit var viewModel: UserViewModel

    override fun getViewBinding(inflater: LayoutInflater): ActivityDeleteUserBinding {
        val view = inflater.inflate(R.layout.activity_delete_user, null, false)
        // The lookups run in this order: button, checkbox, header. The exception names the first
        // one missing.
        var missingId = R.id.btnLogout
        val btnLogout = ViewFinder.findChildViewById(R.id.btnLogout, view) as Button?
        if (btnLogout != null) {
            missingId = R.id.ivCheck
            val ivCheck = ViewFinder.findChildViewById(R.id.ivCheck, view) as CheckBox?
            if (ivCheck != null) {
                missingId = R.id.tacHeader
                val tacHeader = ViewFinder.findChildViewById(R.id.tacHeader, view) as TacHeader?
                if (tacHeader != null) {
                    return ActivityDeleteUserBinding(view as RelativeLayout, btnLogout, ivCheck, tacHeader)
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun initListener() {

        // 复选框按钮，点击事件
        binding.ivCheck.setOnCheckedChangeListener(CheckedChangeHandler(this, 2.toByte()))
        HeaderBinder.bind(binding.tacHeader, this)
        // 注销账号
        AppCommonUtils.setScaleClickListener(binding.btnLogout, 0.98f, ViewClickDispatcher(this, 6.toByte()))
    }

    override fun initView() {

    }

    override fun initViewModel(savedInstanceState: Bundle?) {
        // Obtained from the activity's own store, so it is retained across configuration changes.
        viewModel = ViewModelProvider(
            viewModelStore,
            defaultViewModelProviderFactory,
            defaultViewModelCreationExtras
        )[UserViewModel::class.java]
    }

    //删除用户账号
    suspend fun deleteUser() {
        TacAccountManager.clearAccount() //清空当前账户
        // Tracked activities are finished before the login screen is started.
        ActivityTracker.finishAll()
        val intent = Intent(this , LoginActivity::class.java)
        // NEW_TASK together with CLEAR_TASK makes the login screen the only activity in its task,
        // so back cannot return to the removed account's screens.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)// 跳转至登录页并清除返回栈
    }
}
