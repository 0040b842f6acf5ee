/*
 * Keeps the views of the exam tab's layout, each handed in once through the constructor and final
 * afterwards, so the fragment reads them as fields instead of looking them up. getRoot gives the
 * LinearLayout that holds the rest, which is what the fragment returns as its content view.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.renvenia.base_library.widget.indicator.magicindicator.MagicIndicator;
import com.renvenia.base_library.widget.loadinglayout.LoadingLayout;
import com.renvenia.base_library.widget.roundimageview.RoundImageView;
import com.renvenia.tac.ui.exam.view.ExamFilterOverlayView;

/**
 * Views of student_fragment_exam, the student's exam tab; built by StudentExamFragment.
 */
public final class ExamPageHolder implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppBarLayout appBarLayout;

    /**
     * The overlay that reports the user's system, edition and subject picks.
     */
    @NonNull
    public final ExamFilterOverlayView examFilterOverlay;

    /**
     * Three MagicIndicator fields follow, one each for subject, system and textbook version; only
     * their names tell them apart.
     */
    @NonNull
    public final MagicIndicator indicatorSubject;

    @NonNull
    public final MagicIndicator indicatorSystem;

    @NonNull
    public final MagicIndicator indicatorTextbookVersion;

    @NonNull
    public final RoundImageView ivProfile;

    @NonNull
    public final LinearLayout llComboTests;

    @NonNull
    public final LinearLayout llSystemTextbookIndicatorLayout;

    /**
     * Wraps the content that shows a loading or error state.
     */
    @NonNull
    public final LoadingLayout loadingLayout;

    @NonNull
    public final TextView tvSystemTextbook;

    @NonNull
    public final ViewPager2 viewPager2;

    /**
     * Each argument goes to the field of the same name; the NonNull marks are checked by tools,
     * not at run time, so passing null fails only when a field is later used.
     */
    public ExamPageHolder(@NonNull LinearLayout rootView, @NonNull AppBarLayout appBarLayout,
            @NonNull ExamFilterOverlayView examFilterOverlay, @NonNull MagicIndicator indicatorSubject,
            @NonNull MagicIndicator indicatorSystem, @NonNull MagicIndicator indicatorTextbookVersion,
            @NonNull RoundImageView ivProfile, @NonNull LinearLayout llComboTests,
            @NonNull LinearLayout llSystemTextbookIndicatorLayout, @NonNull LoadingLayout loadingLayout,
            @NonNull TextView tvSystemTextbook, @NonNull ViewPager2 viewPager2) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.examFilterOverlay = examFilterOverlay;
        this.indicatorSubject = indicatorSubject;
        this.indicatorSystem = indicatorSystem;
        this.indicatorTextbookVersion = indicatorTextbookVersion;
        this.ivProfile = ivProfile;
        this.llComboTests = llComboTests;
        this.llSystemTextbookIndicatorLayout = llSystemTextbookIndicatorLayout;
        this.loadingLayout = loadingLayout;
        this.tvSystemTextbook = tvSystemTextbook;
        this.viewPager2 = viewPager2;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // The same LinearLayout given as the first constructor argument.
        return rootView;
    }
}
