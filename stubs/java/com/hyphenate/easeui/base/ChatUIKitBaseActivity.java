// Stand-in for the chat UI kit (com.hyphenate.easeui): base of the kit's activities. Own code.
package com.hyphenate.easeui.base;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

public class ChatUIKitBaseActivity extends AppCompatActivity {

    /** Hides the soft keyboard of the focused view. */
    public void hideKeyboard() {
        View focus = getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (focus != null && imm != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /** Focuses the field and shows the soft keyboard for it (posted once the field is laid out). */
    public void showKeyboard(EditText editText) {
        editText.post(() -> m(editText));
    }

    public static void m(EditText editText) {
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
