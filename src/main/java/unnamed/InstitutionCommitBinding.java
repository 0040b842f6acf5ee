/*
 * Holds the views of one commit detail screen: the reminder button and its select-all box, the
 * list, the header and two count labels, under a LinearLayout root. The caller finds each view and
 * passes it to the public constructor, the only way the binding is built.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renvenia.base_library.widget.head.TacHeader;

/**
 * Views of activity_institution_combo_detail, built by InstitutionComboCommitDetailActivity.
 */
public final class InstitutionCommitBinding implements ViewBinding {
    /**
     * Private; callers reach it only through getRoot, as ViewBinding requires.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnSendReminder;

    @NonNull
    public final CheckBox cbReminderAll;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TacHeader tacHeader;

    @NonNull
    public final TextView tvCommitCount;

    @NonNull
    public final TextView tvDistributeCount;

    public InstitutionCommitBinding(@NonNull LinearLayout rootView,
            @NonNull Button btnSendReminder, @NonNull CheckBox cbReminderAll,
            @NonNull RecyclerView recyclerView, @NonNull TacHeader tacHeader,
            @NonNull TextView tvCommitCount, @NonNull TextView tvDistributeCount) {
        this.rootView = rootView;
        this.btnSendReminder = btnSendReminder;
        this.cbReminderAll = cbReminderAll;
        this.recyclerView = recyclerView;
        this.tacHeader = tacHeader;
        this.tvCommitCount = tvCommitCount;
        this.tvDistributeCount = tvDistributeCount;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
