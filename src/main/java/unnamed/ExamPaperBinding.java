/*
 * Keeps the row views of one diagnostic item plus a kind byte given by the adapter that builds it;
 * all fields are final, and getRoot returns the row's LinearLayout.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Views of item_exam_parent_check_child_diagnostic_sub, built by DiagnosticChildAdapter (kind 1).
 */
public final class ExamPaperBinding implements ViewBinding {
    /**
     * Stored unchanged for the adapter to read back; nothing in this class branches on it.
     */
    public final byte kind;

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvCount;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvTime;

    public ExamPaperBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCount,
            @NonNull TextView tvName, @NonNull TextView tvTime, byte kind) {
        this.kind = kind;
        this.rootView = rootView;
        this.tvCount = tvCount;
        this.tvName = tvName;
        this.tvTime = tvTime;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
