/*
 * Holds the three references the account menu's row handling needs, as untyped fields set once at
 * construction; it adds no behaviour of its own.
 */
package menus;

import listeners.MenuItemListener;

/**
 * Listener of the account menu rows: the screen that shows the menu (activity), its entries
 * (items, SettingItem titles) and the task runner that the "reload data" entry is given (runner).
 */
public final class AccountMenuState implements MenuItemListener {
    public final Object activity;
    public final Object items;
    public final Object runner;

    public AccountMenuState(Object activity, Object items, Object runner) {
        this.activity = activity;
        this.items = items;
        this.runner = runner;
    }
}
