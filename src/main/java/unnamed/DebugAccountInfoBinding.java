/*
 * Holds the views of the debug account layout as final fields so code can reach them without
 * lookups, and getRoot returns the top LinearLayout that stands for the whole layout.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.renvenia.base_library.widget.head.TacHeader;

/**
 * Views of activity_debug_account, built by DebugAccountInfoActivity.
 */
public final class DebugAccountInfoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnCopy;

    @NonNull
    public final TacHeader tacHeader;

    @NonNull
    public final TextView tvScrollable;

    /**
     * Only stores the references it is given; nothing is inflated or checked here, so the caller
     * must pass views of the matching layout.
     */
    public DebugAccountInfoBinding(@NonNull LinearLayout rootView, @NonNull Button btnCopy,
            @NonNull TacHeader tacHeader, @NonNull TextView tvScrollable) {
        this.rootView = rootView;
        this.btnCopy = btnCopy;
        this.tacHeader = tacHeader;
        this.tvScrollable = tvScrollable;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
