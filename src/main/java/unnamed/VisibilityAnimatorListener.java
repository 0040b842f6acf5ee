/*
 * Animation listener for a toolbar's view group. It makes the group visible when an animation
 * starts and applies the requested visibility when it ends, unless the animation was cancelled.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.widget.ToolbarWidgetWrapper;
import androidx.core.view.ViewPropertyAnimatorListenerAdapter;

public final class VisibilityAnimatorListener extends ViewPropertyAnimatorListenerAdapter {
    public final ToolbarWidgetWrapper holder;
    public final byte visibility;
    public boolean cancelled;

    public VisibilityAnimatorListener(ToolbarWidgetWrapper toolbarWrapper, int i) {
        this.holder = toolbarWrapper;
        // Narrowed to a byte; the View constants 0, 4 and 8 fit unchanged.
        this.visibility = (byte) i;
        this.cancelled = false;
    }

    @Override
    public final void onAnimationCancel(View view) {
        this.cancelled = true;
    }

    @Override
    public final void onAnimationStart(View view) {
        this.holder.getViewGroup().setVisibility(0);
    }

    @Override
    public final void onAnimationEnd(View view) {
        // After a cancel, the group stays visible, since only onAnimationStart's change applies.
        if (!this.cancelled) {
            this.holder.getViewGroup().setVisibility(this.visibility);
        }
    }
}
