/*
 * Frame container that holds one tab navigator. setNavigator swaps the child view and builds the
 * tabs, and setCurrentTab forwards a selection to that same navigator. Both methods cast the
 * shared navigator field to TacNavigator, so a navigator of any other type fails with
 * ClassCastException.
 */
package com.renvenia.base_library.widget.tablayout.tac;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;

import unnamed.LogTags;
import unnamed.LogUtils;
import unnamed.TabHost;
import unnamed.TacNavigator;

public final class TacLayout extends FrameLayout {

    public TabHost navigator;

    public TacLayout(Context context) {
        super(context);
    }

    public TacLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TabHost getNavigator() {
        return navigator;
    }

    /**
     * Always logs the index; when no navigator is set, logging is all that happens.
     */
    public void setCurrentTab(int index) {
        ArrayList tags = LogTags.TAGS;
        LogUtils.logValue(index, "setCurrentTab index: ", "TacLayout");
        if (navigator != null) {
            ((TacNavigator) navigator).selectTab(index);
        }
    }

    public void setNavigator(TabHost navigator) {
        // Setting the same instance again does nothing, so tabs are not rebuilt; setting null
        // clears the children.
        if (this.navigator != navigator) {
            this.navigator = navigator;
            removeAllViews();
            if (this.navigator instanceof ViewGroup) {
                // -1 is MATCH_PARENT for width and height, so the navigator fills this layout; a
                // navigator that is not a ViewGroup is stored but not added or built.
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -1);
                addView((ViewGroup) this.navigator, params);
                if (this.navigator != null) {
                    ((TacNavigator) this.navigator).buildTabs();
                }
            }
        }
    }
}
