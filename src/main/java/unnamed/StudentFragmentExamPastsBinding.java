/*
 * Keeps the exam pasts page's loading wrapper, its two non-scrolling lists and the combo "more"
 * row as final fields. The constructor fixes them once, and getRoot hands back the root.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.renvenia.base_library.widget.loadinglayout.LoadingLayout;
import com.renvenia.base_library.widget.noscroll.NoScrollRecyclerView;

/**
 * Views of student_fragment_exam_pasts, built by ExamPastsFragment; the root LoadingLayout is also kept as loadingLayout.
 */
public final class StudentFragmentExamPastsBinding implements ViewBinding {
    @NonNull
    private final LoadingLayout rootView;

    @NonNull
    public final LinearLayout llComboMore;

    @NonNull
    public final LoadingLayout loadingLayout;

    @NonNull
    public final NoScrollRecyclerView recyclerView;

    @NonNull
    public final NoScrollRecyclerView recyclerViewCombo;

    /**
     * Takes the views as given and does not check that they sit under rootView.
     */
    public StudentFragmentExamPastsBinding(@NonNull LoadingLayout rootView,
            @NonNull LinearLayout llComboMore, @NonNull LoadingLayout loadingLayout,
            @NonNull NoScrollRecyclerView recyclerView,
            @NonNull NoScrollRecyclerView recyclerViewCombo) {
        this.rootView = rootView;
        this.llComboMore = llComboMore;
        this.loadingLayout = loadingLayout;
        this.recyclerView = recyclerView;
        this.recyclerViewCombo = recyclerViewCombo;
    }

    /**
     * Always the same LoadingLayout that was passed in as rootView.
     */
    @Override
    @NonNull
    public LoadingLayout getRoot() {
        return rootView;
    }
}
