/*
 * Holds the root and five child views of the not-logged-in check-in rank layout, each found before
 * construction. A fragment can then reach them as fields without looking them up again.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import com.renvenia.base_library.widget.indicator.magicindicator.MagicIndicator;

/**
 * Views of fragment_check_in_rank_not_login, built by CheckInRankFragment2.
 */
public final class CheckInRankNotLoginBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView fox;

    @NonNull
    public final LinearLayout llHead;

    @NonNull
    public final MagicIndicator magicIndicator;

    /**
     * The panel CheckInRankClickListener kind 1 reaches as binding.showSuccess and hides with
     * GONE.
     */
    @NonNull
    public final RelativeLayout showSuccess;

    @NonNull
    public final ViewPager2 viewPager2;

    /**
     * Every view must be non-null. The constructor stores them as given and checks nothing.
     */
    public CheckInRankNotLoginBinding(@NonNull LinearLayout rootView, @NonNull ImageView fox,
            @NonNull LinearLayout llHead, @NonNull MagicIndicator magicIndicator,
            @NonNull RelativeLayout showSuccess, @NonNull ViewPager2 viewPager2) {
        this.rootView = rootView;
        this.fox = fox;
        this.llHead = llHead;
        this.magicIndicator = magicIndicator;
        this.showSuccess = showSuccess;
        this.viewPager2 = viewPager2;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // The root is the layout's own LinearLayout, the view a fragment returns as its content.
        return rootView;
    }
}
