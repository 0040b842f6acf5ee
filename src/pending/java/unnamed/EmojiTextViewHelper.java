package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.widget.TextView;

public final class EmojiTextViewHelper {
    public final TextView textView;
    public final ApiHolder2 helper;

    public EmojiTextViewHelper(TextView textView) {
        this.textView = textView;
        this.helper = new ApiHolder2(textView);
    }

    /**
     * Whatever array the provider returns is what the caller should install on the view.
     */
    public final InputFilter[] filterInputs(InputFilter[] filters) {
        return ((GeneralUtils)this.helper.apiProvider).applyInputFilters(filters);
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

    public final void setMonitorEnabled(boolean enabled) {
        ((GeneralUtils)this.helper.apiProvider).setEditable(enabled);
    }

    public final void setEnabled(boolean enabled) {
        ((GeneralUtils)this.helper.apiProvider).setSelectable(enabled);
    }
}
