/*
 * Declares the four action-mode callbacks (create, prepare, item click, destroy), with creation
 * receiving the concrete MenuBuilder rather than the Menu interface used when preparing.
 */
package unnamed;

import androidx.appcompat.view.ActionMode;
import androidx.appcompat.view.menu.MenuBuilder;

import android.view.Menu;
import android.view.MenuItem;

public interface ActionModeCallback {
    boolean onActionItemClicked(ActionMode mode, MenuItem item);

    void onDestroyActionMode(ActionMode mode);

    boolean onCreateActionMode(ActionMode mode, MenuBuilder menuBuilder);

    boolean onPrepareActionMode(ActionMode mode, Menu menu);
}
