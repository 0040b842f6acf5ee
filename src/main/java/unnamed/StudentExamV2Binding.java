/*
 * Holds the views of one student exam question page. Each view is set once in the constructor and
 * read straight from its field afterwards, so no view is looked up again after construction.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import com.renvenia.tac.ui.exam.view.ExamAnalysisView;
import com.renvenia.tac.ui.exam.view.ExamOptionsView;
import com.renvenia.tac.ui.exam.view.ExamQuestionView;

/**
 * Views of fragment_student_exam_v2, built by StudentExamQuestionFragment; the root scroll view is also kept as scrollView.
 */
public final class StudentExamV2Binding implements ViewBinding {
    /**
     * Private, so the root is reached only through getRoot, which the ViewBinding interface
     * requires.
     */
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final ExamAnalysisView examAnalysisView;

    @NonNull
    public final ExamOptionsView examOptionsView;

    @NonNull
    public final ExamQuestionView examQuestionView;

    @NonNull
    public final LinearLayout llExamNumber;

    @NonNull
    public final NestedScrollView scrollView;

    /**
     * This class only holds the count and paper text views; it sets no text on them.
     */
    @NonNull
    public final TextView tvAccuracyRate;

    @NonNull
    public final TextView tvCountAnswered;

    @NonNull
    public final TextView tvCountSent;

    @NonNull
    public final TextView tvPaperType;

    @NonNull
    public final TextView tvPaperYearAndName;

    @NonNull
    public final TextView tvViewAnswer;

    public StudentExamV2Binding(@NonNull NestedScrollView rootView,
            @NonNull ExamAnalysisView examAnalysisView, @NonNull ExamOptionsView examOptionsView,
            @NonNull ExamQuestionView examQuestionView, @NonNull LinearLayout llExamNumber,
            @NonNull NestedScrollView scrollView, @NonNull TextView tvAccuracyRate,
            @NonNull TextView tvCountAnswered, @NonNull TextView tvCountSent,
            @NonNull TextView tvPaperType, @NonNull TextView tvPaperYearAndName,
            @NonNull TextView tvViewAnswer) {
        this.rootView = rootView;
        this.examAnalysisView = examAnalysisView;
        this.examOptionsView = examOptionsView;
        this.examQuestionView = examQuestionView;
        this.llExamNumber = llExamNumber;
        this.scrollView = scrollView;
        this.tvAccuracyRate = tvAccuracyRate;
        this.tvCountAnswered = tvCountAnswered;
        this.tvCountSent = tvCountSent;
        this.tvPaperType = tvPaperType;
        this.tvPaperYearAndName = tvPaperYearAndName;
        this.tvViewAnswer = tvViewAnswer;
    }

    /**
     * Returns the same rootView instance on every call.
     */
    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }
}
