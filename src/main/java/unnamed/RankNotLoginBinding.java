/*
 * Holds three views of one inflated layout: the constructor stores them in final fields and
 * getRoot returns the root LinearLayout; it finds no views itself.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import com.renvenia.base_library.widget.indicator.magicindicator.MagicIndicator;

/**
 * Views of student_fragment_rank_not_login, built by RankNotLoginFragment.
 */
public final class RankNotLoginBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MagicIndicator magicIndicator;

    @NonNull
    public final ViewPager2 viewPager2;

    public RankNotLoginBinding(@NonNull LinearLayout rootView,
            @NonNull MagicIndicator magicIndicator, @NonNull ViewPager2 viewPager2) {
        // @NonNull is not enforced here; any null passed in is kept.
        this.rootView = rootView;
        this.magicIndicator = magicIndicator;
        this.viewPager2 = viewPager2;
    }

    /**
     * Typed LinearLayout, not View, so callers skip a cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
