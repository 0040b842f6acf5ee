/*
 * Holds the views of a paper-building form: a name input, four FlowLayout groups, two
 * MagicIndicator strips, three LinearLayout sections, a topic list, a loading layout and a submit
 * button. The constructor stores each argument in its field of the same name, fixing the views for
 * the object's life, and getRoot returns the top LinearLayout.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.renvenia.base_library.widget.flowlayout.FlowLayout;
import com.renvenia.base_library.widget.head.TacHeader;
import com.renvenia.base_library.widget.indicator.magicindicator.MagicIndicator;
import com.renvenia.base_library.widget.loadinglayout.LoadingLayout;
import com.renvenia.base_library.widget.noscroll.NoScrollRecyclerView;

/**
 * Views of activity_student_exam_combo_tests, built by ExamCreatePaperActivity.
 */
public final class ActivityStudentExamComboTestsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * A TextView used as a button. A click listener makes it clickable.
     */
    @NonNull
    public final TextView btnAddPoint;

    @NonNull
    public final Button btnSubmit;

    @NonNull
    public final EditText edtTestPaperName;

    /**
     * One of four FlowLayout fields: flSubject, flSystem, flTags and flTextbookVersion. Each holds
     * its own children, so filling one does not touch the others.
     */
    @NonNull
    public final FlowLayout flSubject;

    @NonNull
    public final FlowLayout flSystem;

    @NonNull
    public final FlowLayout flTags;

    @NonNull
    public final FlowLayout flTextbookVersion;

    @NonNull
    public final MagicIndicator indicatorDifficulty;

    @NonNull
    public final MagicIndicator indicatorTopicCount;

    /**
     * Wraps flTags, so the whole tag section can be hidden as one view.
     */
    @NonNull
    public final LinearLayout llTagsContainer;

    /**
     * Wraps flTextbookVersion so the section can be shown or hidden as a block.
     */
    @NonNull
    public final LinearLayout llTextbookContainer;

    @NonNull
    public final LinearLayout llTopicsLayout;

    @NonNull
    public final LoadingLayout loadingLayout;

    /**
     * A NoScrollRecyclerView for the topic list, held next to its llTopicsLayout section.
     */
    @NonNull
    public final NoScrollRecyclerView rvTopics;

    @NonNull
    public final TacHeader tacHeader;

    /**
     * After rootView, the parameters follow alphabetical field order. Four FlowLayouts, two
     * MagicIndicators and three LinearLayouts share types, so a swapped pair compiles and binds
     * the wrong view.
     */
    public ActivityStudentExamComboTestsBinding(@NonNull LinearLayout rootView,
            @NonNull TextView btnAddPoint, @NonNull Button btnSubmit,
            @NonNull EditText edtTestPaperName, @NonNull FlowLayout flSubject,
            @NonNull FlowLayout flSystem, @NonNull FlowLayout flTags,
            @NonNull FlowLayout flTextbookVersion, @NonNull MagicIndicator indicatorDifficulty,
            @NonNull MagicIndicator indicatorTopicCount, @NonNull LinearLayout llTagsContainer,
            @NonNull LinearLayout llTextbookContainer, @NonNull LinearLayout llTopicsLayout,
            @NonNull LoadingLayout loadingLayout, @NonNull NoScrollRecyclerView rvTopics,
            @NonNull TacHeader tacHeader) {
        this.rootView = rootView;
        this.btnAddPoint = btnAddPoint;
        this.btnSubmit = btnSubmit;
        this.edtTestPaperName = edtTestPaperName;
        this.flSubject = flSubject;
        this.flSystem = flSystem;
        this.flTags = flTags;
        this.flTextbookVersion = flTextbookVersion;
        this.indicatorDifficulty = indicatorDifficulty;
        this.indicatorTopicCount = indicatorTopicCount;
        this.llTagsContainer = llTagsContainer;
        this.llTextbookContainer = llTextbookContainer;
        this.llTopicsLayout = llTopicsLayout;
        this.loadingLayout = loadingLayout;
        this.rvTopics = rvTopics;
        this.tacHeader = tacHeader;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
