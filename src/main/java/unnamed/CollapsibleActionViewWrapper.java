/*
 * Wraps a view implementing the platform CollapsibleActionView in a FrameLayout so the AppCompat
 * interface can drive it, forwarding expand and collapse calls to that view.
 */
package unnamed;

import android.view.CollapsibleActionView;
import android.view.View;
import android.widget.FrameLayout;

public final class CollapsibleActionViewWrapper extends FrameLayout implements androidx.appcompat.view.CollapsibleActionView {
    public final CollapsibleActionView collapsibleView;

    public CollapsibleActionViewWrapper(View view) {
        super(view.getContext());
        // A view lacking that interface fails this cast before it is added.
        this.collapsibleView = (CollapsibleActionView) view;
        addView(view);
    }

    @Override
    public void onActionViewExpanded() {
        this.collapsibleView.onActionViewExpanded();
    }

    @Override
    public void onActionViewCollapsed() {
        this.collapsibleView.onActionViewCollapsed();
    }
}
