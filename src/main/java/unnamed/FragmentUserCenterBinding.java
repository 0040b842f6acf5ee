/*
 * Inflates fragment_user_center, looks up its nine views and builds the binding. Two of the views
 * are included layouts, and each gets a binding of its own. Both inflate overloads always end in
 * bind. bind checks the views in field order and throws NullPointerException naming the first one
 * it cannot find. getRoot returns the FrameLayout root.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.appbar.AppBarLayout;
import com.renvenia.base_library.widget.indicator.magicindicator.MagicIndicator;
import com.renvenia.base_library.widget.loadinglayout.LoadingLayout;
import com.renvenia.tac.R;

/**
 * Views of fragment_user_center, the profile page of UserCenterFragment. includedLayout binds the
 * profile header and layoutToolbar the floating title and bottom bars, both included layouts;
 * rlHeaderBackground holds the background image behind the header.
 */
public final class FragmentUserCenterBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final AppBarLayout appBarLayout;

    /**
     * Holds the binding made by LayoutUserCenterHeaderBinding.bind from the included root, not the
     * View itself.
     */
    @NonNull
    public final LayoutUserCenterHeaderBinding includedLayout;

    @NonNull
    public final ImageView ivBackground;

    @NonNull
    public final LayoutToolbarBinding layoutToolbar;

    @NonNull
    public final LoadingLayout loadingLayout;

    @NonNull
    public final MagicIndicator magicIndicator;

    @NonNull
    public final RelativeLayout rlHeaderBackground;

    @NonNull
    public final View topView;

    @NonNull
    public final ViewPager2 viewPager2;

    /**
     * The constructor is private, so instances come only from bind, after every view has been
     * found.
     */
    private FragmentUserCenterBinding(@NonNull FrameLayout rootView, @NonNull AppBarLayout appBarLayout, @NonNull LayoutUserCenterHeaderBinding includedLayout, @NonNull ImageView ivBackground, @NonNull LayoutToolbarBinding layoutToolbar, @NonNull LoadingLayout loadingLayout, @NonNull MagicIndicator magicIndicator, @NonNull RelativeLayout rlHeaderBackground, @NonNull View topView, @NonNull ViewPager2 viewPager2) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.includedLayout = includedLayout;
        this.ivBackground = ivBackground;
        this.layoutToolbar = layoutToolbar;
        this.loadingLayout = loadingLayout;
        this.magicIndicator = magicIndicator;
        this.rlHeaderBackground = rlHeaderBackground;
        this.topView = topView;
        this.viewPager2 = viewPager2;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentUserCenterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentUserCenterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, so the parent only supplies layout params. The view
        // is then added by hand, which needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_user_center, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentUserCenterBinding bind(@NonNull View rootView) {
        int id;
        // Each step sets id before its lookup, so a break leaves id naming the view that was not
        // found. When several views are missing, only the first one in this order is reported.
        missingId: {
            id = R.id.appBarLayout;
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }
            id = R.id.includedLayout;
            View includedLayout = ViewBindings.findChildViewById(rootView, id);
            if (includedLayout == null) {
                break missingId;
            }
            // The header include is bound as soon as its root is found. Any exception from
            // LayoutUserCenterHeaderBinding.bind leaves this method before the views after it are
            // looked up.
            LayoutUserCenterHeaderBinding includedLayoutBinding = LayoutUserCenterHeaderBinding.bind(includedLayout);
            id = R.id.ivBackground;
            ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
            if (ivBackground == null) {
                break missingId;
            }
            id = R.id.layoutToolbar;
            View layoutToolbar = ViewBindings.findChildViewById(rootView, id);
            if (layoutToolbar == null) {
                break missingId;
            }
            // The toolbar include is handled the same way: it is bound right after its root is
            // found, before the remaining lookups.
            LayoutToolbarBinding layoutToolbarBinding = LayoutToolbarBinding.bind(layoutToolbar);
            id = R.id.loadingLayout;
            LoadingLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
            if (loadingLayout == null) {
                break missingId;
            }
            id = R.id.magicIndicator;
            MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
            if (magicIndicator == null) {
                break missingId;
            }
            id = R.id.rlHeaderBackground;
            RelativeLayout rlHeaderBackground = ViewBindings.findChildViewById(rootView, id);
            if (rlHeaderBackground == null) {
                break missingId;
            }
            id = R.id.topView;
            View topView = ViewBindings.findChildViewById(rootView, id);
            if (topView == null) {
                break missingId;
            }
            id = R.id.viewPager2;
            ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
            if (viewPager2 == null) {
                break missingId;
            }
            // The cast assumes the layout's root is a FrameLayout; a different root type throws
            // ClassCastException here.
            return new FragmentUserCenterBinding((FrameLayout) rootView, appBarLayout, includedLayoutBinding, ivBackground, layoutToolbarBinding, loadingLayout, magicIndicator, rlHeaderBackground, topView, viewPager2);
        }
        // getResourceName gives the full resource name of the ID (package:id/entry), so the
        // message says which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
