package unnamed;

import android.os.SystemClock;
import android.view.View;

/**
 * Passes clicks on to listener, dropping any click that comes within 500 ms of the last one passed
 * on, so a double tap acts once.
 */
public final class DelayedClickListener implements View.OnClickListener {
    public final View.OnClickListener listener;
    public final byte kind;
    private long lastClickTime;

    public DelayedClickListener(View.OnClickListener listener, byte kind) {
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < 500) {
            return;
        }
        lastClickTime = now;
        listener.onClick(v);
    }
}
