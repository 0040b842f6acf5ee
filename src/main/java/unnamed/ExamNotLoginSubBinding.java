/*
 * Holds view references handed in once through the constructor and never reassigned; getRoot
 * returns the root one to whoever attaches the screen.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of student_fragment_exam_not_login_sub, whose root is the list itself; built by ExamNotLoginSubFragment.
 */
public final class ExamNotLoginSubBinding implements ViewBinding {
    @NonNull
    private final RecyclerView rootView;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * No check is made here that the two arguments are the same view.
     */
    public ExamNotLoginSubBinding(@NonNull RecyclerView rootView,
            @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public RecyclerView getRoot() {
        return rootView;
    }
}
