package unnamed;

import android.content.Context;

/**
 * The compat delegate of a screen as seen by ViewDecorator's broadcast handling: the context that
 * registers and unregisters the receiver.
 */
public class DialogDelegate {
    public final Context context;

    public DialogDelegate(Context context) {
        this.context = context;
    }
}
