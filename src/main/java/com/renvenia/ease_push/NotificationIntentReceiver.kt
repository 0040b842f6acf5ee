/*
 * Handles Hyphenate push notification callbacks. On a click, the notification's extras are turned
 * into PushExtraData and dispatched by type to a screen; on arrival, EventDispatcher.notifyMessage
 * is posted to the main thread. The click path runs parseExtras and then handlePushData, each with
 * its own try/catch, so a bad payload or a failed launch is logged and not thrown back to the SDK.
 * Screens are opened with the context held by PushState.sessionManager, not the context the SDK
 * passes in.
 */
package com.renvenia.ease_push

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import com.renvenia.tac.ui.login.RegisterActivity
import com.renvenia.tac.ui.message.activity.MessageAttentionActivity
import com.renvenia.tac.ui.message.activity.NotificationsActivity
import com.renvenia.tac.ui.post.activity.PostDetailActivity
import com.google.gson.reflect.TypeToken
import com.hyphenate.notification.EMNotificationMessage
import com.hyphenate.notification.core.EMNotificationIntentReceiver
import unnamed.BaseExecutor
import unnamed.Logger3

/**
 * 环信推送消息接收器
 * 处理推送通知的点击事件和消息到达事件
 */
class NotificationIntentReceiver : EMNotificationIntentReceiver() {
    companion object {
        const val DEFAULT_TYPE = 0

        /**
         * 处理推送数据的统一调度器
         */
        private fun handlePushData(data: PushExtraData) {
            // The type code picks the screen: type 201 with post_id 88 opens PostDetailActivity
            // with extra postId 88, while type 201 with post_id 0 opens nothing.
            try {
                // 从 PushState 获取 context
                val context = unnamed.PushState.sessionManager?.context ?: return
                unnamed.Logger3.info("PushDispatcher", "开始处理推送数据..."+data.type)
                when (data.type) {
                    // Both codes open the same screen with no extras.
                    101, 104 -> {
                        val intent = Intent(context, NotificationsActivity::class.java)
                        BaseExecutor.startActivitySafely(context, intent)
                    }
                    // Opens RegisterActivity with the first student relation of the current
                    // account; if there is no account, user, relation list or first entry, nothing
                    // opens and nothing is logged.
                    102, 103 -> {
                        val account = unnamed.TacAccountManager.currentAccount
                        val user = account?.user
                        val studentRelations = user?.student_relations
                        val relation = studentRelations?.getOrNull(0)
                        relation?.let {
                            val intent = Intent(context, RegisterActivity::class.java)
                            intent.putExtra("relation", it)
                            BaseExecutor.startActivitySafely(context, intent)
                        }
                    }
                    // Codes 201 through 206 all open the post detail screen; a post_id of 0 or
                    // below skips it without a log.
                    201, 202, 203, 204, 205, 206 -> {
                        if (data.post_id > 0) {
                            unnamed.Logger3.info("PushDispatcher", "open post detail, postId=${data.post_id}")
                            val intent = Intent(context, PostDetailActivity::class.java).apply {
                                putExtra("postId", data.post_id)
                            }
                            BaseExecutor.startActivitySafely(context, intent)
                        }
                    }
                    301 -> { // 跳转到关注页面
                        val intent = Intent(context, MessageAttentionActivity::class.java)
                        BaseExecutor.startActivitySafely(context, intent)
                    }
                    else -> {
                        // Codes not listed are only logged.
                        unnamed.Logger3.info("PushDispatcher", "未知推送类型: ${data.type}")
                    }
                }
                unnamed.Logger3.info("PushDispatcher", "完成处理推送数据...")
            } catch (e: Exception) {
                // Any exception during lookup or launch ends up here as a warning, and the
                // completion log above is skipped.
                unnamed.Logger3.warn("NotificationIntentReceiver", "处理推送数据失败: ${e.message}")
            }
        }

        /**
         * 解析 extras 数据，支持 Map 和 String 两种格式
         *
         * @param extrasData extras 数据（可能是 Map 或 String）
         * @return PushData 数据对象，解析失败返回 null
         */
        private fun parseExtras(extrasData: Any?): PushExtraData? {
            // Any exception while parsing returns null, which onNotificationClick logs as
            // unparsed.
            return try {
                when (extrasData) {
                    is Map<*, *> -> {
                        // 如果是 Map 类型，直接转换为 JSON 再解析
                        unnamed.Logger3.info("NotificationIntentReceiver", "Extras 是 Map 类型，开始解析...")
                        // The map is written back to JSON so that both shapes go through the same
                        // string parse.
                        val gson = unnamed.GsonParser()
                        val json = gson.toJson(extrasData)
                        unnamed.Logger3.info("NotificationIntentReceiver", "Extras JSON: $json")
                        gson.fromJson(
                            json,
                            TypeToken.get(PushExtraData::class.java).type
                        )
                    }
                    is String -> {
                        // 如果是 String 类型，直接解析
                        unnamed.Logger3.info("NotificationIntentReceiver", "Extras 是 String 类型，开始解析...")
                        val gson = unnamed.GsonParser()
                        gson.fromJson(
                            extrasData,
                            TypeToken.get(PushExtraData::class.java).type
                        )
                    }
                    else -> {
                        // null extras also land here, logged with the type name null.
                        unnamed.Logger3.warn("NotificationIntentReceiver", "extras 类型未知: ${extrasData?.javaClass?.simpleName}")
                        null
                    }
                }
            } catch (e: Exception) {
                unnamed.Logger3.warn("NotificationIntentReceiver", "解析 extras 失败: ${e.message}")
                null
            }
        }
    }

    override fun onNotificationClick(context: Context?, notificationMessage: EMNotificationMessage?) {
        // super runs first, then the payload is handled.
        super.onNotificationClick(context, notificationMessage)

        try {
            if (notificationMessage != null) {
                unnamed.Logger3.debug("NotificationIntentReceiver", "=== onNotificationClick ===")
                unnamed.Logger3.info("NotificationIntentReceiver", "消息对象: $notificationMessage")

                // 使用辅助函数解析 extras 数据
                val pushData = parseExtras(notificationMessage.extras)
                // null covers both an unknown extras type and a parse failure.
                if (pushData != null) {
                    unnamed.Logger3.info("NotificationIntentReceiver", "解析成功，PushData:$pushData")
                    handlePushData(pushData)
                } else {
                    unnamed.Logger3.debug("NotificationIntentReceiver", "无法解析 extras 为 PushData")
                }
                unnamed.Logger3.info("NotificationIntentReceiver", "=== 推送消息处理完成 ===")
            } else {
                unnamed.Logger3.warn("NotificationIntentReceiver", "notificationMessage 为空")
            }
        } catch (exception: Exception) {
            // Errors here are logged at debug level with a stack trace, unlike the warnings used
            // by the helpers.
            unnamed.Logger3.debug("NotificationIntentReceiver", "处理推送消息失败: ${exception.message}")
            exception.printStackTrace()
        }
    }

    /**
     * 消息到达通知
     */
    override fun onNotifyMessageArrived(context: Context?, notificationMessage: EMNotificationMessage?) {
        super.onNotifyMessageArrived(context, notificationMessage)
        Logger3.info("NotificationIntentReceiver", "onNotifyMessageArrived: $notificationMessage")

        // Posting to the main looper runs notifyMessage on the main thread whichever thread
        // delivered the callback; a new Handler is made for each message.
        Handler(Looper.getMainLooper()).post {
            EventDispatcher.notifyMessage()
        }
    }
}
