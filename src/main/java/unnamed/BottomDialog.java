package unnamed;

import android.content.Context;

import androidx.appcompat.app.AppCompatDialog;

/**
 * A plain dialog with the given theme; callers set its content view and window attributes.
 */
public class BottomDialog extends AppCompatDialog {

    public BottomDialog(Context context, int theme) {
        super(context, theme);
    }
}
