/*
 * Adapts item touch events to an optional TouchCallbackDelegate. Each callback forwards to the
 * delegate when one was supplied and otherwise does nothing, except onClearView, which writes the
 * stored index to the static Checks2.clearedIndex. onFlagChanged only checks that its holder is
 * non-null.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class DelegatingTouchCallback implements ItemTouchCallbackListener {
    public final TouchCallbackDelegate delegate;
    public final int index;

    public DelegatingTouchCallback(TouchCallbackDelegate touchCallbackDelegate, int i) {
        this.delegate = touchCallbackDelegate;
        this.index = i;
    }

    @Override
    public final void onSelected(RecyclerView.ViewHolder viewHolder, int i) {
        TouchCallbackDelegate touchCallbackDelegate = this.delegate;
        if (touchCallbackDelegate != null) {
            touchCallbackDelegate.onSelected(viewHolder, i);
        }
    }

    @Override
    public final void onMoved(RecyclerView.ViewHolder viewHolder, View view, float f) {
        // getClass() on the view throws NullPointerException for a null view before anything is
        // forwarded.
        view.getClass();
        TouchCallbackDelegate touchCallbackDelegate = this.delegate;
        if (touchCallbackDelegate != null) {
            touchCallbackDelegate.onMoved(viewHolder, view, f);
        }
    }

    @Override
    public final void onMovedBack(RecyclerView.ViewHolder viewHolder, View view, float f) {
        view.getClass();
        TouchCallbackDelegate touchCallbackDelegate = this.delegate;
        if (touchCallbackDelegate != null) {
            touchCallbackDelegate.onMovedBack(viewHolder, view, f);
        }
    }

    @Override
    public final void onClearView(RecyclerView.ViewHolder viewHolder, View view) {
        view.getClass();
        TouchCallbackDelegate touchCallbackDelegate = this.delegate;
        if (touchCallbackDelegate != null) {
            touchCallbackDelegate.onClearView(viewHolder, view);
        } else {
            // Without a delegate, clearing a view writes this callback's index into shared static
            // state and overwrites any value set earlier by another callback.
            Checks2.clearedIndex = this.index;
        }
    }

    @Override
    public final void onFlagChanged(RecyclerView.ViewHolder viewHolder, int i) {
        viewHolder.getClass();
    }
}
