/*
 * Keeps the feedback screen's root LinearLayout with its submit button, text field, header and a
 * count TextView, each reachable as a final field. The constructor stores them as given, and
 * getRoot returns the root.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.renvenia.base_library.widget.head.TacHeader;

/**
 * Views of activity_feedback_error, built by FeedBackActivity.
 */
public final class ActivityFeedBackBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnSubmit;

    @NonNull
    public final EditText editText;

    @NonNull
    public final TacHeader tacHeader;

    /**
     * A separate view from editText; nothing here links the two, so the caller must set whatever
     * this view shows.
     */
    @NonNull
    public final TextView tvCount;

    public ActivityFeedBackBinding(@NonNull LinearLayout rootView, @NonNull Button btnSubmit,
            @NonNull EditText editText, @NonNull TacHeader tacHeader, @NonNull TextView tvCount) {
        this.rootView = rootView;
        this.btnSubmit = btnSubmit;
        this.editText = editText;
        this.tacHeader = tacHeader;
        this.tvCount = tvCount;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
