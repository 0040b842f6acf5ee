/*
 * Handles broadcasts for one of four targets, chosen by kind and cast from target. Kind 0
 * refreshes a view decorator, kind 1 restarts tracking work when connectivity returns, and kind 2
 * fires a delayed alarm task. Any other kind flushes queued push notifications once the user
 * unlocks the device.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meizu.cloud.pushinternal.DebugLogger;
import com.meizu.cloud.pushsdk.handler.MessageV3;
import com.meizu.cloud.pushsdk.notification.model.AdvanceSetting;
import com.meizu.cloud.pushsdk.notification.model.AdvanceSettingEx;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

public final class EventReceiver extends BroadcastReceiver {

    public final byte kind;
    public final Object target;

    public EventReceiver(Object target, byte kind) {
        super();
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Object obj = this.target;
        switch (this.kind) {
            case 0: {
                ViewDecorator owner = (ViewDecorator) obj;
                owner.refresh();
                break;
            }
            case 1: {
                // Nothing happens unless the connectivity check passes and the tracker's running
                // flag is set. The config update then runs on the shared background executor
                // rather than on the broadcast thread.
                if (CompatUtils.checkTrackerConnectivity(context)) {
                    AppUtils2.logError("QuickTracker", "restart track event: %s", "online true");
                    QuickTracker wrapper = (QuickTracker) obj;
                    if (((AtomicBoolean) wrapper.getRunning()).get()) {
                        TrackerConfig config = (TrackerConfig) wrapper.getConfig();
                        TaskRunnable2 updater = new TaskRunnable2(config, (byte) 21);
                        NetworkUtils.getExecutor().execute(updater);
                    }
                }
                break;
            }
            case 2: {
                DelayedTask task = (DelayedTask) obj;
                // Only the alarm action triggers the task; other intents and a null intent are
                // ignored.
                if (intent != null && intent.getAction().equals("alarm.util")) {
                    DebugLogger.i("AlarmUtils", "on receive delayed task, keyword: " + task.keyword);
                    // The task is flagged delivered and marked done before its callback runs, so
                    // both state changes come first.
                    task.delivered = true;
                    task.markDone();
                    task.callback.run();
                }
                break;
            }
            default: {
                if (Intent.ACTION_USER_PRESENT.equalsIgnoreCase(intent.getAction())) {
                    PaymentBinding paymentObj = (PaymentBinding) obj;
                    ArrayList secondary = (ArrayList) paymentObj.secondary;
                    // A null or empty queue leaves nothing to do.
                    if (secondary != null && secondary.size() != 0) {
                        // size is read once before the loop, so index is compared against the
                        // original queue length while entries are removed.
                        int size = ((ArrayList) paymentObj.secondary).size();
                        int index = 0;
                        Iterator iterator = ((ArrayList) paymentObj.secondary).iterator();
                        while (iterator.hasNext()) {
                            Intent it = (Intent) iterator.next();
                            // Only the last pending notification keeps sound, lights and vibration
                            if (index != size - 1) {
                                MessageV3 messageV3 = (MessageV3) it.getParcelableExtra("extra_app_push_bright_notification_message");
                                if (messageV3 != null) {
                                    AdvanceSetting advanceSetting = messageV3.getAdvanceSetting();
                                    AdvanceSettingEx advanceSettingEx = messageV3.getAdvanceSettingEx();
                                    if (advanceSetting != null && advanceSettingEx != null) {
                                        advanceSettingEx.setSoundTitle((String) null);
                                        advanceSetting.getNotifyType().setSound(false);
                                        advanceSetting.getNotifyType().setLights(false);
                                        advanceSetting.getNotifyType().setVibrate(false);
                                    }
                                }
                            }

                            Executor background = NetworkUtils.getExecutor();
                            CallableRunnable runnable = new CallableRunnable((byte) 6, paymentObj, it, false);
                            background.execute(runnable);
                            // Removing through the iterator drains the queue during the loop
                            // without a ConcurrentModificationException. Each intent has already
                            // been handed to the executor by this point.
                            iterator.remove();
                            index++;
                        }
                    }
                }
            }
        }
    }

}
