/*
 * Holds five views of one inflated layout in final fields set once by the constructor; getRoot
 * returns the root LinearLayout, and no view lookup happens here.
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
 * Views of activity_student_question_start, built by QuestionStartOverviewActivity.
 */
public final class QuestionStartOverviewBinding implements ViewBinding {
    /**
     * Private; read only through getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LoadingLayout loadingLayout;

    @NonNull
    public final MagicIndicator magicIndicator;

    @NonNull
    public final TacHeader tacHeader;

    @NonNull
    public final ViewPager2 viewPager2;

    public QuestionStartOverviewBinding(@NonNull LinearLayout rootView,
            @NonNull LoadingLayout loadingLayout, @NonNull MagicIndicator magicIndicator,
            @NonNull TacHeader tacHeader, @NonNull ViewPager2 viewPager2) {
        // The @NonNull marks are not enforced at runtime; a null passed in is kept.
        this.rootView = rootView;
        this.loadingLayout = loadingLayout;
        this.magicIndicator = magicIndicator;
        this.tacHeader = tacHeader;
        this.viewPager2 = viewPager2;
    }

    /**
     * Returns LinearLayout rather than View, so callers need no cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
