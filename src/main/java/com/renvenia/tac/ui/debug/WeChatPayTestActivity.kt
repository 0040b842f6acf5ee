/*
 * Debug screen for checking the WeChat payment setup: it binds its layout by hand, reports whether
 * an app id is configured and whether WeChat is installed, and keeps a timestamped log in the
 * result view. getViewBinding builds the binding that initView and initListener later read through
 * binding, so every view lookup has to succeed first. initView fills the header, the status line
 * and the first log entry. initListener hands the pay button a ClickHandler built with the
 * activity. appendLog and showWeChatStatus are public, so other code can add log lines or refresh
 * the status.
 */
package com.renvenia.tac.ui.debug

import android.os.Bundle
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.coroutineScope
import com.renvenia.base_library.widget.head.TacHeader
import com.renvenia.tac.R
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.launch
import unnamed.ActivityWechatPayTestBinding
import unnamed.BaseActivity
import unnamed.ClickHandler
import unnamed.ErrorUtils
import unnamed.HeaderBinder
import unnamed.ViewFinder
import unnamed.WechatConfig
import unnamed.waitUntilDestroyed

/**
 * 微信支付测试页。
 */
class WeChatPayTestActivity : BaseActivity<ActivityWechatPayTestBinding>() {

    /**
     * Looks up each required child in a fixed order and builds the binding only once all ten are
     * found. missingId is moved to the next ID just before each lookup, so a null result still
     * names that view. For example, if etSign is absent, the chain stops there and the error names
     * etSign rather than a later view.
     */
    override fun getViewBinding(layoutInflater: LayoutInflater): ActivityWechatPayTestBinding? {
        // The root of this layout must be a LinearLayout, or the cast at the binding constructor
        // fails.
        val view = layoutInflater.inflate(R.layout.activity_wechat_pay_test, null, false)
        // 记录第一个找不到的控件 ID
        var missingId = R.id.btnPay
        val btnPay = ViewFinder.findChildView(R.id.btnPay, view) as TextView?
        if (btnPay != null) {
            missingId = R.id.etNonceStr
            val etNonceStr = ViewFinder.findChildView(R.id.etNonceStr, view) as EditText?
            if (etNonceStr != null) {
                missingId = R.id.etPackageValue
                val etPackageValue = ViewFinder.findChildView(R.id.etPackageValue, view) as EditText?
                if (etPackageValue != null) {
                    missingId = R.id.etPartnerId
                    val etPartnerId = ViewFinder.findChildView(R.id.etPartnerId, view) as EditText?
                    if (etPartnerId != null) {
                        missingId = R.id.etPrepayId
                        val etPrepayId = ViewFinder.findChildView(R.id.etPrepayId, view) as EditText?
                        if (etPrepayId != null) {
                            missingId = R.id.etSign
                            val etSign = ViewFinder.findChildView(R.id.etSign, view) as EditText?
                            if (etSign != null) {
                                missingId = R.id.etTimeStamp
                                val etTimeStamp = ViewFinder.findChildView(R.id.etTimeStamp, view) as EditText?
                                if (etTimeStamp != null) {
                                    missingId = R.id.tacHeader
                                    val tacHeader = ViewFinder.findChildView(R.id.tacHeader, view) as TacHeader?
                                    if (tacHeader != null) {
                                        missingId = R.id.tvResult
                                        val tvResult = ViewFinder.findChildView(R.id.tvResult, view) as TextView?
                                        if (tvResult != null) {
                                            missingId = R.id.tvStatus
                                            val tvStatus = ViewFinder.findChildView(R.id.tvStatus, view) as TextView?
                                            if (tvStatus != null) {
                                                return ActivityWechatPayTestBinding(
                                                    view as LinearLayout,
                                                    btnPay,
                                                    etNonceStr,
                                                    etPackageValue,
                                                    etPartnerId,
                                                    etPrepayId,
                                                    etSign,
                                                    etTimeStamp,
                                                    tacHeader,
                                                    tvResult,
                                                    tvStatus,
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reports the first missing view by its full resource name, then returns null in place of
        // a binding.
        ErrorUtils.nullPointer("Missing required view with ID: " + view.resources.getResourceName(missingId))
        return null
    }

    override fun initData(savedInstanceState: Bundle?) = Unit

    override fun initView() {
        HeaderBinder.bind(binding.tacHeader, this)
        showWeChatStatus()
        appendLog(getString(R.string.wechat_pay_test_ready))
    }

    override fun initListener() {
        binding.btnPay.setOnClickListener(ClickHandler(this, 23.toByte()))
        lifecycle.coroutineScope.launch { waitUntilDestroyed() }
    }

    fun appendLog(message: String) {
        // Formats the current wall-clock time in 24-hour form in the default locale, e.g.
        // 14:05:09.
        val timeText = SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(System.currentTimeMillis())
        val oldText = binding.tvResult.text?.toString().orEmpty()
        // The result view starts out holding the empty-result placeholder string; while that is
        // still its whole text it is dropped, so the first entry replaces it.
        val prefix = if (oldText == getString(R.string.wechat_pay_test_result_empty)) {
            ""
        } else {
            // Later entries are separated by a blank line, e.g. "[14:05:09] ready" becomes
            // "[14:05:09] ready\n\n[14:05:12] message".
            oldText + "\n\n"
        }
        binding.tvResult.text = prefix + "[" + timeText + "] " + message
    }

    fun showWeChatStatus() {
        // An empty app id is treated like a missing one and falls through to the illegal-state
        // report below.
        val appId = WechatConfig.appId.takeIf { it.isNotEmpty() }
        if (appId != null) {
            // Creates an API handle with signature checking on, used here only to ask whether the
            // WeChat app is installed.
            val isInstalled = WXAPIFactory.createWXAPI(
                applicationContext,
                appId,
                true,
            ).isWXAppInstalled
            val statusText =
                if (isInstalled) getString(R.string.wechat_pay_test_wechat_installed) else getString(R.string.wechat_pay_test_wechat_missing)
            // Formats the status line from a fixed app-id text and the installed or missing label;
            // the early return leaves the error report below for the unconfigured case only.
            binding.tvStatus.text = getString(
                R.string.wechat_pay_test_status,
                "YOUR_WECHAT_APP_ID",
                statusText,
            )
            return
        }
        ErrorUtils.illegalState("WechatConfig.init(wechatAppId) must be called before using WeChat SDK.")
    }
}
