// Stand-in for the image viewer library (com.github.iielse.imageviewer), not served on Maven
// Central: own code written from the app's calls. Root of the viewer; while its owner says so
// (for example during the open / close animation) it keeps touches from the pages.
package com.github.iielse.imageviewer.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class InterceptLayout extends FrameLayout {
    private boolean intercepting;

    public InterceptLayout(Context context) {
        this(context, null);
    }

    public InterceptLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIntercepting(boolean intercept) {
        intercepting = intercept;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return intercepting || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return intercepting || super.onTouchEvent(event);
    }
}
