/*
 * Holds the views of a screen with two MagicIndicator strips, two LoadingLayouts, a
 * NestedScrollView, a NoScrollRecyclerView and two LinearLayout sections under a header. The
 * constructor copies each argument into the field of the same name, and getRoot returns the top
 * LinearLayout.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import com.renvenia.base_library.widget.head.TacHeader;
import com.renvenia.base_library.widget.indicator.magicindicator.MagicIndicator;
import com.renvenia.base_library.widget.loadinglayout.LoadingLayout;
import com.renvenia.base_library.widget.noscroll.NoScrollRecyclerView;

/**
 * Views of activity_student_exam_all_past, built by ExamAllPastPapersActivity.
 */
public final class ActivityStudentExamAllPastBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout expandableGroupsContainer;

    /**
     * indicatorP and indicatorYear are separate strips, each with its own state.
     */
    @NonNull
    public final MagicIndicator indicatorP;

    @NonNull
    public final MagicIndicator indicatorYear;

    @NonNull
    public final LoadingLayout loadingLayout;

    /**
     * A second LoadingLayout, separate from loadingLayout. Showing a state on one leaves the other
     * as it is.
     */
    @NonNull
    public final LoadingLayout loadingLayoutContent;

    @NonNull
    public final LinearLayout mainPastPapersSection;

    /**
     * A NoScrollRecyclerView rather than a plain RecyclerView, which fits a list placed inside
     * scrollView.
     */
    @NonNull
    public final NoScrollRecyclerView recyclerView;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final TacHeader tacHeader;

    /**
     * loadingLayout and loadingLayoutContent share a type, and so do the two indicators, so
     * swapped arguments still compile.
     */
    public ActivityStudentExamAllPastBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout expandableGroupsContainer, @NonNull MagicIndicator indicatorP,
            @NonNull MagicIndicator indicatorYear, @NonNull LoadingLayout loadingLayout,
            @NonNull LoadingLayout loadingLayoutContent,
            @NonNull LinearLayout mainPastPapersSection,
            @NonNull NoScrollRecyclerView recyclerView, @NonNull NestedScrollView scrollView,
            @NonNull TacHeader tacHeader) {
        this.rootView = rootView;
        this.expandableGroupsContainer = expandableGroupsContainer;
        this.indicatorP = indicatorP;
        this.indicatorYear = indicatorYear;
        this.loadingLayout = loadingLayout;
        this.loadingLayoutContent = loadingLayoutContent;
        this.mainPastPapersSection = mainPastPapersSection;
        this.recyclerView = recyclerView;
        this.scrollView = scrollView;
        this.tacHeader = tacHeader;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
