package unnamed;

import androidx.viewbinding.ViewBinding;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

/**
 * Binding of a screen whose layout root is a LinearLayout with no child views the screen reads:
 * activity_honor_push (HonorPushActivity, kind 0) and activity_pay (PayActivity and
 * PayPastPaperActivity, kind 2).
 */
public final class HonorPushBinding implements ViewBinding {
    public final byte kind;

    @NonNull
    private final LinearLayout rootView;

    public HonorPushBinding(@NonNull LinearLayout rootView, byte kind) {
        this.kind = kind;
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
