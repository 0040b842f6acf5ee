/*
 * Holds direct references to the block's root, title, subtitle, price and unit views, so the
 * dialog can fill them without looking each one up again. The constructor only stores what it is
 * given.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Views of the single-price block (layoutSinglePrice) of dialog_pay_student_past. kind is the
 * caller's tag for the block it wraps; PayStudentPastDialogFragment passes 3.
 */
public final class ComboTestBinding implements ViewBinding {
    /**
     * Stored as passed in; nothing in this class reads it.
     */
    public final byte kind;

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvSinglePrice;

    @NonNull
    public final TextView tvSingleUnit;

    @NonNull
    public final TextView tvSubtitle;

    @NonNull
    public final TextView tvTitle;

    public ComboTestBinding(@NonNull LinearLayout rootView, @NonNull TextView tvSinglePrice,
            @NonNull TextView tvSingleUnit, @NonNull TextView tvSubtitle,
            @NonNull TextView tvTitle, byte kind) {
        this.kind = kind;
        this.rootView = rootView;
        this.tvSinglePrice = tvSinglePrice;
        this.tvSingleUnit = tvSingleUnit;
        this.tvSubtitle = tvSubtitle;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // This is the LinearLayout passed to the constructor, so showing or hiding it affects the
        // whole block.
        return rootView;
    }
}
