/*
 * Click handler for the two buttons of an ActionDialog. Mode 0 runs the primary action and any
 * other mode runs the secondary action, each read from the dialog's options after dismissal is
 * requested.
 */
package unnamed;

import android.view.View;

public final class DialogButtonClickListener implements View.OnClickListener {
    public final byte mode;
    public final ActionDialog dialog;

    public DialogButtonClickListener(ActionDialog dialog, byte b) {
        this.mode = b;
        this.dialog = dialog;
    }

    @Override 
    public final void onClick(View view) {
        byte b = this.mode;
        ActionDialog vip = this.dialog;
        switch (b) {
            case 0:
                // Dismissal is requested before the callback runs, in both branches.
                vip.dismiss();
                NoArgCallback listener = (NoArgCallback) ((BindingHolder2) vip.options).primaryAction;
                // Without a callback, the click only closes the dialog.
                if (listener != null) {
                    listener.invoke();
                    break;
                }
                break;
            default:
                vip.dismiss();
                NoArgCallback listener1 = (NoArgCallback) ((BindingHolder2) vip.options).secondaryAction;
                if (listener1 != null) {
                    listener1.invoke();
                    break;
                }
                break;
        }
    }
}
