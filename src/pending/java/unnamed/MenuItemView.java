package unnamed;

/**
 * Views bound to a MenuItemData, set and read back through these accessors.
 */
public interface MenuItemView {
    void setItemData(MenuItemData menuItemData);

    MenuItemData getItemData();
}
