package unnamed;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The compat delegate of a screen as seen by ViewDecorator's broadcast handling: the context that
 * registers and unregisters the receiver. Delegates in DelegateRegistry.activeDelegates are of this
 * type.
 */
public class DialogDelegate extends DelegateRegistry {
    public final Context context;

    public DialogDelegate(Context context) {
        this.context = context;
    }

    /**
     * Applies the current default night mode to this screen. An AppCompat screen does it through
     * its own delegate; returns whether the configuration changed.
     */
    public boolean applyDayNight(boolean allowRecreation, boolean isLocalesApplied) {
        if (context instanceof AppCompatActivity) {
            return ((AppCompatActivity) context).getDelegate().applyDayNight();
        }
        return false;
    }
}
