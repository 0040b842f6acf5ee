/*
 * Responds only to ON_DESTROY, and ignores every other lifecycle event. On that event it
 * unregisters itself, resets a static flag, cancels the pending runnable on the holder's item view
 * and ends transitions there.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.TransitionManager;

/**
 * Lifecycle observer shared by two screens; both kinds stop observing the owner's lifecycle on
 * destroy, kind 0 clears ExamPaperNavigator.transitionRunning and any other kind ArgbEvaluator2.active.
 * callback is the very runnable posted on the holder's itemView, so removeCallbacks finds it.
 */
public final class DestroyCallbackObserver implements ResultListener {

    public final LifecycleOwner owner;
    public final RecyclerView.ViewHolder holder;
    public final Runnable callback;
    /**
     * Any value other than 0 takes the default branch.
     */
    public final byte kind;

    public DestroyCallbackObserver(LifecycleOwner owner, RecyclerView.ViewHolder holder, Runnable callback, byte kind) {
        this.kind = kind;
        this.owner = owner;
        this.holder = holder;
        this.callback = callback;
    }

    @Override
    public final void onResult(LifecycleOwner owner, Lifecycle.Event event) {
        // Both branches run the same teardown steps. kind only decides which static flag is
        // cleared.
        switch (this.kind) {
            case 0:
                if (event == Lifecycle.Event.ON_DESTROY) {
                    // Unregistering first means this observer gets no further events from the
                    // owner after teardown.
                    this.owner.getLifecycle().removeObserver(this);
                    ExamPaperNavigator.transitionRunning = false;
                    View itemView = this.holder.itemView;
                    itemView.removeCallbacks(this.callback);
                    View itemView2 = this.holder.itemView;
                    // itemView must be a ViewGroup, or this cast throws ClassCastException.
                    TransitionManager.endTransitions((ViewGroup) itemView2);
                }
                break;
            default:
                if (event == Lifecycle.Event.ON_DESTROY) {
                    this.owner.getLifecycle().removeObserver(this);
                    ArgbEvaluator2.active = false;
                    View itemView = this.holder.itemView;
                    itemView.removeCallbacks(this.callback);
                    View itemView2 = this.holder.itemView;
                    TransitionManager.endTransitions((ViewGroup) itemView2);
                }
                break;
        }
    }
}
