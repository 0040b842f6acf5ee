/*
 * Holds the views of the discover layout as final fields: a post image, a profile image, a
 * MagicIndicator and a ViewPager2; getRoot returns the top LinearLayout.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import com.renvenia.base_library.widget.indicator.magicindicator.MagicIndicator;
import com.renvenia.base_library.widget.roundimageview.RoundImageView;

/**
 * Views of fragment_discover, built by DiscoverFragment.
 */
public final class DiscoverBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivPost;

    @NonNull
    public final RoundImageView ivProfile;

    /**
     * Nothing here connects magicIndicator to viewPager2; the binding only holds both.
     */
    @NonNull
    public final MagicIndicator magicIndicator;

    @NonNull
    public final ViewPager2 viewPager2;

    /**
     * Stores each reference as given; no view is inflated or looked up here.
     */
    public DiscoverBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivPost,
            @NonNull RoundImageView ivProfile, @NonNull MagicIndicator magicIndicator,
            @NonNull ViewPager2 viewPager2) {
        this.rootView = rootView;
        this.ivPost = ivPost;
        this.ivProfile = ivProfile;
        this.magicIndicator = magicIndicator;
        this.viewPager2 = viewPager2;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
