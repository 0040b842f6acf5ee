package unnamed;

import android.view.View;

import androidx.core.view.ViewCompat;

/**
 * Keeps a vertical offset for a view across layouts: after each layout the view is moved from
 * its laid-out top by offset.
 */
public final class ViewOffsetHelper {
    public final Object view;
    public int layoutTop;
    public int layoutLeft;
    public int offset;

    public ViewOffsetHelper(View view) {
        this.view = view;
    }

    /**
     * Re-applies the offset relative to the top recorded at layout.
     */
    public final void onViewLayout() {
        View view = (View) this.view;
        ViewCompat.offsetTopAndBottom(view, this.offset - (view.getTop() - this.layoutTop));
    }
}
