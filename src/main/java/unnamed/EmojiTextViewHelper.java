package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The text view's emoji helper (appcompat's AppCompatEmojiTextHelper): it forwards to emoji2's
 * EmojiTextViewHelper, created without requiring EmojiCompat to be initialized.
 */
public final class EmojiTextViewHelper {
    public final TextView textView;
    public final androidx.emoji2.viewsintegration.EmojiTextViewHelper helper;

    public EmojiTextViewHelper(TextView textView) {
        this.textView = textView;
        this.helper = new androidx.emoji2.viewsintegration.EmojiTextViewHelper(textView, false);
    }

    /**
     * Whatever array the provider returns is what the caller should install on the view.
     */
    public final InputFilter[] filterInputs(InputFilter[] filters) {
        return this.helper.getFilters(filters);
    }

    /**
     * Reads index 14 of attrIdsI, defaulting to enabled when it is absent. The finally block
     * recycles the TypedArray even if reading throws, before setEnabled runs.
     */
    public final void loadAttributes(AttributeSet attrs, int defStyleAttr) {
        Context context = this.textView.getContext();
        TypedArray t = context.obtainStyledAttributes(attrs, StyleableAttrIds.attrIdsI, defStyleAttr, 0);

        boolean enabled;
        try {
            if (t.hasValue(14)) {
                enabled = t.getBoolean(14, true);
            } else {
                enabled = true;
            }
        } finally {
            t.recycle();
        }

        this.setEnabled(enabled);
    }

    /** Passes the view's all-caps setting on, so the emoji transformation wraps it. */
    public final void setMonitorEnabled(boolean enabled) {
        this.helper.setAllCaps(enabled);
    }

    public final void setEnabled(boolean enabled) {
        this.helper.setEnabled(enabled);
    }
}
