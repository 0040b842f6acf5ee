/*
 * Runs one of several small app-wide actions picked by taskId: opening the message tab after a
 * push, a short vibration, cancelling the current toast, notifying main-thread listeners, or only
 * touching a static handler. The int constructor always yields task 1 and the File constructor
 * task 3, whatever their arguments; other ids come through the byte constructor.
 */
package unnamed;

import android.os.Build;
import android.os.Handler;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.os.VibratorManager;
import android.widget.Toast;

import com.renvenia.ease_push.NotificationIntentReceiver;
import com.renvenia.tac.MainActivity;
import com.renvenia.tac.TacApplication;

import java.io.File;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.jvm.functions.Function0;

public final class ScheduledTask implements Runnable {
    public final byte taskId;

    public ScheduledTask(int index) {
        this.taskId = 1;
    }

    public ScheduledTask(byte taskId) {
        this.taskId = taskId;
    }

    private void doNothing() {}

    @Override
    public void run() {
        switch (taskId) {
            case 6: {
                int defaultType = NotificationIntentReceiver.DEFAULT_TYPE;
                MainActivityHolder view = PushState.activityHolder;
                // Nothing happens when no main activity is registered. The tab is not reopened
                // when the conversation list is already the current fragment.
                if (view != null) {
                    MainActivity activity = view.activity;
                    if (!(activity.getCurrentFragment() instanceof ConversationListFragment)) {
                        activity.openMessageTab(true);
                    }
                }
                return;
            }
            case 2: {
                // Reading the static field makes sure MainThreadHandler is initialised; the task
                // has no other effect.
                Handler handler = MainThreadHandler.mainHandler;
                return;
            }
            case 5: {
                TacApplication instance = TacApplication.instance;
                Vibrator vibrator = null;
                TacApplication appInstance = AppContextProvider.Companion.getApplicationInstance();
                // From API 31 the vibrator comes from VibratorManager; older releases use the
                // vibrator system service. A missing or wrong-typed service skips the vibration.
                if (Build.VERSION.SDK_INT >= 31) {
                    VibratorManager vm = LogUtils.getVibratorManager(appInstance);
                    if (vm != null) vibrator = vm.getDefaultVibrator();
                } else {
                    Object svc = appInstance.getSystemService("vibrator");
                    if (svc instanceof Vibrator) vibrator = (Vibrator) svc;
                }
                if (vibrator != null) {
                    // A single pulse of 250 milliseconds at the device's default strength.
                    vibrator.vibrate(VibrationEffect.createOneShot(250, VibrationEffect.DEFAULT_AMPLITUDE));
                }
                return;
            }
            case 9: {
                Toast toast = ToastHelper.toast;
                if (toast != null) toast.cancel();
                // The field is cleared even when no toast was showing.
                ToastHelper.toast = null;
                return;
            }
            case 8:
                // CopyOnWriteArrayList iterates over a snapshot, so a listener that adds or
                // removes listeners while running affects only later runs.
                for (Function0 function : (CopyOnWriteArrayList<Function0>) MainThreadDispatcher2.listeners) {
                    function.invoke();
                }
                return;
            case 7:
                return;
            case 0: {
                Handler handler = MainThreadHandler.mainHandler;
                return;
            }
            case 4: {
                Handler handler = MainThreadHandler.mainHandler;
                return;
            }
            case 3: {
                Handler handler = MainThreadHandler.mainHandler;
                return;
            }
            case 1: {
                Handler handler = MainThreadHandler.mainHandler;
                return;
            }
            default:
                // No caller posts such a task; the AppsFlyer internal call it named is in no
                // published SDK.
                doNothing();
                return;
        }
    }

    public ScheduledTask(File file) {
        this.taskId = 3;
    }
}
