/*
 * Phone-and-code sign-in screen that can also bind a WeChat openid passed in by intent. initData
 * gets the UserViewModel and the openid, initView styles the inputs, and initListener wires the
 * clicks and collects viewModel.loginActionState. Both buttons check the number against
 * countryCode before calling the view model, and each Success emission is passed to routeByRole.
 * Routing either caches the account in TacAccountManager and opens RegisterActivity, or makes it
 * the current account and opens MainActivity with any pending deep link kept in UserMmkv. Back
 * leads to MainActivity as a not-logged-in user.
 */
package com.renvenia.tac.ui.login

import androidx.viewbinding.ViewBinding
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.renvenia.tac.MainActivity
import com.renvenia.tac.R
import com.renvenia.tac.model.bean.user.UserAccount
import com.renvenia.tac.model.datastore.UserAccountDataStore
import com.hyphenate.easeui.ChatUIKitClient
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import unnamed.AppCommonUtils
import unnamed.BaseActivity
import unnamed.ActivityLoginBinding
import unnamed.Logger3
import unnamed.LoginActionSuspend
import unnamed.MultiDispatchCallback
import unnamed.ResultContract
import unnamed.TacAccountManager
import unnamed.UserMmkv
import unnamed.UserViewModel
import unnamed.ViewBindingUtils
import unnamed.clickWithScale

/**
 * 登录页面（可携带微信 openid），登录成功后根据用户数据的 role 决定去向：
 * 1、role 为空，跳注册流程 [RegisterActivity]
 * 2、role 不为空：
 *  role = student，有 studentInfo 跳主页，studentInfo 为空跳注册流程；
 *  role = parent，直接跳主页；
 *  role = institution，审核通过跳主页，审核不通过跳注册流程；
 */
class LoginActivity : BaseActivity<ViewBinding>() {

    /**
     * WeChat openid from the extra_openid extra. It stays empty when none was given and is passed
     * to loginByVerificationCode either way.
     */
    var openId: String = ""

    /**
     * Set in initListener. The country row click launches SelectCountryActivity through it, and
     * its result goes to the MultiDispatchCallback registered with it.
     */
    lateinit var loginLauncher: ActivityResultLauncher<Intent>
    /**
     * Dial code without a leading plus. It prefixes the phone number in both requests, so 86 and
     * 13800138000 give 8613800138000, and it decides which format check applies.
     */
    var countryCode = "86"

    /**
     * Assigned in initData. The !! uses in initListener throw if they run before that assignment.
     */
    var viewModel: UserViewModel? = null

    /**
     * Inflates without a parent and looks up each view, throwing NullPointerException with the
     * resource name if one is missing. btnWxLogin, ivCheck, tvAgree and tvPolicy must exist but
     * are not kept in the returned binding.
     */
    override fun getViewBinding(inflater: LayoutInflater): ViewBinding {
        val root = inflater.inflate(R.layout.activity_login, null, false)
        val btnCountDown = ViewBindingUtils.findChildViewById(R.id.btnCountDown, root) as Button?
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.btnCountDown))
        val btnLogin = ViewBindingUtils.findChildViewById(R.id.btnLogin, root) as Button?
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.btnLogin))
        val btnWxLogin = ViewBindingUtils.findChildViewById(R.id.btnWxLogin, root) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.btnWxLogin))
        val edtPhone = ViewBindingUtils.findChildViewById(R.id.edtPhone, root) as EditText?
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.edtPhone))
        val edtVerificationCode = ViewBindingUtils.findChildViewById(R.id.edtVerificationCode, root) as EditText?
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.edtVerificationCode))
        val ivBack = ViewBindingUtils.findChildViewById(R.id.ivBack, root) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.ivBack))
        val ivCheck = ViewBindingUtils.findChildViewById(R.id.ivCheck, root) as CheckBox?
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.ivCheck))
        val llCodeLayout = ViewBindingUtils.findChildViewById(R.id.llCodeLayout, root) as LinearLayout?
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.llCodeLayout))
        val tvAgree = ViewBindingUtils.findChildViewById(R.id.tvAgree, root) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.tvAgree))
        val tvCode = ViewBindingUtils.findChildViewById(R.id.tvCode, root) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.tvCode))
        val tvPolicy = ViewBindingUtils.findChildViewById(R.id.tvPolicy, root) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.tvPolicy))

        return ActivityLoginBinding(
            root as LinearLayout,
            btnCountDown,
            btnLogin,
            edtPhone,
            edtVerificationCode,
            ivBack,
            llCodeLayout,
            tvCode
        )
    }

    /**
     * registerForActivityResult must be called before the activity is started, or it throws
     * IllegalStateException, so loginLauncher is registered here during setup and not inside a
     * click handler.
     */
    override fun initListener() {
        // Collects for the lifetime of lifecycleScope. Loading is ignored and Error only logs its
        // code, so the user stays on this screen after a failed login.
        lifecycleScope.launch {
            viewModel!!.loginActionState.collect { state ->
                when (state) {
                    is UserViewModel.LoginAndGoNextSate.Success -> {
                        // routeByRole is suspend, so it is called from inside this coroutine
                        // collector.
                        routeByRole(state.account)
                    }

                    is UserViewModel.LoginAndGoNextSate.Loading -> {}
                    is UserViewModel.LoginAndGoNextSate.Error -> {
                        Logger3.warn("LoginWithWechatActivity", "登录流程失败，错误码：${state.errorCode}")
                    }
                }
            }
        }

        // WeChat's auth code (WXEntryActivity -> EventFlows) is exchanged for an openid while this screen lives.
        lifecycleScope.launch { LoginActionSuspend(this@LoginActivity).onDestroyedEvents() }

        // 直接使用 Activity Result API
        loginLauncher = registerForActivityResult(
            ResultContract(2),
            MultiDispatchCallback(this@LoginActivity, 8)
        )

        (binding() as ActivityLoginBinding).ivBack.clickWithScale(0.8f, onClick = { onBackPressedDispatcher.onBackPressed() })
        (binding() as ActivityLoginBinding).llCodeLayout.setOnClickListener {
            // Passes the current code so SelectCountryActivity can mark it as selected.
            loginLauncher.launch(Intent(this, SelectCountryActivity::class.java).apply {
                putExtra("code", countryCode)
            })
        }
        (binding() as ActivityLoginBinding).btnCountDown.clickWithScale(0.96f, onClick = {
            val phone = (binding() as ActivityLoginBinding).edtPhone.text.trim().toString()
            if (TextUtils.isEmpty(phone)) {
                // Input that is blank or only whitespace stops here, because the text is trimmed
                // above, and no request is sent.
                errorToast(R.string.login_input_phone)
                return@clickWithScale
            }

            val pattern = "[+][0-9]{10,15}+\$"
            val codePattern = "86" == countryCode.replace("+", "")
            val phonePattern = "1[3456789]\\d{9}\$"
            val isMatch = if (codePattern) phone.matches(phonePattern.toRegex()) else ("+" + countryCode + phone).matches(
                pattern.toRegex()
            )
            if (!isMatch) {
                // Reached when the format check fails. For dial code 86 the number alone must be
                // 11 digits, starting with 1 and then a digit from 3 to 9, so 13800138000 passes.
                // For other codes, "+", the code and the number must make 10 to 15 digits in all,
                // so 44 and 7911123456 give +447911123456, which has 12 digits and passes.
                errorToast(R.string.login_error_account_format)
                return@clickWithScale
            }

            viewModel!!.requestVerificationCode(countryCode + phone)
        })
        (binding() as ActivityLoginBinding).btnLogin.clickWithScale(0.96f, onClick = {
            val phone = (binding() as ActivityLoginBinding).edtPhone.text.trim().toString()
            if (TextUtils.isEmpty(phone)) {
                errorToast(R.string.login_input_phone)
                return@clickWithScale
            }

            val pattern = "[+][0-9]{10,15}+\$"
            val codePattern = "86" == countryCode.replace("+", "")
            val phonePattern = "1[3456789]\\d{9}\$"
            val isMatch = if (codePattern) phone.matches(phonePattern.toRegex()) else ("+" + countryCode + phone).matches(
                pattern.toRegex()
            )
            if (!isMatch) {
                // This is the same check as the code button uses, so any number that can request a
                // code can also be used to log in.
                errorToast(R.string.login_error_account_format)
                return@clickWithScale
            }

            val code = (binding() as ActivityLoginBinding).edtVerificationCode.text.trim().toString()
            if (TextUtils.isEmpty(code)) {
                // An empty code is rejected here. The code's contents are not checked beyond being
                // non-blank.
                errorToast(R.string.login_enter_code)
                return@clickWithScale
            }

            viewModel!!.loginByVerificationCode(countryCode + phone, code, openId)
        })
    }

    /**
     * Shows the dial code with a plus in tvCode. Both hints are set to 14dp by an AbsoluteSizeSpan
     * over the whole hint text, while typed text uses 18dp.
     */
    override fun initView() {
        val codeAndPhone = AppCommonUtils.concat("+", countryCode)
        (binding() as ActivityLoginBinding).tvCode.text = codeAndPhone
        val text = getString(R.string.login_input_phone)
        val textShapeSpan = SpannableString(text)
        val span = AbsoluteSizeSpan(14, true)
        textShapeSpan.setSpan(span, 0, text.length, 0)
        (binding() as ActivityLoginBinding).edtPhone.hint = textShapeSpan
        (binding() as ActivityLoginBinding).edtPhone.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)
        val enterCode = getString(R.string.login_enter_code)
        val codeTextShapeSpan = SpannableString(enterCode)
        codeTextShapeSpan.setSpan(AbsoluteSizeSpan(14, true), 0, enterCode.length, 0)
        (binding() as ActivityLoginBinding).edtVerificationCode.hint = codeTextShapeSpan
        (binding() as ActivityLoginBinding).edtVerificationCode.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)
    }

    /**
     * Runs the base back handling first, then opens MainActivity with role not_login. CLEAR_TOP
     * with SINGLE_TOP reuses a MainActivity already in the task and drops the activities above it.
     */
    override fun handleBackPressed() {
        super.handleBackPressed()
        // 以未登录身份进入主界面
        val intent = Intent(this, MainActivity::class.java)
        intent.putExtra("role", "not_login")
        if (!TextUtils.isEmpty("")) {
            intent.putExtra("pending_deep_link", "")
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        startActivity(intent)
    }

    /**
     * Called on each login Success. The student, parent and institution branches all end by
     * setting RESULT_OK and finishing, whichever screen they opened. An unrecognized role only
     * logs, leaving this screen open with no result set.
     */
    suspend fun routeByRole(account: UserAccount) {
        // role 为空，去注册流程
        if (TextUtils.isEmpty(account.user.role)) {
            // A null or empty role starts registration with the account cached.
            goToRegister(account)
            return
        }

        val role = account.user.role
        Logger3.info("LoginWithWechatActivity", "role: $role")
        when (role) {
            "student" -> {
                if (account.user.student_info == null) {
                    Logger3.info("LoginWithWechatActivity", "studentInfo is null, gotoIdentity.")
                    goToRegister(account)
                } else {
                    Logger3.info("LoginWithWechatActivity", "studentInfo is not null, gotoMain.")
                    saveAccountAndGoMain(account, role)
                }
                Logger3.info("LoginWithWechatActivity", "student login success.")
                setResult(Activity.RESULT_OK)
                finish()
            }

            "parent" -> {
                Logger3.info("LoginWithWechatActivity", "parent login success.")
                saveAccountAndGoMain(account, "parent")
                setResult(Activity.RESULT_OK)
                finish()
            }

            "institution" -> {
                // 只有审核通过的机构才直接进入主页，否则到注册流程
                val institutionVerify = account.user.institution_verification
                // The match against PASS is case-sensitive. A missing verification record makes
                // the nullable equals return false, so such an institution goes to registration.
                if (institutionVerify?.verify_result.equals(
                        "PASS",
                        ignoreCase = false
                    )
                ) {
                    saveAccountAndGoMain(account, "institution")
                } else {
                    goToRegister(account)
                }
                Logger3.info("LoginWithWechatActivity", "institution login success.")
                setResult(Activity.RESULT_OK)
                finish()
            }

            else -> Logger3.error("LoginWithWechatActivity", "unknow role.")
        }
    }

    /**
     * Keeps the account in TacAccountManager.cachedAccount for registration and finishes this
     * screen. saveAccountAndGoMain clears that cache on the main-page path.
     */
    fun goToRegister(account: UserAccount) {
        TacAccountManager.cachedAccount = account
        startActivity(Intent(this, RegisterActivity::class.java))
        finish()
    }

    /**
     * Makes the account current, clears the registration cache and persists the account through
     * UserAccountDataStore before navigating. It does not finish this screen; the routeByRole
     * branches do that. MainActivity gets the role extra and the same CLEAR_TOP and SINGLE_TOP
     * flags as the back path.
     */
    suspend fun saveAccountAndGoMain(account: UserAccount, role: String) {
        // 保存用户账号
        TacAccountManager.currentAccount = account
        TacAccountManager.cachedAccount = null
        UserAccountDataStore.storeAccount(account)

        val pendingDeepLink =
            runBlocking { UserMmkv.getValue<String>("pending_deep_link", "").first() }
        if (!TextUtils.isEmpty(pendingDeepLink)) {
            Logger3.info("LoginWithWechatActivity", "发现待处理的深度链接: $pendingDeepLink")
            // Cleared before MainActivity starts, so the link is used by this login only and is
            // not replayed by a later one.
            runBlocking { UserMmkv.putValue("pending_deep_link", "") }

            startActivity(Intent(this, MainActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                putExtra("role", role)
                if (!TextUtils.isEmpty(pendingDeepLink)) {
                    putExtra("pending_deep_link", pendingDeepLink)
                }
            })
            return
        }

        startActivity(Intent(this, MainActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            putExtra("role", role)
            if (!TextUtils.isEmpty("")) {
                putExtra("pending_deep_link", "")
            }
        })
    }

    override fun initData(savedInstanceState: Bundle?) {
        viewModel = ViewModelProvider(this)[UserViewModel::class.java]

        // 从Intent中获取openid并保存到成员变量
        val wxOpenId = intent.getStringExtra("extra_openid")
        // When an openid is present, the login button is relabeled to bind_phone_num, and the same
        // phone flow sends the openid along with the number.
        if (!wxOpenId.isNullOrEmpty()) {
            openId = wxOpenId
            Logger3.info("LoginWithWechatActivity", "收到微信openid: $wxOpenId")
            // 有 openid 时登录按钮显示为绑定手机号
            (binding() as ActivityLoginBinding).btnLogin.text = getString(R.string.bind_phone_num)

        } else {
            Logger3.warn("LoginWithWechatActivity", "openid is null or empty.")
        }

        // 如果IM已经登录了，要退出IM登录
        ChatUIKitClient.run {
            // Any existing IM session is closed when this screen opens, so it cannot carry over to
            // the account that signs in here.
            if (isLoggedIn) {
                Logger3.info("LoginWithWechatActivity", "ChatUIKitClient is logged in, logging out.")
                logout(true)
            }
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
