/*
 * Forwards menu-item expand and collapse events to the wrapped listener. Each item is first passed
 * through the ViewDecorator's wrapMenuItem, so the listener receives that result instead of the
 * raw item. The listener's return value is passed back unchanged.
 */
package unnamed;

import android.view.MenuItem;

public final class ExpandListenerWrapper
        implements MenuItem.OnActionExpandListener {
    public final ViewDecorator wrapper;
    public final MenuItem.OnActionExpandListener listener;

    public ExpandListenerWrapper(ViewDecorator wrapper,
                                 MenuItem.OnActionExpandListener listener) {
        this.wrapper = wrapper;
        this.listener = listener;
    }

    @Override
    public final boolean onMenuItemActionCollapse(MenuItem item) {
        item = wrapper.wrapMenuItem(item);
        return listener.onMenuItemActionCollapse(item);
    }

    @Override
    public final boolean onMenuItemActionExpand(MenuItem item) {
        item = wrapper.wrapMenuItem(item);
        return listener.onMenuItemActionExpand(item);
    }
}
