/*
 * Predicate over menu items; accept decides for each item whether it passes.
 */
package unnamed;

import androidx.appcompat.view.menu.MenuItemImpl;

public interface MenuItemFilter {
   boolean accept(MenuItemImpl item);
}
