// Stand-in for the chat UI kit (com.hyphenate.easeui): the kit's title bar (toolbar with an icon, a
// title and a subtitle, layout uikit_widget_title_bar). Own code.
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.hyphenate.easeui.R;

public class ChatUIKitTitleBar extends FrameLayout {
    private Toolbar toolbar;

    public ChatUIKitTitleBar(Context context) {
        this(context, null);
    }

    public ChatUIKitTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.uikit_widget_title_bar, this, true);
    }

    public Toolbar getToolbar() {
        if (toolbar == null) {
            toolbar = a(this);
        }
        return toolbar;
    }

    public void setTitle(CharSequence title) {
        TextView tv = findViewById(R.id.tv_title);
        if (tv != null) tv.setText(title);
    }

    public CharSequence getTitle() {
        TextView tv = findViewById(R.id.tv_title);
        return tv == null ? null : tv.getText();
    }

    public void setSubtitle(CharSequence subtitle) {
        TextView tv = findViewById(R.id.tv_subtitle);
        if (tv != null) {
            tv.setText(subtitle);
            tv.setVisibility(subtitle == null || subtitle.length() == 0 ? GONE : VISIBLE);
        }
    }

    public ImageView getLogoView() {
        return findViewById(R.id.iv_icon);
    }

    public void setLogoClickListener(OnClickListener listener) {
        View icon = findViewById(R.id.rl_icon);
        if (icon != null) icon.setOnClickListener(listener);
    }

    public void setTitleClickListener(OnClickListener listener) {
        View title = findViewById(R.id.tv_title);
        if (title != null) title.setOnClickListener(listener);
    }

    /** Shows the back arrow; a click on it runs the listener. */
    public void setNavigationOnClickListener(OnClickListener listener) {
        Toolbar bar = getToolbar();
        if (bar == null) return;
        bar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        bar.setNavigationOnClickListener(listener);
    }

    /** Initialiser of the toolbar reference. */
    public static Toolbar a(ChatUIKitTitleBar bar) {
        return bar.findViewById(R.id.toolbar);
    }
}
