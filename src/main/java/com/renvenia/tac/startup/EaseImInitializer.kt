/*
 * Configures the EaseIM chat SDK and its push channels at startup. It builds EMOptions with the
 * app key, invitation and delivery-ack settings, and attaches a push config that calls
 * enableHWPush and enableHonorPush and adds Mi, Oppo and Meizu push when their id and key strings
 * are non-empty. It then calls ChatUIKitClient.init, chooses the push path from PushState.useFcm,
 * registers a PushListener and stores an AppSessionManager in PushState. With an empty app key,
 * only the photo-picker setting and a warning happen.
 */
package com.renvenia.tac.startup

import android.content.Context
import android.text.TextUtils
import com.heytap.msp.push.HeytapPushManager
import com.hihonor.push.sdk.HonorPushClient
import com.hyphenate.chat.EMOptions
import com.hyphenate.easeui.ChatUIKitClient
import com.hyphenate.easeui.common.utils.ChatUIKitCompat
import com.hyphenate.push.EMPushConfig
import com.hyphenate.push.EMPushHelper
import unnamed.AppInitializer
import unnamed.AppSessionManager
import unnamed.Logger
import unnamed.PushListener
import unnamed.PushState

/**
 * 环信 IM 初始化器（包含推送配置）
 */
class EaseImInitializer : AppInitializer<Unit> {

    override fun create(context: Context) {
        // Runs before the app key check, so it applies even when the SDK is not initialized.
        ChatUIKitCompat.setUseSystemPhotoPicker(false)

        Logger.info("EaseImInitializer", "Initializing EaseIM SDK and push notifications.")

        val appContext = context.applicationContext

        // EaseIM初始化配置: 参考SDK具体使用集成指南
        val appKey = "YOUR_EASEMOB_APP_KEY" // 示例: 30a8073724xxxxxx#demo

        if (TextUtils.isEmpty(appKey)) {
            Logger.warn("EaseImInitializer", "appKey is null or empty")
        } else {
            val options = EMOptions().apply {
                setAppKey(appKey)
                // 设置是否自动同意好友邀请
                setAcceptInvitationAlways(false)
                // 设置是否需要消息送达确认
                setRequireDeliveryAck(true)
            }

            // 推送配置
            Logger.info("PushManager", "buildEMPushConfig: 构建推送配置")
            val builder = EMPushConfig.Builder(appContext)
            builder.enableHWPush()
            builder.enableHonorPush()
            if (!TextUtils.isEmpty("YOUR_MI_PUSH_APP_ID") && !TextUtils.isEmpty("YOUR_MI_PUSH_APP_KEY")) {
                builder.enableMiPush("YOUR_MI_PUSH_APP_ID", "YOUR_MI_PUSH_APP_KEY")
            }
            if (!TextUtils.isEmpty("YOUR_OPPO_PUSH_APP_KEY") && !TextUtils.isEmpty("YOUR_OPPO_PUSH_APP_SECRET")) {
                builder.enableOppoPush("YOUR_OPPO_PUSH_APP_KEY", "YOUR_OPPO_PUSH_APP_SECRET")
            }
            if (!TextUtils.isEmpty("YOUR_MEIZU_PUSH_APP_ID") && !TextUtils.isEmpty("YOUR_MEIZU_PUSH_APP_KEY")) {
                builder.enableMeiZuPush("YOUR_MEIZU_PUSH_APP_ID", "YOUR_MEIZU_PUSH_APP_KEY")
            }
            // The push config must be on options before ChatUIKitClient.init, which receives those
            // options.
            options.setPushConfig(builder.build())

            // 初始化
            ChatUIKitClient.init(appContext, options)

            // 初始化推送
            PushState.useFcm = false

            Logger.info("PushManager", "init push. useFcm=${PushState.useFcm}")

            // useFcm was set to false just above, so the Heytap and Honor branch is the one that
            // runs.
            if (PushState.useFcm) {

                EMPushHelper.getInstance().setPushListener(PushListener(false))

            } else {

                HeytapPushManager.init(appContext, true)
                Logger.info("PushManager", "set push listener.")

                // Honor push is initialized only when the device reports support, and the same
                // boolean is passed to PushListener.
                val isHonorAvailable = HonorPushClient.getInstance().checkSupportHonorPush(appContext)
                Logger.info("PushManager", "isSupportHonorPush: $isHonorAvailable")

                if (isHonorAvailable) {
                    HonorPushClient.getInstance().init(appContext, false)
                }

                EMPushHelper.getInstance().setPushListener(PushListener(isHonorAvailable))
            }

            // Set after the push listener in either branch, as the last step of a successful
            // setup.
            PushState.sessionManager = AppSessionManager(appContext, false)
        }
    }

    override fun dependencies(): List<Class<out AppInitializer<*>>> {
        return listOf(CommonUtilsInitializer::class.java)
    }
}
