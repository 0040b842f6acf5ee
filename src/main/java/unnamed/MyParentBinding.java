/*
 * Carries the parent screen's root LinearLayout, RecyclerView and TacHeader as final fields, fixed
 * when the binding is built.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renvenia.base_library.widget.head.TacHeader;

/**
 * Views of activity_student_my_parent, built by MyParentActivity.
 */
public final class MyParentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TacHeader tacHeader;

    public MyParentBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView,
            @NonNull TacHeader tacHeader) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.tacHeader = tacHeader;
    }

    /**
     * Returns the same root instance on every call.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
