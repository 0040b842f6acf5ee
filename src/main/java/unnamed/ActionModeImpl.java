/*
 * Adapts an appcompat ActionMode onto an ActionBarContextView: title, subtitle, the title-optional
 * hint and the custom view are written to and read from that view, while menu selection,
 * invalidation and finishing are forwarded to the ActionMode.Callback. The public fields have no
 * defaults, so whoever creates the mode must set them before any method runs. context resolves
 * string resources, contextView holds the visible state, and menu is handed to the callback on
 * each prepare.
 */
package unnamed;

import android.content.Context;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.view.ActionMode;
import androidx.appcompat.view.SupportMenuInflater;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.ActionBarContextView;

import java.lang.ref.WeakReference;

public final class ActionModeImpl extends ActionMode implements MenuActionListener {
    public Context context;
    public ActionBarContextView contextView;
    public ActionMode.Callback callback;
    public boolean finished;
    public MenuBuilder menu;
    public WeakReference customViewRef;

    @Override
    public final void finish() {
        // finished makes finish idempotent, so onDestroyActionMode runs once and later calls do
        // nothing.
        if (!finished) {
            finished = true;
            callback.onDestroyActionMode(this);
        }
    }

    @Override
    public final View getCustomView() {
        // The custom view is held only weakly, so this returns null when none was set or the view
        // has been collected.
        WeakReference weakReference = customViewRef;
        if (weakReference != null) {
            return (View) weakReference.get();
        }
        return null;
    }

    @Override
    public final MenuBuilder getMenu() {
        return menu;
    }

    @Override
    public final boolean onMenuItemSelected(MenuBuilder menuBuilder, MenuItem item) {
        return callback.onActionItemClicked(this, item);
    }

    @Override
    public final MenuInflater getMenuInflater() {
        // A fresh inflater is built on each call from contextView's context, not from the context
        // field.
        return new SupportMenuInflater(contextView.getContext());
    }

    @Override
    public final CharSequence getSubtitle() {
        return contextView.getSubtitle();
    }

    @Override
    public final CharSequence getTitle() {
        return contextView.getTitle();
    }

    @Override
    public final void invalidate() {
        // Invalidation reruns onPrepareActionMode on the same menu so the callback can update its
        // items.
        callback.onPrepareActionMode(this, menu);
    }

    @Override
    public final boolean isTitleOptional() {
        return contextView.isTitleOptional();
    }

    @Override
    public final void setCustomView(View view) {
        contextView.setCustomView(view);
        // Passing null also drops the stored reference, so getCustomView then reports null.
        customViewRef = view != null ? new WeakReference(view) : null;
    }

    @Override
    public final void setSubtitle(int resId) {
        // Resource ids are resolved through the context field and routed to the CharSequence
        // overload.
        setSubtitle(context.getString(resId));
    }

    @Override
    public final void setSubtitle(CharSequence subtitle) {
        contextView.setSubtitle(subtitle);
    }

    @Override
    public final void setTitle(int resId) {
        setTitle(context.getString(resId));
    }

    @Override
    public final void setTitle(CharSequence title) {
        contextView.setTitle(title);
    }

    @Override
    public final void setTitleOptionalHint(boolean titleOptional) {
        // Both the base class flag and the view's own flag are updated so the two agree.
        super.setTitleOptionalHint(titleOptional);
        contextView.setTitleOptional(titleOptional);
    }

    @Override
    public final void onMenuModeChanged(MenuBuilder menu) {
        // When the menu changes mode, the callback prepares it again and then any open overflow
        // popup is closed.
        invalidate();
        contextView.hideOverflowMenu();
    }
}
