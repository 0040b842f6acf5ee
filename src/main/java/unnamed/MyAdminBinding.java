/*
 * Keeps the root LinearLayout, list and header of the admin screen in final fields, so callers
 * reach them without looking them up again.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renvenia.base_library.widget.head.TacHeader;

/**
 * Views of activity_institution_my_admin, built by MyAdminActivity.
 */
public final class MyAdminBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TacHeader tacHeader;

    public MyAdminBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView,
            @NonNull TacHeader tacHeader) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.tacHeader = tacHeader;
    }

    /**
     * Returns the stored root itself, typed as LinearLayout rather than View.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
