package unnamed;

import android.view.MenuItem;

/**
 * Receives item selections and mode changes from a MenuBuilder.
 */
public interface MenuActionListener {

    public abstract boolean onMenuItemSelected(MenuBuilder menuBuilder, MenuItem menuItem);

    public abstract void onMenuModeChanged(MenuBuilder menuBuilder);
}
