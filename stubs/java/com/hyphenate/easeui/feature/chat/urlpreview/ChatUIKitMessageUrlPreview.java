// Stand-in for the chat UI kit (com.hyphenate.easeui): the link preview under a text message (title,
// description, site, image). Nothing is fetched here; the view shows what it is given. Own code.
package com.hyphenate.easeui.feature.chat.urlpreview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

public class ChatUIKitMessageUrlPreview extends LinearLayout {
    private final TextView titleView;
    private final TextView descriptionView;
    private final TextView siteView;
    private final ImageView imageView;
    private Map<String, String[]> cache;
    String title;
    String description;

    public ChatUIKitMessageUrlPreview(Context context) {
        this(context, null);
    }

    public ChatUIKitMessageUrlPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        titleView = i(this);
        descriptionView = j(this);
        siteView = k(this);
        imageView = l(this);
        addView(titleView);
        addView(descriptionView);
        addView(siteView);
        addView(imageView);
        setVisibility(GONE);
    }

    /** Shows the preview of the url (kept for the next time the same url comes up). */
    public void showPreview(String url, String title, String description) {
        if (cache == null) cache = m(this);
        cache.put(n(this) + url, new String[]{title, description});
        this.title = title;
        this.description = description;
        siteView.setText(url);
        post(() -> ChatUIKitMessageUrlPreview$checkPreview$1$2$1$2.a(this));
    }

    void apply() {
        titleView.setText(title == null ? "" : title);
        descriptionView.setText(description == null ? "" : description);
        setVisibility(title == null && description == null ? GONE : VISIBLE);
    }

    // Initialisers of the parts: title, description, site, image, the preview cache and its key prefix.
    public static TextView i(ChatUIKitMessageUrlPreview preview) {
        return new TextView(preview.getContext());
    }

    public static TextView j(ChatUIKitMessageUrlPreview preview) {
        return new TextView(preview.getContext());
    }

    public static TextView k(ChatUIKitMessageUrlPreview preview) {
        return new TextView(preview.getContext());
    }

    public static ImageView l(ChatUIKitMessageUrlPreview preview) {
        return new ImageView(preview.getContext());
    }

    public static Map<String, String[]> m(ChatUIKitMessageUrlPreview preview) {
        return new HashMap<>();
    }

    public static String n(ChatUIKitMessageUrlPreview preview) {
        return "url_preview:";
    }
}
