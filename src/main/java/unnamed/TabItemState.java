/*
 * Plain mutable holder for one tab's text, position, owning TabLayout, custom view and badge;
 * every field starts as null or 0 until a caller fills it.
 */
package unnamed;

import android.view.View;

import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.tabs.TabLayout;

public final class TabItemState {
    public CharSequence text;
    public int position;
    public TabLayout parent;
    public View customView;
    public BadgeDrawable badge;

    public TabItemState() {
    }
}
