/*
 * Holds the views of the study-centre screen as public final fields, so callers reach them without
 * calling findViewById. Each field is set once in the constructor and never changes after that.
 * getRoot hands back the LinearLayout at the top of the tree. Nothing in this class finds or
 * checks the views itself; whoever calls the constructor must already have found every one of
 * them.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.kizitonwose.calendar.view.WeekCalendarView;
import com.renvenia.base_library.widget.noscroll.NoScrollRecyclerView;
import com.renvenia.base_library.widget.roundimageview.RoundImageView;
import com.renvenia.base_library.widget.textview.TypeWriterTextView;

/**
 * Views of student_fragment_study_center, built by StudyCenterFragment.
 */
public final class FragmentStudyCenterBinding implements ViewBinding {
    /**
     * Kept private and reachable only through getRoot, as the ViewBinding contract requires. The
     * other views are public fields.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final WeekCalendarView exSevenCalendar;

    @NonNull
    public final FrameLayout flExamDaysLeft;

    @NonNull
    public final LinearLayout flGoToSettings;

    @NonNull
    public final ImageView ivEditExamDate;

    @NonNull
    public final RoundImageView ivProfile;

    @NonNull
    public final LinearLayout llEmptyCourse;

    @NonNull
    public final CardView llMistakeBook;

    @NonNull
    public final CardView llMySchedule;

    @NonNull
    public final CardView llMyStart;

    @NonNull
    public final NoScrollRecyclerView rvCourses;

    @NonNull
    public final TextView tvAddSubject;

    @NonNull
    public final TextView tvEdit;

    @NonNull
    public final TextView tvExamDaysLeft;

    @NonNull
    public final TextView tvIncorrectNum;

    @NonNull
    public final TextView tvLastWeek;

    @NonNull
    public final TextView tvNextWeek;

    @NonNull
    public final TextView tvStarNum;

    @NonNull
    public final TypeWriterTextView typeWriter;

    public FragmentStudyCenterBinding(@NonNull LinearLayout rootView,
            @NonNull WeekCalendarView exSevenCalendar, @NonNull FrameLayout flExamDaysLeft,
            @NonNull LinearLayout flGoToSettings, @NonNull ImageView ivEditExamDate,
            @NonNull RoundImageView ivProfile, @NonNull LinearLayout llEmptyCourse,
            @NonNull CardView llMistakeBook, @NonNull CardView llMySchedule,
            @NonNull CardView llMyStart, @NonNull NoScrollRecyclerView rvCourses,
            @NonNull TextView tvAddSubject, @NonNull TextView tvEdit,
            @NonNull TextView tvExamDaysLeft, @NonNull TextView tvIncorrectNum,
            @NonNull TextView tvLastWeek, @NonNull TextView tvNextWeek,
            @NonNull TextView tvStarNum, @NonNull TypeWriterTextView typeWriter) {
        this.rootView = rootView;
        this.exSevenCalendar = exSevenCalendar;
        this.flExamDaysLeft = flExamDaysLeft;
        this.flGoToSettings = flGoToSettings;
        this.ivEditExamDate = ivEditExamDate;
        this.ivProfile = ivProfile;
        this.llEmptyCourse = llEmptyCourse;
        this.llMistakeBook = llMistakeBook;
        this.llMySchedule = llMySchedule;
        this.llMyStart = llMyStart;
        this.rvCourses = rvCourses;
        this.tvAddSubject = tvAddSubject;
        this.tvEdit = tvEdit;
        this.tvExamDaysLeft = tvExamDaysLeft;
        this.tvIncorrectNum = tvIncorrectNum;
        this.tvLastWeek = tvLastWeek;
        this.tvNextWeek = tvNextWeek;
        this.tvStarNum = tvStarNum;
        this.typeWriter = typeWriter;
    }

    /**
     * Returns the same LinearLayout given to the constructor. This is the view to show as the
     * screen's content; every field above lies inside its tree.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
