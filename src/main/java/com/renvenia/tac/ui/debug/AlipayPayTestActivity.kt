/*
 * Debug screen for a payment test. It shows whether the package named in checkAlipayInstalled is
 * installed, and it keeps a timestamped log in tvResult. getViewBinding builds the binding by
 * hand. initView binds the header, sets the status and writes the first log line. initListener
 * routes the pay button to ClickRouter with code 2 and launches collectWhenDestroyed in the
 * lifecycle scope.
 */
package com.renvenia.tac.ui.debug

import android.os.Bundle
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.renvenia.base_library.widget.head.TacHeader
import com.renvenia.tac.R
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.launch
import unnamed.AlipayPayTestBinding
import unnamed.BaseActivity
import unnamed.ClickRouter
import unnamed.CommonUtils
import unnamed.HeaderBinder
import unnamed.LifecycleScopes
import unnamed.ViewFinder
import unnamed.collectWhenDestroyed

class AlipayPayTestActivity : BaseActivity<AlipayPayTestBinding>() {

    override fun getViewBinding(inflater: LayoutInflater): AlipayPayTestBinding {
        val v = inflater.inflate(R.layout.activity_alipay_pay_test, null, false)
        // id always holds the view currently being looked up, so the exception at the end names
        // the first view that is missing.
        var id = R.id.btnPay
        val btnPay = ViewFinder.findChildViewById(R.id.btnPay, v) as TextView?
        if (btnPay != null) {
            id = R.id.etOrderInfo
            val etOrderInfo = ViewFinder.findChildViewById(R.id.etOrderInfo, v) as EditText?
            if (etOrderInfo != null) {
                id = R.id.tacHeader
                val tacHeader = ViewFinder.findChildViewById(R.id.tacHeader, v) as TacHeader?
                if (tacHeader != null) {
                    id = R.id.tvResult
                    val tvResult = ViewFinder.findChildViewById(R.id.tvResult, v) as TextView?
                    if (tvResult != null) {
                        id = R.id.tvStatus
                        val tvStatus = ViewFinder.findChildViewById(R.id.tvStatus, v) as TextView?
                        if (tvStatus != null) {
                            // The root is cast to LinearLayout; a layout with a different root
                            // type fails here with ClassCastException instead of the message
                            // below.
                            return AlipayPayTestBinding(
                                v as LinearLayout,
                                btnPay,
                                etOrderInfo,
                                tacHeader,
                                tvResult,
                                tvStatus
                            )
                        }
                    }
                }
            }
        }
        // The message reads, for example, "Missing required view with ID:
        // com.renvenia.tac:id/tvStatus".
        throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(id))
    }

    override fun initListener() {
        binding.btnPay.setOnClickListener(ClickRouter(this, 2))
        LifecycleScopes.getOrCreateScope(lifecycle).launch { collectWhenDestroyed() }
    }

    override fun initView() {
        HeaderBinder.bind(binding.tacHeader, this)
        // The status is set before the first log line; both steps need the binding, so they must
        // run after getViewBinding.
        checkAlipayInstalled()
        appendResult(getString(R.string.alipay_pay_test_ready))
    }

    override fun initData(savedInstanceState: Bundle?) {
    }

    fun appendResult(text: String?) {
        // A new formatter is created on each call, and only hours, minutes and seconds are shown.
        val timestamp = SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(System.currentTimeMillis())
        val current = binding.tvResult.text?.toString() ?: ""
        // If tvResult still shows the empty placeholder, the new line replaces it; otherwise a
        // blank line separates the entries. For example, the current text "[10:00:00] ready" plus
        // "paid" at 10:00:05 gives "[10:00:00] ready", a blank line, then "[10:00:05] paid".
        val prefix = if (current == getString(R.string.alipay_pay_test_result_empty)) "" else current + "\n\n"
        binding.tvResult.text = CommonUtils.concat5(prefix, "[", timestamp, "] ", text)
    }

    fun checkAlipayInstalled() {
        // getPackageInfo throws when the package is not installed; any exception here is treated
        // the same way and reported as missing.
        try {
            packageManager.getPackageInfo("com.eg.android.AlipayGphone", 0)
        } catch (e: Exception) {
            val missingText = getString(R.string.alipay_pay_test_missing)
            binding.tvStatus.text = getString(R.string.alipay_pay_test_status, missingText)
            // Returning here stops the installed text below from overwriting the missing status.
            return
        }
        val installedText = getString(R.string.alipay_pay_test_installed)
        binding.tvStatus.text = getString(R.string.alipay_pay_test_status, installedText)
    }
}
