/*
 * Holds a header and a RecyclerView for a selection list. The constructor stores both, and getRoot
 * returns the top LinearLayout.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renvenia.base_library.widget.head.TacHeader;

/**
 * Views of activity_select_module, built by SelectModuleActivity.
 */
public final class ActivitySelectModuleBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TacHeader tacHeader;

    /**
     * Stores the references only, with no check for null.
     */
    public ActivitySelectModuleBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView recyclerView, @NonNull TacHeader tacHeader) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.tacHeader = tacHeader;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
