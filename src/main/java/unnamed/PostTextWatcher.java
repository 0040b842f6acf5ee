/*
 * Limits the length of a post's title or content field after each edit. Mode 0 applies a limit of
 * 20 to the title EditText taken from the activity binding, and any other mode applies a limit of
 * 500 to the content EditText. The before-change and on-change callbacks do nothing: their
 * switches have no cases, and the private per-field hooks have empty bodies.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.renvenia.tac.ui.post.activity.PostActivity;

public final class PostTextWatcher implements TextWatcher {

    public final byte maxLengthType;
    public final PostActivity activity;

    public PostTextWatcher(PostActivity postActivity, byte maxLengthType) {
        this.maxLengthType = maxLengthType;
        this.activity = postActivity;
    }

    private final void titleBeforeTextChanged(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void contentBeforeTextChanged(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void titleOnTextChanged(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void contentOnTextChanged(int i, int i2, int i3, CharSequence charSequence) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        byte maxLengthType = this.maxLengthType;
        PostActivity postActivity = this.activity;
        // The field comes from the binding, chosen by mode, not from the Editable. A watcher must
        // therefore be attached to the field its mode names, or the other field gets limited with
        // this field's text.
        switch (maxLengthType) {
            case 0:
                // A null Editable skips the limit.
                if (editable != null) {
                    EditText titleEditText = ((ActivityPostBinding) postActivity.getBinding()).edtTitle;
                    String titleText = editable.toString();
                    PostActivity.limitTextLength(titleEditText, titleText, 20);
                    break;
                }
                break;
            // Every mode other than 0, not just 1, is treated as the content field.
            default:
                if (editable != null) {
                    EditText contentEditText = ((ActivityPostBinding) postActivity.getBinding()).edtContent;
                    String contentText = editable.toString();
                    PostActivity.limitTextLength(contentEditText, contentText, 500);
                    break;
                }
                break;
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        switch (this.maxLengthType) {
        }
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        switch (this.maxLengthType) {
        }
    }
}
