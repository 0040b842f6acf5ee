package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function0;

/**
 * Lifecycle observer shared by two screens; kind 0 expects the owner to be an
 * androidx.fragment.app.g, any other kind uses the owner's lifecycle directly.
 */
public final class DestroyCallbackObserver implements ResultListener {

    public final LifecycleHost owner;
    public final RecyclerView.ViewHolder holder;
    public final Function0 callback;
    public final byte kind;

    public DestroyCallbackObserver(LifecycleHost owner, RecyclerView.ViewHolder holder, Function0 callback, byte kind) {
        this.kind = kind;
        this.owner = owner;
        this.holder = holder;
        this.callback = callback;
    }

    @Override
    public final void onResult(LifecycleHost owner, LifecycleEvent event) {
        switch (this.kind) {
            case 0:
                if (event == LifecycleEvent.ON_DESTROY) {
                    ((androidx.fragment.app.g) this.owner).getLifecycle().removeObserver(this);
                    // Clears the static flag once the host is destroyed.
                    ExamPaperNavigator.active = false;
                    View itemView = this.holder.itemView;
                    itemView.removeCallbacks(new FunctionRunnable((TaggedFunction) this.callback, (byte) 1));
                    View itemView2 = this.holder.itemView;
                    // The holder's itemView must be a ViewGroup or this cast throws.
                    ViewGroupHelper.release((ViewGroup) itemView2);
                }
                break;
            default:
                if (event == LifecycleEvent.ON_DESTROY) {
                    this.owner.getLifecycle().removeObserver(this);
                    ArgbEvaluator2.active = false;
                    View itemView = this.holder.itemView;
                    itemView.removeCallbacks(new InvokeRunnable((ActivityTask) this.callback, (byte) 1));
                    View itemView2 = this.holder.itemView;
                    ViewGroupHelper.release((ViewGroup) itemView2);
                }
                break;
        }
    }
}
