/*
 * Receives Xiaomi push callbacks, calling the parent receiver first in each and then logging the
 * message. Only a clicked notification is inspected further: its content is parsed as JSON and
 * five fields are read out and logged. Malformed content is logged, not thrown.
 */
package com.renvenia.ease_push.xiaomi

import android.content.Context
import com.hyphenate.push.platform.mi.EMMiMsgReceiver
import com.xiaomi.mipush.sdk.MiPushCommandMessage
import com.xiaomi.mipush.sdk.MiPushMessage
import org.json.JSONException
import org.json.JSONObject
import unnamed.Logger

class MiMsgReceiver : EMMiMsgReceiver() {


    override fun onReceiveRegisterResult(context: Context?, message: MiPushCommandMessage?) {
        super.onReceiveRegisterResult(context, message)
        Logger.i(TAG, "onReceiveRegisterResult: $message")
    }

    override fun onCommandResult(context: Context?, message: MiPushCommandMessage?) {
        super.onCommandResult(context, message)
        Logger.i(TAG, "onCommandResult: $message")
    }

    override fun onReceivePassThroughMessage(context: Context?, message: MiPushMessage?) {
        super.onReceivePassThroughMessage(context, message)
        Logger.i(TAG, "onReceivePassThroughMessage: $message")
    }

    override fun onNotificationMessageArrived(context: Context?, message: MiPushMessage?) {
        super.onNotificationMessageArrived(context, message)
        Logger.i(TAG, "onNotificationMessageArrived: $message")
    }

    override fun onNotificationMessageClicked(context: Context?, message: MiPushMessage?) {
        super.onNotificationMessageClicked(context, message)
        Logger.i(TAG, "onNotificationMessageClicked: $message")
        // A null message or null content skips parsing entirely.
        message?.content?.let {
            try {
                val json = JSONObject(it)
                // getString throws JSONException when the key is absent, so one missing field
                // among t, f, m, g sends the whole entry to the catch and nothing is logged for
                // it; e uses get, so any JSON type passes.
                val t = json.getString("t")
                val f = json.getString("f")
                val m = json.getString("m")
                val g = json.getString("g")
                val e = json.get("e")
                Logger.i(TAG, "receive data from push, t = $t, f = $f, m = $m, g = $g, e = $e")
            } catch (ex: JSONException) {
                Logger.i(TAG, "onNotificationMessageClicked: unreadable content: $ex")
            }
        }


    }

    companion object {
        private const val TAG = "MiMsgReceiver"

    }
}
