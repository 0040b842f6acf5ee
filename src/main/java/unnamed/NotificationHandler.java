/*
 * One MessageHandler2 serving three push-notification kinds, chosen by the type byte. Type 0 takes
 * "notification_show" intents that canHandle accepts, and builds its MessageV3 from a serialized
 * MPushMessage. Type 1 takes "bright_notification_message", and any other value takes
 * "schedule_notification"; both read a parcelled MessageV3 from their own extra. Every override
 * switches on type, so a new kind needs a case in each. The superclass always gets 4, whatever
 * type is.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.meizu.cloud.pushinternal.DebugLogger;
import com.meizu.cloud.pushsdk.handler.MessageV3;
import com.meizu.cloud.pushsdk.handler.MzPushMessage;
import com.meizu.cloud.pushsdk.notification.MPushMessage;

public final class NotificationHandler extends MessageHandler2 {

    /**
     * Chooses the notification kind; matches shows which intents each value accepts.
     */
    public final byte type;

    public NotificationHandler(Context context, PushCallback cb, byte type) {
        super(context, cb, (byte) 4);
        this.type = type;
    }

    /**
     * Only type 0 uploads a receive event ("rpe", with the false flag); type 1 and all other
     * values only log that they skip it.
     */
    @Override
    public final void reportReceived(MessageV3 messageV3) {
        switch (this.type) {
            default: {
                DebugLogger.e("AbstractMessageHandler", "ScheduleNotificationHandler don't repeat upload receiver push event");
                return;
            }
            case 1: {
                DebugLogger.e("AbstractMessageHandler", "BrightNotificationHandler don't repeat upload receiver push event");
                return;
            }
            case 0: {
                MessageHandler2.reportEvent(this.context, false, messageV3.getUploadDataPackageName(), messageV3.getDeviceId(), messageV3.getTaskId(), messageV3.getSeqId(), "rpe", messageV3.getPushTimestamp(), messageV3.getDelayedReportMillis());
            }
        }
    }

    /**
     * Types 1 and 2 return 0 flags; type 0 and any other value use the superclass result.
     */
    @Override
    public int getMessageFlags(MessageV3 messageV3) {
        switch (this.type) {
            default: {
                return super.getMessageFlags(messageV3);
            }
            case 1: {
                return 0;
            }
            case 2: {
                return 0;
            }
        }
    }

    /**
     * For type 0 the package and device id come from the intent, and the task id from the
     * serialized pushMessage extra. If that extra is absent, getTaskId throws
     * NullPointerException.
     */
    @Override
    public final MessageV3 parseMessage(Intent intent) {
        switch (this.type) {
            default: {
                return (MessageV3)intent.getParcelableExtra("extra_app_push_schedule_notification_message");
            }
            case 0: {
                MPushMessage mPushMessage = (MPushMessage)intent.getSerializableExtra("pushMessage");
                return MessageV3.parse(this.readPackageName(intent), this.readDeviceId(intent), mPushMessage.getTaskId(), mPushMessage);
            }
            // Case 1 falls through to the read of the bright-notification extra below the switch.
            case 1:
        }
        return (MessageV3)intent.getParcelableExtra("extra_app_push_bright_notification_message");
    }

    /**
     * Maps type 0 to 2, type 1 to 0x80000, and any other value to 8192.
     */
    @Override
    public final int getMessageType() {
        switch (this.type) {
            default: {
                return 8192;
            }
            case 2: {
                return 8192;
            }
            case 1: {
                return 0x80000;
            }
            case 0:
        }
        return 2;
    }

    /**
     * Types 0 and 2 cast the object to MessageV3 and go straight to dispatchMessage; any other
     * value uses the superclass dispatch.
     */
    @Override
    public void dispatch(Object object, MessageHandler2.Callback callback) {
        switch (this.type) {
            default: {
                super.dispatch(object, callback);
                return;
            }
            case 0: 
            case 2: 
        }
        this.dispatchMessage((MessageV3)object, callback);
    }

    /**
     * Every kind needs the push MESSAGE action plus its own method extra; type 0 also needs
     * canHandle(0, package).
     */
    @Override
    public final boolean matches(Intent intent) {
        switch (this.type) {
            default: {
                DebugLogger.i("AbstractMessageHandler", "start ScheduleNotificationHandler match");
                if (!"com.meizu.flyme.push.intent.MESSAGE".equals(intent.getAction()) || !"schedule_notification".equals(intent.getStringExtra("method"))) break;
                return true;
            }
            case 0: {
                DebugLogger.i("AbstractMessageHandler", "start MessageV2Handler match");
                // Because of &&, canHandle runs first, so it is called for every intent a type-0
                // handler is asked about.
                if (!(this.canHandle(0, this.readPackageName(intent)) && "com.meizu.flyme.push.intent.MESSAGE".equals(intent.getAction()) && "notification_show".equals(intent.getStringExtra("method")))) break;
                return true;
            }
            case 1: {
                DebugLogger.i("AbstractMessageHandler", "start BrightNotificationHandler match");
                if (!"com.meizu.flyme.push.intent.MESSAGE".equals(intent.getAction()) || !"bright_notification_message".equals(intent.getStringExtra("method"))) break;
                return true;
            }
        }
        return false;
    }

    /**
     * All branches report a display the same way; the type split only matters inside
     * reportDisplay.
     */
    @Override
    public final void handleMessage(Object object) {
        switch (this.type) {
            default: {
                this.reportDisplay((MessageV3)object);
                return;
            }
            case 0: {
                this.reportDisplay((MessageV3)object);
                return;
            }
            case 1:
        }
        this.reportDisplay((MessageV3)object);
    }

    /**
     * Every type goes to reportReceived, where the real split by type happens.
     */
    @Override
    public final void handleReceived(Object object) {
        switch (this.type) {
            default: {
                this.reportReceived((MessageV3)object);
                return;
            }
            case 0: {
                this.reportReceived((MessageV3)object);
                return;
            }
            case 1:
        }
        this.reportReceived((MessageV3)object);
    }

    /**
     * Types 1 and 2 return 0 whatever the message holds; other values use the superclass result.
     */
    @Override
    public int getResult(Object object) {
        switch (this.type) {
            default: {
                return super.getResult(object);
            }
            case 2: 
            case 1: 
        }
        MessageV3 messageV3 = (MessageV3)object;
        return 0;
    }

    /**
     * Reads the same extra as parseMessage for each type; type 0 delegates to it.
     */
    @Override
    public final Object getMessage(Intent intent) {
        switch (this.type) {
            default: {
                return (MessageV3)intent.getParcelableExtra("extra_app_push_schedule_notification_message");
            }
            case 0: {
                return this.parseMessage(intent);
            }
            case 1:
        }
        return (MessageV3)intent.getParcelableExtra("extra_app_push_bright_notification_message");
    }

    /**
     * Type 0 passes the message to the callback, then to messageReceiver as an MzPushMessage. Type
     * 2 passes it to the callback, then to deliverMessage. Type 1 and all other values use the
     * superclass.
     */
    @Override
    public void dispatchMessage(MessageV3 messageV3, MessageHandler2.Callback callback) {
        switch (this.type) {
            default: {
                super.dispatchMessage(messageV3, callback);
                return;
            }
            case 0: {
                // With a null callback the message is dropped and the receiver is not told either.
                if (callback == null) return;
                callback.onMessage(messageV3);
                this.messageReceiver.onMessageArrived(this.context, MzPushMessage.fromMessageV3(messageV3));
                return;
            }
            case 2: {
                if (callback == null) return;
                callback.onMessage(messageV3);
                this.deliverMessage(messageV3);
                return;
            }
        }
    }

    /**
     * All branches send the same "spm" display event with the true flag.
     */
    @Override
    public final void reportDisplay(MessageV3 messageV3) {
        switch (this.type) {
            default: {
                MessageHandler2.reportEvent(this.context, true, messageV3.getUploadDataPackageName(), messageV3.getDeviceId(), messageV3.getTaskId(), messageV3.getSeqId(), "spm", messageV3.getPushTimestamp(), messageV3.getDelayedReportMillis());
                return;
            }
            case 1: {
                MessageHandler2.reportEvent(this.context, true, messageV3.getUploadDataPackageName(), messageV3.getDeviceId(), messageV3.getTaskId(), messageV3.getSeqId(), "spm", messageV3.getPushTimestamp(), messageV3.getDelayedReportMillis());
                return;
            }
            case 0:
        }
        MessageHandler2.reportEvent(this.context, true, messageV3.getUploadDataPackageName(), messageV3.getDeviceId(), messageV3.getTaskId(), messageV3.getSeqId(), "spm", messageV3.getPushTimestamp(), messageV3.getDelayedReportMillis());
    }
}
