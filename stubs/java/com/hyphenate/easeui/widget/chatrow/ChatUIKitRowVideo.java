// Stand-in for the chat UI kit (com.hyphenate.easeui): a video message row (a thumbnail with a play mark
// and the length). Own code.
package com.hyphenate.easeui.widget.chatrow;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import kotlin.Unit;

public class ChatUIKitRowVideo extends ChatUIKitRow {
    private ImageView thumbnailView;
    private ImageView playView;
    private TextView lengthView;
    private TextView sizeView;
    private FrameLayout container;

    public ChatUIKitRowVideo(Context context, boolean isSender) {
        super(context, isSender);
    }

    @Override
    protected void onInflateView(FrameLayout bubble) {
        container = new FrameLayout(getContext());
        thumbnailView = new ImageView(getContext());
        thumbnailView.setImageResource(android.R.drawable.ic_menu_gallery);
        playView = new ImageView(getContext());
        playView.setImageResource(android.R.drawable.ic_media_play);
        lengthView = new TextView(getContext());
        sizeView = new TextView(getContext());
        container.addView(thumbnailView, new FrameLayout.LayoutParams(dp(120), dp(120)));
        container.addView(playView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        container.addView(lengthView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        container.addView(sizeView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.START));
        bubble.addView(container);
    }

    @Override
    protected void onSetUpView() {
        // This stub only clears the length text and loads nothing into the thumbnail or size
        // views, unlike the kit's video row, which fills the length and size from the message's
        // video body and loads its thumbnail.
        C(this).setText("");
    }

    // Accessors of the row's parts.
    public static ImageView B(ChatUIKitRowVideo row) {
        return row.playView;
    }

    public static TextView C(ChatUIKitRowVideo row) {
        return row.lengthView;
    }

    public static TextView D(ChatUIKitRowVideo row) {
        return row.sizeView;
    }

    /** The thumbnail could not be loaded: shows the placeholder. */
    public static Object E(ChatUIKitRowVideo row, Throwable error) {
        row.thumbnailView.setImageResource(android.R.drawable.ic_menu_gallery);
        return Unit.INSTANCE;
    }

    public static FrameLayout F(ChatUIKitRowVideo row) {
        return row.container;
    }

    public static ImageView G(ChatUIKitRowVideo row) {
        return row.thumbnailView;
    }
}
