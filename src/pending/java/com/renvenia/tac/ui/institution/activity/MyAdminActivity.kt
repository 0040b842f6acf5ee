package com.renvenia.tac.ui.institution.activity

import androidx.viewbinding.ViewBinding
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renvenia.base_library.widget.head.TacHeader
import com.renvenia.tac.R
import kotlinx.coroutines.launch
import unnamed.ActionDispatcher
import unnamed.ActionRunnable
import unnamed.AdminAddViewModel
import unnamed.AppCommonUtils
import unnamed.ArgumentErrors
import unnamed.BaseActivity
import unnamed.ClickHandler
import unnamed.FrameworkUtils
import unnamed.HeaderBinder
import unnamed.InstitutionAdminAdapter
import unnamed.LifecycleScopes
import unnamed.MultiDispatchCallback
import unnamed.MultiRoleHolder
import unnamed.MyAdminBinding
import unnamed.NullErrors
import unnamed.ResultContract
import unnamed.ResultLauncher
import unnamed.ScreenLoadSuspendLambda
import unnamed.ViewBinding2
import unnamed.ViewFinder

/**
 * 我的管理员页面
 */
class MyAdminActivity : BaseActivity<ViewBinding>() {

    var viewModel: AdminAddViewModel? = null
    var adminAdapter: InstitutionAdminAdapter? = null


    override fun getViewBinding(inflater: LayoutInflater): ViewBinding2? {
        val view = inflater.inflate(R.layout.activity_institution_my_admin, null, false)
        // 逐个查找布局中的控件，缺少任一控件时报错
        var id = R.id.recyclerView
        val recyclerView = ViewFinder.findChild(R.id.recyclerView, view) as RecyclerView?
        if (recyclerView != null) {
            id = R.id.tacHeader
            val tacHeader = ViewFinder.findChild(R.id.tacHeader, view) as TacHeader?
            if (tacHeader != null) {
                return MyAdminBinding(view as LinearLayout, recyclerView, tacHeader)
            }
        }
        // id still holds the ID of the lookup that returned null, so the message names the first
        // missing view.
        NullErrors.fail("Missing required view with ID: " + view.resources.getResourceName(id))
        return null
    }

    override fun initListener() {
        HeaderBinder.bind((requireBinding() as MyAdminBinding).tacHeader, this)
        val header = (requireBinding() as MyAdminBinding).tacHeader
        val rightTextClick = ClickHandler(this, 1)
        // initView hides the right text, so this click can only fire after the text is made
        // visible again.
        AppCommonUtils.setScaleClickListener(header.headerBinding.rightTextView as TextView, 0.92f, rightTextClick)
    }

    override fun initView() {
        (requireBinding() as MyAdminBinding).tacHeader.setRightTextVisible(false)
        adminAdapter = InstitutionAdminAdapter().apply {
            FrameworkUtils.initAdapter(this)
            pendingRunnable = ActionRunnable(this@MyAdminActivity, 28)
            itemHelper = ActionDispatcher(this@MyAdminActivity, 8)
        }
        (requireBinding() as MyAdminBinding).recyclerView.layoutManager = LinearLayoutManager(this)
        (requireBinding() as MyAdminBinding).recyclerView.adapter = adminAdapter
    }

    override fun initData(savedInstanceState: Bundle?) {
        val store = viewModelStore
        val factory = FrameworkUtils.defaultFactory(this)
        val extras = FrameworkUtils.defaultExtras(this)
        val provider = MultiRoleHolder(store, factory, extras)
        val modelClass = AdminAddViewModel::class
        val qualifiedName = modelClass.qualifiedName
        if (qualifiedName != null) {
            // The key has the same form as ViewModelProvider's default key for the class, so
            // default lookups share this instance. A null qualifiedName, which only local or
            // anonymous classes have, ends in the failure below.
            viewModel = provider.getViewModel(
                modelClass,
                "androidx.lifecycle.ViewModelProvider.DefaultKey:$qualifiedName"
            ) as AdminAddViewModel

            // registerForActivityResult must be called before the activity reaches STARTED, or the
            // Activity Result API throws. This relies on initData running during creation.
            resultLauncher = registerForActivityResult(
                ResultContract(2),
                MultiDispatchCallback(this, 13)
            )

            // The load starts only after viewModel and resultLauncher have both been set.
            loadAdmins()
            return
        }
        ArgumentErrors.fail("Local and anonymous classes can not be ViewModels")
    }

    var resultLauncher: ResultLauncher<Intent>? = null

    /**
     * Every call launches a new coroutine, so calling this again reloads the list.
     */
    fun loadAdmins() {
        LifecycleScopes.scopeOf(lifecycle).launch(block = ScreenLoadSuspendLambda(this, null, 26))
    }

}
