package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.meizu.cloud.pushinternal.DebugLogger;
import com.meizu.cloud.pushsdk.handler.MessageV3;
import com.meizu.cloud.pushsdk.handler.MzPushMessage;

/**
 * Stand-in for the Meizu push SDK's message handler base (not served), with the members
 * NotificationHandler uses: a handler matches a push intent, reads its message, reports it and
 * hands it to a callback. The kind byte is kept as the SDK passed it. Event reports only log,
 * since the Meizu push servers are not reachable here.
 */
public abstract class MessageHandler2 {

    /** Receives a message once a handler has dispatched it. */
    public interface Callback {
        void onMessage(MessageV3 message);
    }

    public final Context context;
    public final PushCallback messageReceiver;
    public final byte kind;

    public MessageHandler2(Context context, PushCallback messageReceiver, byte kind) {
        this.context = context;
        this.messageReceiver = messageReceiver;
        this.kind = kind;
    }

    public abstract void reportReceived(MessageV3 messageV3);

    public abstract MessageV3 parseMessage(Intent intent);

    public abstract int getMessageType();

    public abstract boolean matches(Intent intent);

    public abstract void handleMessage(Object object);

    public abstract void handleReceived(Object object);

    public abstract Object getMessage(Intent intent);

    public abstract void reportDisplay(MessageV3 messageV3);

    /** No flags by default. */
    public int getMessageFlags(MessageV3 messageV3) {
        return 0;
    }

    /** The package the push is meant for ("extra_app_push_package_name", else the app's own). */
    public String readPackageName(Intent intent) {
        String packageName = intent.getStringExtra("extra_app_push_package_name");
        return TextUtils.isEmpty(packageName) ? this.context.getPackageName() : packageName;
    }

    /** The device id the push was sent to ("extra_app_push_device_id"), or "". */
    public String readDeviceId(Intent intent) {
        String deviceId = intent.getStringExtra("extra_app_push_device_id");
        return deviceId == null ? "" : deviceId;
    }

    /** Only pushes for this app's own package are handled. */
    public boolean canHandle(int type, String packageName) {
        return this.context.getPackageName().equals(packageName);
    }

    /** Reports the received message, then hands it on. */
    public void dispatch(Object object, Callback callback) {
        MessageV3 messageV3 = (MessageV3) object;
        handleReceived(messageV3);
        dispatchMessage(messageV3, callback);
    }

    /** 0: the message is taken. */
    public int getResult(Object object) {
        return 0;
    }

    /** Shows the message through the callback and reports it displayed. */
    public void dispatchMessage(MessageV3 messageV3, Callback callback) {
        if (callback == null) return;
        callback.onMessage(messageV3);
        deliverMessage(messageV3);
    }

    /** Hands the message to the app's receiver and reports it displayed. */
    public void deliverMessage(MessageV3 messageV3) {
        if (this.messageReceiver != null) {
            this.messageReceiver.onMessageArrived(this.context, MzPushMessage.fromMessageV3(messageV3));
        }
        handleMessage(messageV3);
    }

    /**
     * A push event report ("rpe" received, "spm" shown). Logged only: the Meizu servers it would
     * go to are not reachable here.
     */
    public static void reportEvent(Context context, boolean shown, String packageName, String deviceId,
                                   String taskId, String seqId, String event, String pushTimestamp,
                                   long delayedReportMillis) {
        DebugLogger.i("AbstractMessageHandler", "report " + event + " task " + taskId + " seq " + seqId
                + " for " + packageName + (shown ? " (shown)" : ""));
    }
}
