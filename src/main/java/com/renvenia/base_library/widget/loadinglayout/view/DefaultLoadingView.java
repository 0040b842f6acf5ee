/*
 * Loading-state page that shows an animated drawable through the image loader while it is started.
 * start loads the drawable into the icon view, and stop clears it. Both return early when the
 * context is an Activity that is finishing or destroyed, and they log exceptions instead of
 * throwing them. Detaching from the window also calls stop. setTip replaces the tip text only for
 * non-empty input.
 */
package com.renvenia.base_library.widget.loadinglayout.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvenia.tac.R;

import java.util.ArrayList;

import unnamed.ImageLoadOptions;
import unnamed.LoadingLayoutPage;
import unnamed.LogTags;
import unnamed.Logger3;
import unnamed.ImageLoaders;
import unnamed.TacAccountManager;

public final class DefaultLoadingView extends LinearLayout implements LoadingLayoutPage {
    public final ImageView iconView;
    public final TextView tipView;

    public DefaultLoadingView(Context context) {
        this(context,null,6);
    }

    public DefaultLoadingView(Context context, AttributeSet attrs) {
        this(context,attrs,4);
    }

    public DefaultLoadingView(Context context, AttributeSet attrs, int defStyle) {
        // The one-argument constructor passes 6, so bit 2 drops attrs; the two-argument one passes
        // 4 and keeps them. Orientation 1 is VERTICAL, and gravity 17 is CENTER.
        super(context, (defStyle & 2) != 0 ? null : attrs,0);
        setOrientation(1);
        setGravity(17);
        LayoutInflater.from(context).inflate(R.layout.lib_loading_view_loading_content,this, true);
        // getClass throws if either ab_iv_loading or tv_loading is missing from the inflated
        // layout.
        View findViewById = findViewById(R.id.ab_iv_loading);
        findViewById.getClass();
        ImageView imageView = (ImageView) findViewById;
        iconView = imageView;
        View findViewById2 = findViewById(R.id.tv_loading);
        findViewById2.getClass();
        TextView textView = (TextView) findViewById2;
        tipView = textView;
    }

    @Override
    public final void start() {
        Context context = getContext();
        // The guard applies only when the context is itself an Activity; any other context goes
        // straight to loading.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
        }
        try {
            int i = R.drawable.gif_dialog_loading;
            ImageView imageView = iconView;
            imageView.getClass();
            Integer valueOf = i;
            // Options are passed to the loader as they are; the drawable resource id is boxed as
            // the load source.
            ImageLoadOptions imageLoadOptions = new ImageLoadOptions(null,null,null,null,false,false,false,false,true,200,0,0,true,null,null);
            ImageLoaders.getImageLoader(null).load(imageView, valueOf, imageLoadOptions);
        }catch (Exception e) {
            ArrayList arrayList = LogTags.tags;
            Logger3.error("DefaultLoadingView", e);
        }

    }

    @Override
    public final void stop() {
        // Follows the same Activity guard as start, so the icon is not cleared while the Activity
        // is finishing or destroyed.
        Context context = getContext();
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
        }
        try {
            ImageLoaders.clear(iconView);
        }catch (Exception e) {
            ArrayList arrayList = LogTags.tags;
            Logger3.error("DefaultLoadingView", e);
        }

    }

    /**
     * stop can run twice, once from LoadingLayout detaching and once here, so clearing has to work
     * on an icon that is already cleared.
     */
    @Override
    public final void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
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
