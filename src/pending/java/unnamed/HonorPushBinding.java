package unnamed;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;

/**
 * Binding of activity_honor_push, which has no child views; HonorPushActivity passes kind 0.
 */
public final class HonorPushBinding implements ViewBinding2 {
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
