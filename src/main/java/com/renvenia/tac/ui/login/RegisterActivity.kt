/*
 * Multi-step registration screen that shows one fragment per RegisterStep inside fragmentView.
 * showStep records the step, updates the progress bar, tip and typewriter message, and swaps in
 * the step's fragment. goNext moves back one step, or leaves for MainActivity as a not-logged-in
 * user when the step is already IDENTITY. Both the back arrow and system back go through goNext.
 * The role and the answers are kept in fields on the activity, so they survive each fragment
 * replacement.
 */
package com.renvenia.tac.ui.login

import androidx.viewbinding.ViewBinding
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.commit
import androidx.lifecycle.lifecycleScope
import com.renvenia.base_library.widget.progress.HorizontalProgressBar
import com.renvenia.base_library.widget.textview.TypeWriterTextView
import com.renvenia.tac.MainActivity
import com.renvenia.tac.R
import kotlinx.coroutines.launch
import unnamed.AdvertisementRepository
import unnamed.BaseActivity
import unnamed.TeacherSexFragment
import unnamed.ChooseSchoolFragment
import unnamed.StudentSexFragment
import unnamed.ParentSexFragment
import unnamed.RegisterStep
import unnamed.RegisterStepSwitchMap
import unnamed.InstitutionLoginFragment
import unnamed.LoginIdentityFragment
import unnamed.LoginSystemFragment
import unnamed.LoginYearFragment
import unnamed.RegisterBinding
import unnamed.SystemBarUtils
import unnamed.TacAccountManager
import unnamed.ViewBindingUtils
import unnamed.clickWithScale

/**
 * 注册流程页面，按 [RegisterStep] 步骤切换 Fragment 填写身份信息
 */
class RegisterActivity : BaseActivity<ViewBinding>() {

    /**
     * Changed only by showStep. goNext reads it to decide where back leads.
     */
    var currentStep = RegisterStep.IDENTITY
    var role = "" // student, parent, institution
    var studentName = ""
    var schoolName = ""
    var childName = ""
    var parentName = ""
    var flag: Byte = 1
    /** The chosen school's country code, stored on the account when registration completes. */
    var countryCode = ""
    /** The chosen study system's code (LoginSystemFragment). */
    var systemCode = ""

    /**
     * The chooseParentSex extra only has to be present, whatever its value, for the flow to start
     * at PARENT_SEX.
     */
    override fun initData(savedInstanceState: Bundle?) {
        // 检查是否需要从家长选择性别步骤开始
        if (intent.hasExtra("chooseParentSex")) {
            showStep(RegisterStep.PARENT_SEX)
        } else {
            // 直接跳到身份选择
            showStep(RegisterStep.IDENTITY)
        }
    }

    /**
     * Throws NullPointerException naming any missing view. fragmentView, ivFox, ivRectangle and
     * topLayout must exist, but only root, ivBack, progressBar, tvTip and tvWriter go into the
     * binding.
     */
    override fun getViewBinding(inflater: LayoutInflater): ViewBinding {
        val root = inflater.inflate(R.layout.activity_choose_identity, null, false)
        val fragmentView = ViewBindingUtils.findChildViewById(R.id.fragmentView, root) as FragmentContainerView?
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.fragmentView))
        val ivBack = ViewBindingUtils.findChildViewById(R.id.ivBack, root) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.ivBack))
        val ivFox = ViewBindingUtils.findChildViewById(R.id.ivFox, root) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.ivFox))
        val ivRectangle = ViewBindingUtils.findChildViewById(R.id.ivRectangle, root) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.ivRectangle))
        val progressBar = ViewBindingUtils.findChildViewById(R.id.progressBar, root) as HorizontalProgressBar?
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.progressBar))
        val topLayout = ViewBindingUtils.findChildViewById(R.id.topLayout, root) as LinearLayout?
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.topLayout))
        val tvTip = ViewBindingUtils.findChildViewById(R.id.tvTip, root) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.tvTip))
        val tvWriter = ViewBindingUtils.findChildViewById(R.id.tvWriter, root) as TypeWriterTextView?
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.tvWriter))

        return RegisterBinding(
            root as LinearLayout,
            ivBack,
            progressBar,
            tvTip,
            tvWriter
        )
    }

    /**
     * The back arrow steps back the same way system back does, instead of closing the screen.
     */
    override fun initListener() {
        (binding() as RegisterBinding).ivBack.clickWithScale(0.8f, onClick = { goNext() })
    }

    override fun handleBackPressed() {
        // 处理返回事件，返回上一步
        goNext()
    }

    /**
     * 根据当前步骤决定返回行为
     */
    fun goNext() {
        val step = currentStep
        if (step == RegisterStep.IDENTITY) {
            // 在身份选择步骤返回时，以未登录身份进入主界面
            val intent = Intent(this, MainActivity::class.java)
            intent.putExtra("role", "not_login")
            if (!TextUtils.isEmpty("")) {
                intent.putExtra("pending_deep_link", "")
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            startActivity(intent)
            // Runs in lifecycleScope, which is cancelled when this activity is destroyed after
            // finish().
            lifecycleScope.launch { AdvertisementRepository.refreshBannerAndAdvertisement(false) }
            finish()
            return
        }

        // 按步骤顺序（ordinal）找到上一步，找不到时回到身份选择
        val previousStep = when (role) {
            "student" -> when (RegisterStepSwitchMap.`$SwitchMap$unnamed$RegisterStep`[step.ordinal]) {
                1 -> RegisterStep.IDENTITY
                2 -> RegisterStep.SYSTEM
                3 -> RegisterStep.SCHOOL
                4 -> RegisterStep.SEX
                else -> null
            }

            "parent" -> if (step == RegisterStep.PARENT_SEX) RegisterStep.IDENTITY else null
            "institution" -> if (RegisterStepSwitchMap.`$SwitchMap$unnamed$RegisterStep`[step.ordinal] == 6 || RegisterStepSwitchMap.`$SwitchMap$unnamed$RegisterStep`[step.ordinal] == 7) RegisterStep.IDENTITY else null

            else -> null
        } ?: RegisterStep.IDENTITY
        // Any step or role with no match lands on IDENTITY. For parent and institution, every path
        // ends at IDENTITY, because their other branches yield null. For student, the case number
        // read from RegisterStepSwitchMap at the step's ordinal picks a fixed earlier step, and
        // unlisted cases also fall back to IDENTITY.
        showStep(previousStep)
    }

    /**
     * Used for the first step and for every back move. The progress bar becomes INVISIBLE rather
     * than GONE, so the layout keeps its space. tvTip keeps its previous text when the step has no
     * tipRes.
     */
    fun showStep(step: RegisterStep) {
        currentStep = step
        (binding() as RegisterBinding).let {
            it.ivBack.visibility = View.VISIBLE
            val showProgress = step.showProgress
            val backFragment = step.backFragment
            if (showProgress) {
                it.progressBar.visibility = View.VISIBLE
                it.progressBar.progress = step.progress
            } else {
                it.progressBar.visibility = View.INVISIBLE
            }

            step.tipRes?.let { tipRes ->
                it.tvTip.text = getString(tipRes)
            }

            // A fragment already registered under the step's backFragment tag is reused. A new one
            // is built from the ordinal only when none is found.
            var fragment = supportFragmentManager.findFragmentByTag(backFragment)
            if (fragment == null) {
                // Each fragment matches a RegisterStep ordinal from 0 to 7. A larger ordinal throws.
                fragment = when (step.ordinal) {
                    0 -> LoginIdentityFragment()
                    1 -> LoginSystemFragment()
                    2 -> ChooseSchoolFragment()
                    3 -> LoginYearFragment()
                    4 -> InstitutionLoginFragment()
                    5 -> StudentSexFragment()
                    6 -> ParentSexFragment()
                    7 -> TeacherSexFragment()

                    else -> throw NoWhenBranchMatchedException()
                }
            }

            supportFragmentManager.commit {
                // Replaces under the same tag, so a later findFragmentByTag for this step can find
                // it while it is attached.
                replace(R.id.fragmentView, fragment, backFragment)
            }

            // The message is typed out again on every step change, including back moves.
            TypeWriterTextView.animateText(it.tvWriter, getString(step.message))
        }
    }

    /**
     * Styles the system bars against the binding root, so the binding must already exist.
     */
    override fun initSystemBar() {
        // 为RegisterActivity专门设置系统UI样式
        SystemBarUtils.setSystemBarsStyle(this, (binding() as RegisterBinding).root, R.color.color_00376b)
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
