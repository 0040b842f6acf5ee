/*
 * Holds a row's four text views plus a kind byte fixed at construction. It has no bind or inflate
 * method, so the creator finds the views itself and passes them, with the kind, to the public
 * constructor.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Views of item_exam_all_my_tests, built by ExamMyTestsAdapter (kind 0).
 */
public final class ItemTextRowsBinding implements ViewBinding {
    public final byte kind;

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvCount;

    @NonNull
    public final TextView tvProgress;

    @NonNull
    public final TextView tvRole;

    @NonNull
    public final TextView tvTitle;

    public ItemTextRowsBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCount,
            @NonNull TextView tvProgress, @NonNull TextView tvRole, @NonNull TextView tvTitle,
            byte kind) {
        this.kind = kind;
        this.rootView = rootView;
        this.tvCount = tvCount;
        this.tvProgress = tvProgress;
        this.tvRole = tvRole;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
