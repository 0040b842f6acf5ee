package unnamed;

import android.view.View;
import android.view.ViewParent;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function0;

/**
 * Re-runs a sizing check on every layout pass of a list (and of its parent) until the check
 * reports it is done; then it stops listening.
 */
public final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final Function0<?> condition;
    public final RecyclerView recycler;

    public LayoutListener(Function0<?> condition, RecyclerView recycler) {
        this.condition = condition;
        this.recycler = recycler;
    }

    @Override
    public void onGlobalLayout() {
        if (!Boolean.TRUE.equals(condition.invoke())) {
            return;
        }
        recycler.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        ViewParent parent = recycler.getParent();
        if (parent instanceof View) {
            ((View) parent).getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    }
}
