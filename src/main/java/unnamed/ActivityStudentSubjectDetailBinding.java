/*
 * Holds a header and a ViewPager2 for one screen. The constructor stores both, and getRoot returns
 * the top LinearLayout.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import com.renvenia.base_library.widget.head.TacHeader;

/**
 * Views of activity_student_subject_detail, built by SubjectDetailActivity.
 */
public final class ActivityStudentSubjectDetailBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TacHeader tacHeader;

    @NonNull
    public final ViewPager2 viewPager2;

    /**
     * Stores references only, with no null check and no view created.
     */
    public ActivityStudentSubjectDetailBinding(@NonNull LinearLayout rootView,
            @NonNull TacHeader tacHeader, @NonNull ViewPager2 viewPager2) {
        this.rootView = rootView;
        this.tacHeader = tacHeader;
        this.viewPager2 = viewPager2;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
