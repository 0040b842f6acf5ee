/*
 * Implements DialogListenerB with callbacks that do nothing. The getClass calls only raise a
 * NullPointerException when view or parent is null, and onSelectedChanged does not even check
 * that.
 */
package unnamed;

import android.view.View;

public final class NoOpCallback2 implements DialogListenerB {
    @Override
    public final void clearView(androidx.recyclerview.widget.q parent, View view) {
        view.getClass();
    }

    @Override
    public final void onChildDraw(androidx.recyclerview.widget.q parent, View view, float f) {
        view.getClass();
    }

    @Override
    public final void onChildDrawOver(androidx.recyclerview.widget.q parent, View view, float f) {
        view.getClass();
    }

    @Override
    public final void onMoved(androidx.recyclerview.widget.q parent, int i) {
        parent.getClass();
    }

    @Override
    public final void onSelectedChanged(androidx.recyclerview.widget.q parent, int i) {
    }
}
