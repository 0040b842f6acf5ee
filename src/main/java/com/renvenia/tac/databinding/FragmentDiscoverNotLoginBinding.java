/*
 * Binds the four required views of the discover layout: an image view, a RoundImageView, a
 * MagicIndicator and a ViewPager2. inflate creates the layout detached and hands its root to bind,
 * adding it to the parent afterwards only when asked. bind requires every view, and the first one
 * that is absent ends the search with a NullPointerException naming its id.
 */
package com.renvenia.tac.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.renvenia.base_library.widget.indicator.magicindicator.MagicIndicator;
import com.renvenia.base_library.widget.roundimageview.RoundImageView;
import com.renvenia.tac.R;

import androidx.viewbinding.ViewBinding;

/**
 * Views of fragment_discover_not_login, the discover tab shown before login.
 */
public final class FragmentDiscoverNotLoginBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivPost;

    @NonNull
    public final RoundImageView ivProfile;

    @NonNull
    public final MagicIndicator magicIndicator;

    @NonNull
    public final ViewPager2 viewPager2;

    /**
     * Reached only through bind, so all five references are non-null and the root is the
     * LinearLayout that bind cast.
     */
    private FragmentDiscoverNotLoginBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView ivPost, @NonNull RoundImageView ivProfile,
            @NonNull MagicIndicator magicIndicator, @NonNull ViewPager2 viewPager2) {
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

    @NonNull
    public static FragmentDiscoverNotLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDiscoverNotLoginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so the returned view is the layout's own root, which
        // bind expects to be a LinearLayout. Attaching is done by hand just after, and only works
        // with a non-null parent.
        View root = inflater.inflate(R.layout.fragment_discover_not_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDiscoverNotLoginBinding bind(@NonNull View rootView) {
        int id;
        // Any null lookup breaks out of this block to the throw below, skipping construction.
        // Lookups run in the order ivPost, ivProfile, magicIndicator, viewPager2, so with
        // ivProfile missing the error names ivProfile and the last two are never looked up.
        missingId: {
            id = R.id.ivPost;
            ImageView ivPost = ViewBindings.findChildViewById(rootView, id);
            if (ivPost == null) {
                break missingId;
            }
            id = R.id.ivProfile;
            RoundImageView ivProfile = ViewBindings.findChildViewById(rootView, id);
            if (ivProfile == null) {
                break missingId;
            }
            id = R.id.magicIndicator;
            MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
            if (magicIndicator == null) {
                break missingId;
            }
            id = R.id.viewPager2;
            ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
            if (viewPager2 == null) {
                break missingId;
            }
            return new FragmentDiscoverNotLoginBinding((LinearLayout) rootView, ivPost, ivProfile,
                    magicIndicator, viewPager2);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
