package unnamed;

import android.app.Activity;
import android.view.View;

import androidx.activity.ComponentActivity;

/**
 * Back icon of a screen's header (kind 0): goes back as the system back key does, or finishes a
 * screen without a back dispatcher.
 */
public final class BackClickListener implements View.OnClickListener {
    public final Activity activity;
    public final byte kind;

    public BackClickListener(Activity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (activity instanceof ComponentActivity) {
            ((ComponentActivity) activity).getOnBackPressedDispatcher().onBackPressed();
        } else {
            activity.finish();
        }
    }
}
