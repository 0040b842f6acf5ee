/*
 * Implements DialogListenerB with callbacks that do nothing. The getClass calls only raise a
 * NullPointerException when view or parent is null, and onPageSelected does not even check
 * that.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class NoOpCallback2 implements DialogListenerB {
    @Override
    public final void onSlideFinished(RecyclerView.ViewHolder parent, View view) {
        view.getClass();
    }

    @Override
    public final void onSlideStart(RecyclerView.ViewHolder parent, View view, float f) {
        view.getClass();
    }

    @Override
    public final void onSlideProgress(RecyclerView.ViewHolder parent, View view, float f) {
        view.getClass();
    }

    @Override
    public final void onScrollStateChanged(RecyclerView.ViewHolder parent, int i) {
        parent.getClass();
    }

    @Override
    public final void onPageSelected(RecyclerView.ViewHolder parent, int i) {
    }
}
