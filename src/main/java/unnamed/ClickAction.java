package unnamed;

import android.view.View;

import kotlin.jvm.functions.Function0;

/**
 * What a button of ViewBindingHolder.createSuccessDialog does once its scale animation ends (see
 * TextViewClickListener): the dialog closes, then the holder's callback runs, kind 0 the "go home"
 * one (homeListener), any other kind the "add admin" one (addListener).
 */
public final class ClickAction implements View.OnClickListener {
    public final ViewBindingHolder holder;
    public final BottomDialog dialog;
    public final byte kind;

    public ClickAction(ViewBindingHolder holder, BottomDialog dialog, byte kind) {
        this.holder = holder;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
        Object callback = this.kind == 0 ? this.holder.homeListener : this.holder.addListener;
        if (callback instanceof Function0) {
            ((Function0) callback).invoke();
        }
    }
}
