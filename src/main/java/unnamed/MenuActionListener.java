/*
 * Callbacks from a MenuBuilder: one reports a selected item and returns a boolean, the other
 * reports a mode change.
 */
package unnamed;

import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuBuilder;

public interface MenuActionListener {

    public abstract boolean onMenuItemSelected(MenuBuilder menuBuilder, MenuItem menuItem);

    public abstract void onMenuModeChanged(MenuBuilder menuBuilder);
}
