package unnamed;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * The views of a screen part or list item held by role: tertiary is the root, primary, secondary
 * and quaternary are the child views the part works with (for the image viewer: background,
 * overlay and pager). kind tells the layouts apart; flag is kept for the callers that pass it.
 */
public final class MultiRoleHolder implements ViewBinding {
    public final View tertiary;
    public final View primary;
    public final View secondary;
    public final View quaternary;
    public final byte kind;
    public final boolean flag;

    public MultiRoleHolder(View root, View primary, View secondary, View quaternary, byte kind, boolean flag) {
        this.tertiary = root;
        this.primary = primary;
        this.secondary = secondary;
        this.quaternary = quaternary;
        this.kind = kind;
        this.flag = flag;
    }

    @Override
    public View getRoot() {
        return tertiary;
    }
}
