/*
 * Holds typed references to the views of a study-statistics screen whose root is a FrameLayout: a
 * header with avatar and child details, a line chart, a list inside a nested scroll view, and text
 * views for study time and answer figures. A host reads them as final fields instead of looking
 * each one up by id. The constructor stores every view in one call, and getRoot returns the root
 * for the host to attach. No lookup or checking happens here; the @NonNull markers are annotations
 * and are not enforced at runtime.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;

import com.github.mikephil.charting.charts.LineChart;
import com.renvenia.base_library.widget.noscroll.NoScrollRecyclerView;
import com.renvenia.base_library.widget.roundimageview.RoundImageView;

/**
 * Views of parent_fragment1, built by ParentFragment.
 */
public final class StudyStatsBinding implements ViewBinding {
    /**
     * Private, so other code reaches the root only through getRoot.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LinearLayout btnCheckChildExam;

    @NonNull
    public final LineChart chart;

    @NonNull
    public final RoundImageView ivAvatar;

    @NonNull
    public final LinearLayout llChildHeader;

    /**
     * Typed as a CardView despite its prefix, so callers get CardView methods on it without a
     * cast.
     */
    @NonNull
    public final CardView llMySchedule;

    @NonNull
    public final NestedScrollView nestedScrollView;

    /**
     * The list sits among the other views of the scrolling content, so it is declared with the
     * NoScrollRecyclerView type rather than a plain RecyclerView.
     */
    @NonNull
    public final NoScrollRecyclerView recyclerView;

    @NonNull
    public final View statusBarScrim;

    @NonNull
    public final View topViewParent;

    @NonNull
    public final TextView tvAccuracyRate;

    @NonNull
    public final TextView tvAnswerCount;

    @NonNull
    public final TextView tvChangeChild;

    @NonNull
    public final TextView tvGrade;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvSchool;

    @NonNull
    public final TextView tvStudyDays;

    /**
     * tvStudyHours, tvStudyMins and tvStudyS each have a matching ...Unit view, so a value and its
     * label are separate views that can be set or hidden on their own.
     */
    @NonNull
    public final TextView tvStudyHours;

    @NonNull
    public final TextView tvStudyHoursUnit;

    @NonNull
    public final TextView tvStudyMins;

    @NonNull
    public final TextView tvStudyMinsUnit;

    @NonNull
    public final TextView tvStudyS;

    @NonNull
    public final TextView tvStudySUnit;

    /**
     * Views are passed by position and many share the TextView type, so two of them swapped at the
     * call site still compile but bind the wrong views.
     */
    public StudyStatsBinding(@NonNull FrameLayout rootView,
            @NonNull LinearLayout btnCheckChildExam, @NonNull LineChart chart,
            @NonNull RoundImageView ivAvatar, @NonNull LinearLayout llChildHeader,
            @NonNull CardView llMySchedule, @NonNull NestedScrollView nestedScrollView,
            @NonNull NoScrollRecyclerView recyclerView, @NonNull View statusBarScrim,
            @NonNull View topViewParent, @NonNull TextView tvAccuracyRate,
            @NonNull TextView tvAnswerCount, @NonNull TextView tvChangeChild,
            @NonNull TextView tvGrade, @NonNull TextView tvName, @NonNull TextView tvSchool,
            @NonNull TextView tvStudyDays, @NonNull TextView tvStudyHours,
            @NonNull TextView tvStudyHoursUnit, @NonNull TextView tvStudyMins,
            @NonNull TextView tvStudyMinsUnit, @NonNull TextView tvStudyS,
            @NonNull TextView tvStudySUnit) {
        this.rootView = rootView;
        this.btnCheckChildExam = btnCheckChildExam;
        this.chart = chart;
        this.ivAvatar = ivAvatar;
        this.llChildHeader = llChildHeader;
        this.llMySchedule = llMySchedule;
        this.nestedScrollView = nestedScrollView;
        this.recyclerView = recyclerView;
        this.statusBarScrim = statusBarScrim;
        this.topViewParent = topViewParent;
        this.tvAccuracyRate = tvAccuracyRate;
        this.tvAnswerCount = tvAnswerCount;
        this.tvChangeChild = tvChangeChild;
        this.tvGrade = tvGrade;
        this.tvName = tvName;
        this.tvSchool = tvSchool;
        this.tvStudyDays = tvStudyDays;
        this.tvStudyHours = tvStudyHours;
        this.tvStudyHoursUnit = tvStudyHoursUnit;
        this.tvStudyMins = tvStudyMins;
        this.tvStudyMinsUnit = tvStudyMinsUnit;
        this.tvStudyS = tvStudyS;
        this.tvStudySUnit = tvStudySUnit;
    }

    /**
     * The return type is narrowed from ViewBinding's View to FrameLayout, so callers can use
     * FrameLayout methods on the root without a cast.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
}
