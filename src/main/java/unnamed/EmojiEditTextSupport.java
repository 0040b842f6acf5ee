/*
 * Attaches emoji2's EmojiEditTextHelper to one EditText: the view's key listener, input connection
 * and emoji switch all pass through the helper, and loadAttributes sets that switch from styled
 * attributes.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.method.KeyListener;
import android.text.method.NumberKeyListener;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

import androidx.emoji2.viewsintegration.EmojiEditTextHelper;

public final class EmojiEditTextSupport {
    public final EditText editText;
    public final EmojiEditTextHelper helper;

    public EmojiEditTextSupport(EditText editText) {
        this.editText = editText;
        // The helper does the emoji work: wraps key listeners and input connections, and watches
        // the text.
        this.helper = new EmojiEditTextHelper(this.editText, false);
    }

    /**
     * NumberKeyListener instances come back unwrapped, so numeric inputs keep their original
     * listener; every other listener is wrapped by the helper.
     */
    public final KeyListener filterKeyListener(KeyListener listener) {
        if (listener instanceof NumberKeyListener) {
            return listener;
        } else {
            return this.helper.getKeyListener(listener);
        }
    }

    public final void loadAttributes(AttributeSet attrs, int defStyleAttr) {
        Context context = this.editText.getContext();
        // Reads index 14 of StyleableAttrIds.attrIdsI, with defStyleAttr as the default style and
        // no default style resource.
        TypedArray array = context.obtainStyledAttributes(attrs, StyleableAttrIds.attrIdsI, defStyleAttr, 0);

        boolean enabled;
        read: {
            try {
                // The finally block recycles the array on both paths: after the break when the
                // value exists, and before the default of true when it is absent.
                if (array.hasValue(14)) {
                    enabled = array.getBoolean(14, true);
                    break read;
                }
            } finally {
                array.recycle();
            }

            enabled = true;
        }

        this.setEmojiEnabled(enabled);
    }

    public final InputConnection onCreateInputConnection(InputConnection connection, EditorInfo editorInfo) {
        InputConnection result;
        // A null connection stays null instead of being wrapped.
        if (connection == null) {
            result = null;
        } else {
            result = this.helper.onCreateInputConnection(connection, editorInfo);
        }
        return result;
    }

    public final void setEmojiEnabled(boolean enabled) {
        EmojiEditTextHelper watcher = this.helper;
        if (watcher.isEnabled() != enabled) {
            // The helper's watcher drops its pending initialization callback, and on enabling
            // reprocesses the current text with the EmojiCompat state.
            watcher.setEnabled(enabled);
        }

    }
}
