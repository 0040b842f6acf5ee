/*
 * Hosts three pages of user lists (mutuals, follow and fans) in a ViewPager2 with a tab indicator
 * over them, each page a FansFragment built for the same userId. initData fills the pager and
 * jumps to the start page taken from the intent. initView builds the tab navigator from the three
 * title strings and binds it to the pager, and initListener makes the back icon clickable. The
 * indicator is moved to the start page right away only if it already has a layout; otherwise that
 * step waits for a layout listener.
 */
package com.renvenia.tac.ui.user_center.activity;

import android.content.res.Resources;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.renvenia.base_library.widget.indicator.magicindicator.MagicIndicator;
import com.renvenia.tac.R;

import java.util.ArrayList;
import java.util.WeakHashMap;

import unnamed.AppCommonUtils;
import unnamed.BaseActivity;
import unnamed.CollectionUtils;
import unnamed.DiscoverPagerAdapter;
import unnamed.FansBinding;
import unnamed.FansFragment;
import unnamed.InsetHeightListener;
import unnamed.IndicatorLayoutChangeListener;
import unnamed.LogTags;
import unnamed.Logger3;
import unnamed.MagicIndicatorNavigator;
import unnamed.TabTitleAdapter;
import androidx.viewbinding.ViewBinding;
import unnamed.ViewBindingUtils;
import unnamed.ViewClickDispatcher;
import unnamed.ViewCompatTags;

/**
 * me fans
 */
public final class FansActivity extends BaseActivity {

    public static final int DEFAULT_VALUE = 0;

    @Override
    public final ViewBinding getViewBinding(LayoutInflater layoutInflater) {
        View view = layoutInflater.inflate(R.layout.activity_fans, null, false);
        // missingId tracks the id being looked up, so the failure message names the first absent
        // view, such as R.id.viewPager2 if only the pager is missing.
        int missingId = R.id.ivBack;
        ImageView ivBack = (ImageView) ViewBindingUtils.findChildViewById(R.id.ivBack, view);
        if (ivBack != null) {
            missingId = R.id.magicIndicator;
            MagicIndicator magicIndicator = (MagicIndicator) ViewBindingUtils.findChildViewById(R.id.magicIndicator, view);
            if (magicIndicator != null) {
                missingId = R.id.viewPager2;
                ViewPager2 viewPager2 = (ViewPager2) ViewBindingUtils.findChildViewById(R.id.viewPager2, view);
                if (viewPager2 != null) {
                    return new FansBinding((LinearLayout) view, ivBack, magicIndicator, viewPager2);
                }
            }
        }
        // Reports the first required view that is absent from the layout
        InsetHeightListener.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        return null;
    }

    @Override
    public final void initData(Bundle savedInstanceState) {
        // userId is null when the extra is absent, and it is passed unchanged to all three
        // fragments.
        String userId = getIntent().getStringExtra("userId");
        // position defaults to 1, the second page (follow), and is a page index from 0 to 2 that
        // matches the fragment order and the tab titles.
        int intExtra = getIntent().getIntExtra("position", 1);
        StringBuilder s = new StringBuilder("initData: position = ");
        s.append(intExtra);
        String string = s.toString();
        ArrayList arrayList = LogTags.tags;
        Logger3.i("FansActivity", string);
        ((FansBinding) getBinding()).viewPager2.setAdapter(new DiscoverPagerAdapter(this,
                CollectionUtils.listOf(new FansFragment[]{FansFragment.newInstance(0, userId),
                        FansFragment.newInstance(1, userId), FansFragment.newInstance(2, userId)})));
        ((FansBinding) getBinding()).viewPager2.setCurrentItem(intExtra, false);
        // setCurrentItem with smoothScroll false jumps straight to the page, and the indicator is
        // then moved to the same index separately.
        View indicatorView = ((FansBinding) getBinding()).magicIndicator;
        WeakHashMap weakHashMap = ViewCompatTags.tagMap;
        // Move the indicator to the start page once it has been laid out
        if (!(indicatorView.isLaidOut()) || indicatorView.isLayoutRequested()) {
            // If no layout has happened yet or one is pending, the start position is handed to a
            // layout listener to apply later; otherwise it is applied at once in the else branch.
            indicatorView.addOnLayoutChangeListener(new IndicatorLayoutChangeListener(this, intExtra, (byte) 1));
        } else {
            ((FansBinding) getBinding()).magicIndicator.onPageSelected(intExtra);
            ((FansBinding) getBinding()).magicIndicator.onPageScrolled(0.0F, intExtra);
        }
    }

    @Override public final void initListener() {
        AppCommonUtils.setScaleClickListener(((FansBinding) getBinding()).ivBack, 0.6F, new ViewClickDispatcher(this, (byte) 15));
    }

    @Override
    public final void initView() {
        View childAt = ((FansBinding) getBinding()).viewPager2.getChildAt(0);
        // ViewPager2 keeps its pages in an internal RecyclerView as its first child, and mode 2 is
        // OVER_SCROLL_NEVER, which turns off the edge glow.
        if (childAt instanceof RecyclerView) {
            ((RecyclerView) childAt).setOverScrollMode(2);
        }
        String[] strArr = { getString(R.string.user_mutuals),
                getString(R.string.user_follow), getString(R.string.user_fans) };
        ArrayList titles = CollectionUtils.arrayListOf(strArr);
        MagicIndicatorNavigator magicIndicatorNavigator = new MagicIndicatorNavigator(this);
        magicIndicatorNavigator.setAdapter(new TabTitleAdapter(titles, this, (byte) 2));
        ViewPager2 viewPager2 = ((FansBinding) getBinding()).viewPager2;
        ((FansBinding) getBinding()).magicIndicator.bindNavigator(magicIndicatorNavigator, viewPager2);
        Resources system = Resources.getSystem();
        // Spacing is 10dp converted to pixels with the system display metrics and rounded half up:
        // at density 2.625 that is 26.25 + 0.5 = 26.75, cast to 26 px.
        magicIndicatorNavigator.setItemSpacing(
                (int) (TypedValue.applyDimension(1, 10.0F, system.getDisplayMetrics()) + 0.5f));
    }
}
