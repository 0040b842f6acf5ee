/*
 * Error-state page: a vertical, centred LinearLayout that inflates its content layout into itself
 * and keeps the tvError text view as its tip. start and stop do nothing, and setTip replaces the
 * text only when the input is non-empty. LoadingLayout attaches its retry tap to the unwrapped
 * error page.
 */
package com.renvenia.base_library.widget.loadinglayout.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvenia.tac.R;

import unnamed.LoadingLayoutPage;

public final class DefaultErrorView extends LinearLayout implements LoadingLayoutPage {
    public final TextView tipView;

    public DefaultErrorView(Context context) {
        this(context,null,6);
    }

    public DefaultErrorView(Context context, AttributeSet attrs) {
        this(context,attrs,4);
    }

    public DefaultErrorView(Context context, AttributeSet attrs, int defStyle) {
        // The one-argument constructor passes 6, so bit 2 drops attrs; the two-argument one passes
        // 4 and keeps them. Orientation 1 is VERTICAL, and gravity 17 is CENTER.
        super(context, (defStyle & 2) != 0 ? null : attrs,0);
        setOrientation(1);
        setGravity(17);
        // Attaching to this view makes the inflated views children here; getClass then throws if
        // tvError is missing.
        LayoutInflater.from(context).inflate(R.layout.lib_loading_view_error_content,this, true);
        View findViewById = findViewById(R.id.tvError);
        findViewById.getClass();
        TextView textView = (TextView) findViewById;
        tipView = textView;
    }

    @Override
    public final void start() {
    }

    @Override
    public final void stop() {
    }

    @Override
    public void setTip(CharSequence tip) {
        // A null tip throws NullPointerException; an empty tip keeps the text already shown.
        tip.getClass();
        if (tip.length() > 0) {
            tipView.setText(tip);
        }
    }
}
