/*
 * Receives a menu builder through a single change callback.
 */
package unnamed;

import androidx.appcompat.view.menu.MenuBuilder;

public interface MenuCallback {

    void onMenuChanged(MenuBuilder menu);

}
