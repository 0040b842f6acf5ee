/*
 * Dialog fragment that creates an AppCompatDialog in the fragment's theme. It applies the standard
 * no-title, no-frame and no-input styles through the AppCompat window-feature call.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatDialog;
import androidx.fragment.app.DialogFragment;

public class ThemedDialogFragment extends DialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AppCompatDialog(getContext(), getTheme());
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        if (dialog instanceof AppCompatDialog) {
            AppCompatDialog themedDialog = (AppCompatDialog) dialog;
            // Styles 1 and 2 (no title, no frame) only hide the title. Style 3 (no input) also
            // changes the window flags. Style 0 or any other value returns with the dialog
            // unchanged.
            if (style != 1 && style != 2) {
                if (style != 3) {
                    return;
                }
                // Style 3 additionally makes the window neither focusable nor touchable.
                dialog.getWindow().addFlags(24);
            }
            // Window feature 1 is the no-title feature. The AppCompat call is needed here because
            // the plain Window request does not reach the AppCompat title bar.
            themedDialog.supportRequestWindowFeature(1);
        } else {
            super.setupDialog(dialog, style);
        }
    }
}
