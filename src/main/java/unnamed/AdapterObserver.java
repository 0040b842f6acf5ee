package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Load state listener of ViewerAdapter. The first state it gets is the one already present when
 * it is registered and is ignored; the next one follows the first load, so state restoration is
 * allowed then (unless a caller chose a policy) and the listener removes itself.
 */
public final class AdapterObserver implements Function1<Object, Unit> {
    public final ViewerAdapter adapter;
    public boolean ignoreNextEvent = true;

    public AdapterObserver(ViewerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public Unit invoke(Object loadStates) {
        if (this.ignoreNextEvent) {
            this.ignoreNextEvent = false;
            return Unit.INSTANCE;
        }
        ViewerAdapter adapter = this.adapter;
        if (!adapter.restorationPolicySet
                && adapter.getStateRestorationPolicy() == RecyclerView.Adapter.StateRestorationPolicy.PREVENT) {
            adapter.setStateRestorationPolicy(RecyclerView.Adapter.StateRestorationPolicy.ALLOW);
        }
        adapter.pagingController.listeners.remove(this);
        return Unit.INSTANCE;
    }
}
