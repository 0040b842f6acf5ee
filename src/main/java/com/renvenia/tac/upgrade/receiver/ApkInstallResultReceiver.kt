/*
 * Turns a PackageInstaller status broadcast into one of three results, InstallSuccess,
 * InstallFailure or InstallCancelled, each handed to
 * MainThreadDispatcher.instance.dispatchPending. The one exception is a request for user approval:
 * the receiver then starts the system confirm Activity carried in the broadcast and reports
 * nothing. Broadcasts without a status extra are ignored. For the generic failure code, the status
 * message decides between failure and cancellation.
 */
package com.renvenia.tac.upgrade.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInstaller
import android.os.Build
import unnamed.IntentUtils
import unnamed.InstallCancelled
import unnamed.InstallFailure
import unnamed.InstallSuccess
import unnamed.Logger3
import unnamed.MainThreadDispatcher
import java.util.Locale

/**
 * PackageInstaller 安装结果广播接收器。
 *
 * 从 Intent Extra 中取出安装状态码，通过 [MainThreadDispatcher] 分发安装结果。
 */
class ApkInstallResultReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // intent 中没有 STATUS 字段时，说明不是一次真实的安装结果
        if (!intent.hasExtra(PackageInstaller.EXTRA_STATUS)) return

        // STATUS_FAILURE as the default sends a status that cannot be read as an int into the
        // failure branch below.
        val status = intent.getIntExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_FAILURE)
        val message = intent.getStringExtra(PackageInstaller.EXTRA_STATUS_MESSAGE)
        Logger3.i("ApkInstallResultReceiver", "install status=$status, message=$message")

        when (status) {
            PackageInstaller.STATUS_SUCCESS -> {
                // 安装成功
                MainThreadDispatcher.instance.dispatchPending(InstallSuccess)
            }
            // The system needs the user to approve the install. The confirm Intent travels in
            // EXTRA_INTENT. On API 33 and later it is read through IntentUtils.getIntentExtra, and
            // on earlier versions through the deprecated untyped getParcelableExtra.
            PackageInstaller.STATUS_PENDING_USER_ACTION -> {
                // 用户确认流程：重新拉起系统确认 Activity
                val confirmIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    IntentUtils.getIntentExtra(intent) as Intent?
                } else {
                    @Suppress("DEPRECATION")
                    intent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)
                }

                if (confirmIntent != null) {
                    // 从广播接收器启动 Activity 需要 NEW_TASK 标志
                    confirmIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(confirmIntent)
                } else {
                    // 取不到确认 Intent 时按安装失败上报
                    MainThreadDispatcher.instance.dispatchPending(
                        InstallFailure(message ?: "No confirm intent")
                    )
                }
            }
            PackageInstaller.STATUS_FAILURE -> {
                // 消息为空或带有取消类关键字时视为用户取消
                if (message != null && message.isNotBlank()) {
                    // Locale.ROOT keeps the keyword match independent of the device language. For
                    // example, "INSTALL_FAILED_ABORTED: user rejected" contains ABORT and is
                    // reported as cancelled. "INSTALL_FAILED_INSUFFICIENT_STORAGE" matches none of
                    // the four words, so it becomes InstallFailure with that text.
                    val upperMessage = message.uppercase(Locale.ROOT)
                    if (!upperMessage.contains("ABORT") && !upperMessage.contains("CANCEL")
                        && !upperMessage.contains("USER") && !upperMessage.contains("DECLINE")
                    ) {
                        // The return skips the InstallCancelled dispatch below, so only one result
                        // is sent per broadcast.
                        MainThreadDispatcher.instance.dispatchPending(InstallFailure(message))
                        return
                    }
                }
                MainThreadDispatcher.instance.dispatchPending(InstallCancelled)
            }
            PackageInstaller.STATUS_FAILURE_ABORTED -> {
                // 用户取消
                MainThreadDispatcher.instance.dispatchPending(InstallCancelled)
            }
            else -> {
                // Any other code, such as a storage or conflict failure, is reported as
                // InstallFailure. The message passed here may be null.
                MainThreadDispatcher.instance.dispatchPending(InstallFailure(message))
            }
        }
    }
}
