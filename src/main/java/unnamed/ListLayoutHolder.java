/*
 * Holds typed references to a screen's views: a loading-layout root, three non-scrolling lists and
 * two section titles. The public constructor stores each argument as given, and getRoot returns
 * the root.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.renvenia.base_library.widget.loadinglayout.LoadingLayout;
import com.renvenia.base_library.widget.noscroll.NoScrollRecyclerView;

/**
 * Views of parent_check_child_exam_fragment (ParentCheckChildExamFragment); the root LoadingLayout
 * is also kept as loadingLayout.
 */
public final class ListLayoutHolder implements ViewBinding {
    @NonNull
    private final LoadingLayout rootView;

    /**
     * Stored apart from rootView; nothing here checks that they are the same object, so getRoot
     * returns rootView whatever is passed here.
     */
    @NonNull
    public final LoadingLayout loadingLayout;

    @NonNull
    public final NoScrollRecyclerView recyclerViewCombo;

    @NonNull
    public final NoScrollRecyclerView recyclerViewDiagnostic;

    @NonNull
    public final NoScrollRecyclerView recyclerViewPractice;

    @NonNull
    public final TextView tvDiagnosticTitle;

    @NonNull
    public final TextView tvPracticeTitle;

    public ListLayoutHolder(@NonNull LoadingLayout rootView, @NonNull LoadingLayout loadingLayout,
            @NonNull NoScrollRecyclerView recyclerViewCombo,
            @NonNull NoScrollRecyclerView recyclerViewDiagnostic,
            @NonNull NoScrollRecyclerView recyclerViewPractice, @NonNull TextView tvDiagnosticTitle,
            @NonNull TextView tvPracticeTitle) {
        this.rootView = rootView;
        this.loadingLayout = loadingLayout;
        this.recyclerViewCombo = recyclerViewCombo;
        this.recyclerViewDiagnostic = recyclerViewDiagnostic;
        this.recyclerViewPractice = recyclerViewPractice;
        this.tvDiagnosticTitle = tvDiagnosticTitle;
        this.tvPracticeTitle = tvPracticeTitle;
    }

    @Override
    @NonNull
    public LoadingLayout getRoot() {
        return rootView;
    }
}
