// Stand-in for the chat UI kit (com.hyphenate.easeui): a dialog with one text field, a clear button,
// "Confirm" and "Cancel". Confirm hands the text to the listener. Own code.
package com.hyphenate.easeui.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

public class CustomDialog extends Dialog {
    public interface OnConfirmListener {
        void onConfirm(String text);
    }

    private OnConfirmListener listener;

    public CustomDialog(Context context) {
        super(context);
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    /** Confirm click: the field's text goes to the listener, then the dialog closes. */
    public static void d(CustomDialog dialog, EditText editText, View view) {
        String text = editText.getText() == null ? "" : editText.getText().toString();
        if (dialog.listener != null) dialog.listener.onConfirm(text);
        dialog.dismiss();
    }

    /** Clear click: empties the field. */
    public static void e(EditText editText, View view) {
        editText.setText("");
    }

    /** Cancel click. */
    public static void f(CustomDialog dialog, View view) {
        dialog.dismiss();
    }
}
