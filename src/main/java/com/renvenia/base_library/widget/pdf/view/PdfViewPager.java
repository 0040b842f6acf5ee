package com.renvenia.base_library.widget.pdf.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * Pager of PDF pages whose swiping can be switched off (a locked paper shows only its first
 * page). Zoomed pages keep the touch for panning; the pager takes it only at the page edge.
 */
public class PdfViewPager extends ViewPager {
    private boolean swipeEnabled = true;

    public PdfViewPager(Context context) {
        this(context, null);
    }

    public PdfViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSwipeEnabled(boolean enabled) {
        swipeEnabled = enabled;
    }

    public boolean isSwipeEnabled() {
        return swipeEnabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!swipeEnabled) {
            return false;
        }
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // A pointer index can go stale while a page is pinched; the event is dropped.
            return false;
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return swipeEnabled && super.onTouchEvent(ev);
    }
}
