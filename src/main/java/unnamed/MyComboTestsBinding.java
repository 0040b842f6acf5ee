/*
 * Bundles the views of the combo-tests screen: a root LinearLayout, two MagicIndicator views, a
 * LoadingLayout, a TacHeader and a ViewPager2. Each is a final field set once by the constructor,
 * and getRoot hands back the root.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import com.renvenia.base_library.widget.head.TacHeader;
import com.renvenia.base_library.widget.indicator.magicindicator.MagicIndicator;
import com.renvenia.base_library.widget.loadinglayout.LoadingLayout;

/**
 * Views of activity_student_exam_all_combo_tests, built by ExamMyComboTestsActivity.
 */
public final class MyComboTestsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MagicIndicator indicatorSubject;

    @NonNull
    public final MagicIndicator indicatorTextbookVersion;

    @NonNull
    public final LoadingLayout loadingLayout;

    @NonNull
    public final TacHeader tacHeader;

    /**
     * The pager is held as ViewPager2, so callers use its API directly without a cast.
     */
    @NonNull
    public final ViewPager2 viewPager2;

    /**
     * Argument order matters: the two MagicIndicator parameters have the same type, so swapping
     * them still compiles but stores each view in the other's field.
     */
    public MyComboTestsBinding(@NonNull LinearLayout rootView,
            @NonNull MagicIndicator indicatorSubject,
            @NonNull MagicIndicator indicatorTextbookVersion, @NonNull LoadingLayout loadingLayout,
            @NonNull TacHeader tacHeader, @NonNull ViewPager2 viewPager2) {
        this.rootView = rootView;
        this.indicatorSubject = indicatorSubject;
        this.indicatorTextbookVersion = indicatorTextbookVersion;
        this.loadingLayout = loadingLayout;
        this.tacHeader = tacHeader;
        this.viewPager2 = viewPager2;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
