/*
 * Runs the launch screen. Before the layout is set, it reads the stored privacy consent flag,
 * reports the launch to analytics only if consent was given, and starts splash loading through the
 * repository's provider. Later hooks give that provider a callback and a start uptime, and
 * initData launches a coroutine on the lifecycle scope. showPrivacyDialog either shows a
 * non-cancelable consent dialog with tappable terms and policy links, or, when consent is already
 * stored, launches a second coroutine.
 */
package com.renvenia.tac

import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.os.SystemClock
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.lifecycle.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import unnamed.AnalyticsTracker
import unnamed.BaseActivity
import unnamed.ClickableLinkSpan
import unnamed.LauncherBinding
import unnamed.LinkAction
import unnamed.MultiDispatchCallback
import unnamed.PrivacyPolicyAction
import unnamed.ScreenLoadSuspendLambda
import unnamed.SplashScreenBase
import unnamed.StudyDataRepository
import unnamed.ThemedDialog
import unnamed.UptimeCallback
import unnamed.fromDataStore

class LauncherActivity : BaseActivity<LauncherBinding>() {
    companion object {
        const val STATE_IDLE = 0
    }
    /**
     * Assigned in beforeSetContentView; initListener and initView cast its provider, and reading
     * it before assignment throws UninitializedPropertyAccessException.
     */
    private lateinit var splashScreen: StudyDataRepository
    /**
     * Set before the consent check, so both the dialog branch and the else branch of
     * showPrivacyDialog run at most once per activity instance.
     */
    private var consentDialogShown = false

    /**
     * Set when the splash screen has exited (the privacy dialog follows).
     */
    @JvmField
    var initialized = false

    /**
     * Set when the splash wait has run out and the privacy dialog was asked for.
     */
    var isJumped = false
    override fun getViewBinding(inflater: LayoutInflater): LauncherBinding {
        return LauncherBinding.inflate(inflater)
    }

    override fun beforeSetContentView() {
        // runBlocking blocks the calling thread until the stored consent flag has been read.
        val privacyAgreed = runBlocking { "privacy_policy_agreed".fromDataStore(false) }
        if (privacyAgreed) {
            AnalyticsTracker.onActivityLaunched(this)
        }
        splashScreen = StudyDataRepository(this).apply {
            (apiProvider as SplashScreenBase).Step1startLoadAd()
        }
    }

    override fun initListener() {
        val multiDispatchCallback = MultiDispatchCallback(this)
        (splashScreen.apiProvider as SplashScreenBase).setCallback(multiDispatchCallback)
    }


    override fun initView() {
        // uptimeMillis does not advance during deep sleep.
        val startTime: Long = SystemClock.uptimeMillis()
        val uptimeCallback = UptimeCallback(startTime)
        (splashScreen.apiProvider as SplashScreenBase).setStartTime(uptimeCallback)
    }

    override fun initData(savedInstanceState: Bundle?) {
        lifecycle.coroutineScope.launch(block = ScreenLoadSuspendLambda(this, null, 21))
    }

    // 隐私政策确认
    fun showPrivacyDialog() {
        // Repeat calls and calls while the activity is finishing return without doing anything.
        if (consentDialogShown || isFinishing) return

        consentDialogShown = true
        val privacyAgreed = runBlocking { "privacy_policy_agreed".fromDataStore(false) }
        if (!privacyAgreed) {
            val onAccept = PrivacyPolicyAction(this, 0)
            val onDecline = PrivacyPolicyAction(this, 1)
            if (isFinishing) return

            val dialog = ThemedDialog(this, R.style.BaseDialogTheme)
            dialog.setContentView(R.layout.dialog_privacy_consent)
            // Back presses and outside taps cannot close it, so the dialog closes only through the
            // decline and agree buttons.
            dialog.setCancelable(false)
            dialog.setCanceledOnTouchOutside(false)

            // 设置窗口属性
            with(dialog.window) {
                this?.let {
                    val attrs = it.attributes
                    // Uses the full screen width in pixels from the system display metrics.
                    attrs.width = Resources.getSystem().displayMetrics.widthPixels
                    it.attributes = attrs
                    it.setGravity(Gravity.CENTER)
                }
            }

            // 设置内容
            val tvContent = dialog.findViewById<TextView>(R.id.tvContent)
            val termsText = getString(R.string.login_terms)
            val policyText = getString(R.string.login_policy)
            // Both link texts are substituted into the message, so their positions are found by
            // searching below.
            val content = getString(R.string.privacy_consent_message, termsText, policyText)

            tvContent?.let { textView ->
                val spannableString = SpannableString(content)

                // 设置用户服务协议点击
                val termsStart = content.indexOf(termsText)
                if (termsStart != -1) {
                    val termsEnd = termsStart + termsText.length
                    spannableString.setSpan(
                        ClickableLinkSpan(LinkAction(this, termsText, 0), 1),
                        termsStart,
                        termsEnd,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }

                // 设置隐私政策点击
                val policyStart = content.indexOf(policyText)
                if (policyStart != -1) {
                    val policyEnd = policyStart + policyText.length
                    spannableString.setSpan(
                        ClickableLinkSpan(LinkAction(this, policyText, 1), 1),
                        policyStart,
                        policyEnd,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }

                textView.text = spannableString
            }
            // LinkMovementMethod makes the clickable spans respond to taps, and the transparent
            // highlight hides the tap highlight.
            tvContent?.movementMethod = LinkMovementMethod.getInstance()
            tvContent?.highlightColor = Color.TRANSPARENT

            // 设置按钮
            dialog.findViewById<View>(R.id.flDecline)?.setOnClickListener {
                // The dialog is dismissed before the action runs.
                dialog.dismiss()
                onDecline.invoke()
            }
            dialog.findViewById<View>(R.id.flAgree)?.setOnClickListener {
                dialog.dismiss()
                onAccept.invoke()
            }
            dialog.show()
        } else {
            // Consent is already stored, so the dialog is skipped and a coroutine is launched like
            // the one in initData but with 22.
            lifecycle.coroutineScope.launch(block = ScreenLoadSuspendLambda(this, null, 22))
        }
    }
}
