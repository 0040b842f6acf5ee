package unnamed;

import android.view.View;

import androidx.core.view.ContentInfoCompat;
import androidx.core.view.ViewCompat;

import java.util.WeakHashMap;

/**
 * View compat state and calls used across the app. The map fields are one shared weak map of
 * per-view data (reading any of them also makes sure this class is initialised); the methods
 * forward to ViewCompat.
 */
public abstract class ViewCompatTags {
    public static final WeakHashMap tagMap = new WeakHashMap();
    public static final WeakHashMap map = tagMap;
    public static final WeakHashMap tagsMap = tagMap;
    public static final WeakHashMap registry = tagMap;
    public static final WeakHashMap viewMap = tagMap;
    public static final WeakHashMap keyedTags = tagMap;
    public static final WeakHashMap propertyAnimators = tagMap;

    /**
     * Offers content to the view's receivers. Returns what was not consumed, or null.
     */
    public static ContentInfoCompat performReceiveContent(View view, ContentInfoCompat content) {
        return ViewCompat.performReceiveContent(view, content);
    }

    public static void setPaneTitle(View view, CharSequence title) {
        ViewCompat.setAccessibilityPaneTitle(view, title);
    }
}
