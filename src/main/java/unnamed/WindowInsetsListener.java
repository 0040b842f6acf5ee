/*
 * Callback that takes a clicked MenuItem and returns a boolean result.
 */
package unnamed;

import android.view.MenuItem;

public interface WindowInsetsListener {
    boolean onMenuItemClick(MenuItem menuItem);
}
