/*
 * Bundles the dialog's root, two nested bindings and its tappable areas as fields; the constructor
 * only stores what it receives, and getRoot returns the root LinearLayout.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

/**
 * Views of dialog_pay_student_past, built by PayStudentPastDialogFragment (kind 2): the payment
 * footer binding, the single-price block binding and the three areas that dismiss the dialog.
 */
public final class PayStudentPastBinding implements ViewBinding {
    /**
     * Stored exactly as the caller passes it; nothing in this class branches on it.
     */
    public final byte kind;

    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as ViewBinding, so reaching a nested layout's own fields needs a cast to its concrete
     * binding class.
     */
    @NonNull
    public final ViewBinding binding;

    @NonNull
    public final ViewBinding comboBinding;

    @NonNull
    public final View payArea;

    @NonNull
    public final View foxDismissLeft;

    @NonNull
    public final View foxDismissRight;

    public PayStudentPastBinding(@NonNull LinearLayout rootView, @NonNull ViewBinding binding,
            @NonNull ViewBinding comboBinding, @NonNull View payArea,
            @NonNull View foxDismissLeft, @NonNull View foxDismissRight, byte kind) {
        this.kind = kind;
        this.rootView = rootView;
        this.binding = binding;
        this.comboBinding = comboBinding;
        this.payArea = payArea;
        this.foxDismissLeft = foxDismissLeft;
        this.foxDismissRight = foxDismissRight;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
