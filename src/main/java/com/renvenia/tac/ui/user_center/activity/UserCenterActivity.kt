package com.renvenia.tac.ui.user_center.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.commit
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.coroutineScope
import com.renvenia.tac.R
import kotlinx.coroutines.launch
import unnamed.AppUtils3
import unnamed.BaseActivity
import unnamed.Logger3
import unnamed.SystemBarUtils
import unnamed.TacAccountManager
import unnamed.ThrowHelper
import unnamed.UserCenterBinding
import unnamed.UserCenterFragment
import unnamed.UserViewModel
import unnamed.ViewLookup

/**
 * 用户个人中心
 */
class UserCenterActivity : BaseActivity<UserCenterBinding>() {

    /**
     * Stays null until initData. The ?. call makes the request yield null instead of throwing.
     */
    private var viewModel: UserViewModel? = null

    override fun getViewBinding(inflater: LayoutInflater): UserCenterBinding? {
        val view = inflater.inflate(R.layout.activity_usercenter, null, false)
        // id of the first required child that could not be found
        var missingId = R.id.fl_content
        val flContent = ViewLookup.findView(R.id.fl_content, view) as FragmentContainerView?
        if (flContent != null) {
            missingId = R.id.status_bar_placeholder
            // Only presence is checked; this view is not kept in the binding.
            if (ViewLookup.findView(R.id.status_bar_placeholder, view) != null) {
                return UserCenterBinding(view as LinearLayout, flContent)
            }
        }
        ThrowHelper.throwNullPointer("Missing required view with ID: " + view.resources.getResourceName(missingId))
        return null
    }

    override fun initListener() {

    }

    /**
     * 标记是否使用了深度链接的用户 ID
     */
    var hasDeepLink = false

    /**
     * 保存实际使用的用户 ID
     */
    private var userId = ""

    override fun initView() {
        // 优先检查 userId 参数
        userId = intent.getStringExtra("userId") ?: ""

        // The fragment is added first with the extra's id, unless one was already restored into the
        // container. A deep link with a different id then replaces it in a second transaction under
        // the same tag, so a tag lookup finds the newer fragment.
        val userFragment = UserCenterFragment().apply {
            arguments = Bundle().apply { putString("userId", this@UserCenterActivity.userId) }
        }
        if (supportFragmentManager.findFragmentById(R.id.fl_content) == null) {
            supportFragmentManager.commit {
                add(R.id.fl_content, userFragment, UserCenterFragment::class.simpleName)
            }
        }

        // 检查 Intent 中的深度链接参数
        val data = intent.data
        if (data != null) {
            Logger3.i("UserCenterActivity", "UserCenterActivity 处理深度链接: $data")
            val path = data.path
            // hasDeepLink is set whenever the path passes this check, even if no fragment is
            // replaced afterwards.
            if (path != null && path.startsWith("/app/user", false)) {
                hasDeepLink = true
                val deepLinkId = data.getQueryParameter("id")
                // An empty or missing id, or one equal to the extra, keeps the existing fragment.
                // For example, extra "42" with id=42 keeps it, while id=7 replaces it with a
                // fragment for "7".
                if (!deepLinkId.isNullOrEmpty() && deepLinkId != userId) {
                    userId = deepLinkId
                    // 深度链接中的 id 优先级更高
                    // 只有当深度链接中的 id 与当前 id 不同时，才重新创建 Fragment
                    supportFragmentManager.commit {
                        val newFragment = UserCenterFragment().apply {
                            arguments = Bundle().apply { putString("userId", deepLinkId) }
                        }
                        replace(R.id.fl_content, newFragment, UserCenterFragment::class.simpleName)
                    }
                }
            }
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        viewModel = ViewModelProvider(this)[UserViewModel::class.java]
        lifecycle.coroutineScope.launch {
            loadNetData(
                loadData = { viewModel?.fetchUserInfo() },
                onError = {}
            ) {
                // A null result is dropped without error; userId keeps its value from initView.
                if (it == null) return@loadNetData
                // Only the field changes. The fragment already committed keeps the userId from its
                // arguments.
                userId = it.user.user_id
                AppUtils3.refreshContent().postValue(3)
            }
        }
    }

    override fun initStatusBar() {
        // The status bar is made transparent before the insets controller sets its appearance.
        SystemBarUtils.setTransparentStatusBar(this)
        val currentWindow = window
        // 35 and above, 30 to 34, and below 30 each get their own controller inside
        // WindowInsetsControllerCompat.
        val insetsController = WindowInsetsControllerCompat(currentWindow, currentWindow.decorView)
        insetsController.isAppearanceLightStatusBars = true

        SystemBarUtils.applySystemBarBackgroundDefaults(binding.flContent)
    }
}
