package unnamed;

import android.view.View;
import android.widget.TextView;

import kotlin.jvm.functions.Function0;

/**
 * Buttons of ViewBindingHolder.createSuccessDialog (type 5). A click plays the scale animation on
 * the button, then closes the dialog and runs the holder's callback: mode 0 the "go home" one
 * (homeListener), any other mode the "add admin" one (addListener).
 */
public final class DialogButtonClickListener2 implements View.OnClickListener {
    public final byte mode;
    public final TextView textView;
    public final ViewBindingHolder holder;
    public final BottomDialog dialog;

    public DialogButtonClickListener2(TextView textView, ViewBindingHolder holder, BottomDialog dialog, byte mode) {
        this.mode = mode;
        this.textView = textView;
        this.holder = holder;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        AppCommonUtils.animateScaleClick(this.textView, 0.86f, v -> {
            this.dialog.dismiss();
            Object callback = this.mode == 0 ? this.holder.homeListener : this.holder.addListener;
            if (callback instanceof Function0) {
                ((Function0) callback).invoke();
            }
        });
    }
}
