/*
 * Runs EmojiCompat over an EditText's text as the text changes. onTextChanged processes just the
 * inserted range once EmojiCompat has loaded. Otherwise it registers a single WeakActionRunner,
 * created on first need, as an init callback. reprocessText processes all the text for state 1 on
 * an attached view, then puts back the earlier selection.
 */
package unnamed;

import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.emoji2.text.EmojiCompat;

public final class EmojiEditTextWatcher implements TextWatcher {
    public final EditText editText;
    public boolean enabled;
    public WeakActionRunner delegateWatcher;

    public EmojiEditTextWatcher(EditText editText) {
        this.editText = editText;
        this.enabled = true;
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        EditText editText = this.editText;
        // Layout editor previews skip all processing.
        if (editText.isInEditMode()) {
            return;
        }
        // before <= count lets insertions and same-length replacements through, so pure deletions
        // are never processed. enabled and EmojiCompat.isConfigured must also both be true.
        if (this.enabled && EmojiCompat.isConfigured() && before <= count) {
            if (charSequence instanceof Spannable) {
                // State 1 processes the new text now; states 0 and 3 wait for initialization
                int loadState = EmojiCompat.get().getLoadState();
                if (loadState != 0) {
                    if (loadState == 1) {
                        // Processes only the changed span. For example, start 4 with count 2
                        // covers index 4 up to index 6.
                        EmojiCompat.get().process((Spannable) charSequence, start, count + start);
                        return;
                    } else if (loadState != 3) {
                        // Any other load state, such as 2, returns without registering a callback.
                        return;
                    }
                }
                EmojiCompat emojiProcessor = EmojiCompat.get();
                WeakActionRunner weakActionRunner = this.delegateWatcher;
                if (weakActionRunner == null) {
                    // Created once and then reused, so every later registration passes the same
                    // object.
                    weakActionRunner = new WeakActionRunner(editText);
                    this.delegateWatcher = weakActionRunner;
                }
                emojiProcessor.registerInitCallback(weakActionRunner);
            }
        }
    }

    public static void reprocessText(EditText editText, int i) {
        // Does nothing unless i is 1 and the view is non-null and attached to a window.
        if (i != 1 || editText == null || !editText.isAttachedToWindow()) {
            return;
        }
        Editable editableText = editText.getEditableText();
        int selectionStart = Selection.getSelectionStart(editableText);
        int selectionEnd = Selection.getSelectionEnd(editableText);
        EmojiCompat emojiProcessor = EmojiCompat.get();
        emojiProcessor.process(editableText, 0, editableText == null ? 0 : editableText.length());
        // Restore the selection that processing may have moved
        if (selectionStart < 0 || selectionEnd < 0) {
            // If only one end of the selection is valid, the cursor collapses to that end. If
            // neither is valid, the selection is left unchanged.
            if (selectionStart >= 0) {
                Selection.setSelection(editableText, selectionStart);
                return;
            } else {
                if (selectionEnd >= 0) {
                    Selection.setSelection(editableText, selectionEnd);
                    return;
                }
                return;
            }
        }
        Selection.setSelection(editableText, selectionStart, selectionEnd);
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }
}
