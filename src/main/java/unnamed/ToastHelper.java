package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public abstract class ToastHelper {
    public static Context appContext;
    /**
     * Cancels and forgets the shown toast, so the next one is created fresh (the job of
     * ScheduledTask kind 9, kept here so that toasts don't need the main screen's task class).
     */
    public static final Runnable clearTask = () -> {
        Toast shown = ToastHelper.toast;
        if (shown != null) shown.cancel();
        ToastHelper.toast = null;
    };
    public static final Handler handler = new Handler(Looper.getMainLooper(), new ToastMessageHandler());
    public static Toast toast;

    /**
     * Any nonzero flag sets enabled. The text goes to the main-thread handler as message 2.
     */
    public static void showToast(int flag, String text) {
        // Cancels the pending clear and schedules it again, so clearTask runs 5 seconds after the
        // latest call.
        handler.removeCallbacks(clearTask);
        TextFlagHolder holder = new TextFlagHolder();
        holder.text = text;
        holder.enabled = flag != 0;
        handler.obtainMessage(2, holder).sendToTarget();
        handler.postDelayed(clearTask, 5000L);
    }

    /**
     * Same as showToast.
     */
    public static void show(int flag, String text) {
        showToast(flag, text);
    }

    /**
     * Same as showToast.
     */
    public static void showInfoToast(int flag, String text) {
        showToast(flag, text);
    }
}
