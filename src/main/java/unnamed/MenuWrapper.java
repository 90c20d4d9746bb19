/*
 * Maps framework menu items and sub menus to wrapper objects, creating one wrapper per
 * support-library instance and reusing it from a lazily created cache. Plain framework objects
 * pass through unwrapped. The remove and clear methods drop cache entries, so later wrap calls
 * build fresh wrappers.
 */
package unnamed;

import android.content.Context;
import android.view.MenuItem;
import android.view.SubMenu;

public abstract class MenuWrapper {
    public final Context context;
    // These maps cache the wrappers created for framework menu items and sub menus.
    public ArrayMap<SupportMenuItem, MenuItem> menuItemCache;
    public ArrayMap<SupportSubMenu, SubMenu> subMenuCache;

    public MenuWrapper(Context context) {
        this.context = context;
    }

    /**
     * @param menuItem the framework-supplied menu item.
     */
    public final MenuItem wrapMenuItem(MenuItem menuItem) {
        if (menuItem instanceof SupportMenuItem) {
            SupportMenuItem sMenuItem = (SupportMenuItem) menuItem;
            // The caches are created on first use, so the remove and clear methods must tolerate a
            // null map.
            if (menuItemCache == null) {
                menuItemCache = new ArrayMap<>();
            }

            MenuItem wrappedMenuItem = menuItemCache.get(menuItem);
            // A cache hit returns the same wrapper for the same item, keeping wrapper identity
            // stable across calls.
            if (wrappedMenuItem == null) {
                wrappedMenuItem = new MenuItemWrapper(context, sMenuItem);
                menuItemCache.put(sMenuItem, wrappedMenuItem);
            }
            return wrappedMenuItem;
        }
        return menuItem;
    }

    /**
     * @param subMenu the framework-supplied sub menu.
     */
    public final SubMenu wrapSubMenu(SubMenu subMenu) {
        if (subMenu instanceof SupportSubMenu) {
            SupportSubMenu sSubMenu = (SupportSubMenu) subMenu;
            if (subMenuCache == null) {
                subMenuCache = new ArrayMap<>();
            }
            SubMenu wrappedSubMenu = subMenuCache.get(sSubMenu);
            if (wrappedSubMenu == null) {
                wrappedSubMenu = new SubMenuWrapper(context, sSubMenu);
                subMenuCache.put(sSubMenu, wrappedSubMenu);
            }
            return wrappedSubMenu;
        }
        return subMenu;
    }

    /**
     * The maps are emptied but kept, so later wraps reuse them.
     */
    public final void clearCaches() {
        if (menuItemCache != null) {
            menuItemCache.clear();
        }
        if (subMenuCache != null) {
            subMenuCache.clear();
        }
    }

    public final void removeGroup(int groupId) {
        if (menuItemCache == null) {
            return;
        }

        for (int i = 0; i < menuItemCache.size(); i++) {
            int curGroupId = menuItemCache.keyAt(i).getGroupId();
            if (curGroupId == groupId) {
                menuItemCache.removeAt(i);
                // Stepping i back rechecks the slot that removeAt just filled with the following
                // entry, so adjacent matches in the same group are all removed.
                i--;
            }
        }
    }

    public final void removeItem(int itemId) {
        if (menuItemCache == null) {
            return;
        }

        for (int i = 0; i < menuItemCache.size(); i++) {
            int curItemId = menuItemCache.keyAt(i).getItemId();
            if (curItemId == itemId) {
                menuItemCache.removeAt(i);
                // Only the first entry with a matching item id is removed.
                break;
            }
        }
    }
}
