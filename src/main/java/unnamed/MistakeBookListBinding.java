/*
 * Gives typed access to the layout's views: all five child views are marked @NonNull, and getRoot
 * returns the LinearLayout root.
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
 * Views of activity_mistake_book_by_module_id, built by MistakeBookListV2Activity.
 */
public final class MistakeBookListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MagicIndicator subjectIndicator;

    @NonNull
    public final MagicIndicator textbookVersionIndicator;

    @NonNull
    public final LoadingLayout loadingLayout;

    @NonNull
    public final TacHeader tacHeader;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Takes views that have already been found; this class has no inflate or bind, so the caller
     * must locate each view itself and pass non-null ones.
     */
    public MistakeBookListBinding(@NonNull LinearLayout rootView,
            @NonNull MagicIndicator subjectIndicator,
            @NonNull MagicIndicator textbookVersionIndicator, @NonNull LoadingLayout loadingLayout,
            @NonNull TacHeader tacHeader, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.subjectIndicator = subjectIndicator;
        this.textbookVersionIndicator = textbookVersionIndicator;
        this.loadingLayout = loadingLayout;
        this.tacHeader = tacHeader;
        this.viewPager = viewPager;
    }

    /**
     * Returns the root LinearLayout as ViewBinding requires, so it can be passed to
     * setContentView.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
