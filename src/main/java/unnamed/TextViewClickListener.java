/*
 * A click listener that plays a scale-to-0.86 press animation on a text view and hands over a
 * ClickAction bound to the dialog holder and the bottom dialog. caseId 0 gives the action variant
 * 0, and any other value gives variant 1.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

public final class TextViewClickListener implements View.OnClickListener {
    /**
     * Only 0 is told apart from every other value.
     */
    public final byte caseId;
    public final TextView textView;
    public final ViewBindingHolder dialog;
    public final BottomDialog bottomDialog;

    public TextViewClickListener(TextView textView, ViewBindingHolder dialog, BottomDialog bottomDialog, byte caseId) {
        this.caseId = caseId;
        this.textView = textView;
        this.dialog = dialog;
        this.bottomDialog = bottomDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.caseId) {
            case 0:
                // With a null text view the click does nothing, so no action is created or run.
                if (this.textView != null) {
                    AppCommonUtils.animateScaleClick(this.textView, 0.86f, new ClickAction(this.dialog, this.bottomDialog, (byte) 0));
                    return;
                }
                return;
            default:
                if (this.textView != null) {
                    AppCommonUtils.animateScaleClick(this.textView, 0.86f, new ClickAction(this.dialog, this.bottomDialog, (byte) 1));
                    return;
                }
                return;
        }
    }
}
