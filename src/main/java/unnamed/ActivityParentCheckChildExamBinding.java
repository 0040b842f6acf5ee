/*
 * Holds the views of a screen that pairs an app bar, three MagicIndicator tab strips and a
 * ViewPager2, with a filter overlay and a loading layout on top. There is no TacHeader here: the
 * top bar is the separate ivBack and tvTitle views. The constructor copies each argument into the
 * final field of the same name, which fixes the set of views for the object's life, and getRoot
 * returns the top LinearLayout.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.renvenia.base_library.widget.indicator.magicindicator.MagicIndicator;
import com.renvenia.base_library.widget.loadinglayout.LoadingLayout;
import com.renvenia.tac.ui.exam.view.ExamFilterOverlayView;

/**
 * Views of activity_parent_check_child_exam, built by CheckChildExamActivity.
 */
public final class ActivityParentCheckChildExamBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final ExamFilterOverlayView examFilterOverlay;

    /**
     * One of three MagicIndicator fields. Each is a separate view, so each must be set up on its
     * own.
     */
    @NonNull
    public final MagicIndicator indicatorSubject;

    @NonNull
    public final MagicIndicator indicatorSystem;

    @NonNull
    public final MagicIndicator indicatorTextbookVersion;

    @NonNull
    public final ImageView ivBack;

    /**
     * A container held apart from the indicators, so it can be shown or hidden as one block.
     */
    @NonNull
    public final LinearLayout llSystemTextbookIndicatorLayout;

    @NonNull
    public final LoadingLayout loadingLayout;

    @NonNull
    public final TextView tvSystemTextbook;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final ViewPager2 viewPager2;

    /**
     * Stores references only, with no null check. indicatorSubject, indicatorSystem and
     * indicatorTextbookVersion share a type, so passing them in the wrong order still compiles.
     */
    public ActivityParentCheckChildExamBinding(@NonNull LinearLayout rootView,
            @NonNull AppBarLayout appBarLayout, @NonNull ExamFilterOverlayView examFilterOverlay,
            @NonNull MagicIndicator indicatorSubject, @NonNull MagicIndicator indicatorSystem,
            @NonNull MagicIndicator indicatorTextbookVersion, @NonNull ImageView ivBack,
            @NonNull LinearLayout llSystemTextbookIndicatorLayout,
            @NonNull LoadingLayout loadingLayout, @NonNull TextView tvSystemTextbook,
            @NonNull TextView tvTitle, @NonNull ViewPager2 viewPager2) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.examFilterOverlay = examFilterOverlay;
        this.indicatorSubject = indicatorSubject;
        this.indicatorSystem = indicatorSystem;
        this.indicatorTextbookVersion = indicatorTextbookVersion;
        this.ivBack = ivBack;
        this.llSystemTextbookIndicatorLayout = llSystemTextbookIndicatorLayout;
        this.loadingLayout = loadingLayout;
        this.tvSystemTextbook = tvSystemTextbook;
        this.tvTitle = tvTitle;
        this.viewPager2 = viewPager2;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
