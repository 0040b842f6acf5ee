/*
 * Action-bar implementation backed by a Toolbar through a ToolbarWrapper. Window callbacks and
 * menu-item clicks are routed to the given CallbackWrapper and MenuCallback objects, title and
 * display options go through the wrapper, and menu refreshes are posted to the toolbar as a single
 * UpdateRunnable. ensureMenu installs a MenuBuilder and MenuCallback on the Toolbar the first time
 * a menu is needed, which performKeyShortcut relies on. Collapsing an expanded action view goes
 * through the Toolbar's ExpandedMenuPresenter.
 */
package unnamed;

import android.content.Context;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.Window;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;
import java.util.WeakHashMap;

public final class ToolbarDecorWrapper extends ActionBarDecorBase {
    public boolean menuPrepared;
    /**
     * Set once ensureMenu installs the menu objects and never reset, so they are installed once
     * per wrapper.
     */
    public boolean menuCreated;
    /**
     * Last value passed to setMenuVisibility.
     */
    public boolean menuVisible;
    public final ArrayList pendingActions = new ArrayList();

    /**
     * A single shared runnable, so postMenuUpdate can remove a pending post before reposting.
     */
    public final UpdateRunnable updateRunnable = new UpdateRunnable(this, (byte) 16);

    public final ToolbarWrapper toolbar;

    public final Window.Callback windowCallback;
    public final MenuCallback menuCallback;

    public ToolbarDecorWrapper(Toolbar toolbar, CharSequence charSequence, CallbackWrapper callbackWrapper) {
        this.toolbar = new ToolbarWrapper(toolbar, false);
        // A null callbackWrapper throws NullPointerException here, before the callback is stored.
        callbackWrapper.getClass();
        this.windowCallback = callbackWrapper;
        this.toolbar.windowCallback = callbackWrapper;
        // Menu-item clicks get their own MenuCallback; menuCallback holds a separate one and
        // ensureMenu creates a third.
        toolbar.setOnMenuItemClickListener(new MenuCallback(this));
        ToolbarWrapper toolbarWrapper = this.toolbar;
        // The initial title applies only while the wrapper has no title set, and reaches the
        // Toolbar only when display option bit 8 is on.
        boolean titleSet = toolbarWrapper.titleSet;
        if (!titleSet) {
            toolbarWrapper.title = charSequence;
            if ((toolbarWrapper.displayOptions & 8) != 0) {
                toolbar.setTitle(charSequence);
                if (titleSet) {
                    ViewCompatTags.setPaneTitle(toolbar.getRootView(), charSequence);
                }
            }
        }
        this.menuCallback = new MenuCallback(this);
    }

    @Override // unnamed.ActionBarDecorBase
    public final boolean canShowOverflowMenu() {
        ActionMenuView actionMenuView = this.toolbar.toolbar.a;
        if (actionMenuView != null) {
            OverflowMenuPresenter presenter = actionMenuView.t;
            return presenter != null && presenter.hideOverflowMenu();
        }
        return false;
    }

    @Override // unnamed.ActionBarDecorBase
    public final boolean hideOverflowMenu() {
        // Collapses the expanded action view and reports true when one is open; otherwise false.
        ExpandedMenuPresenter expandedPresenter = this.toolbar.toolbar.M;
        if (expandedPresenter != null) {
            ExpandableMenuItem item = expandedPresenter.currentExpandedItem;
            if (item != null) {
                item.collapseActionView();
                return true;
            }
        }
        return false;
    }

    @Override // unnamed.ActionBarDecorBase
    public final void setMenuVisibility(boolean visible) {
        // Repeat calls with an unchanged value return at once.
        if (visible == this.menuVisible) {
            return;
        }
        this.menuVisible = visible;
        ArrayList arrayList = this.pendingActions;
        if (arrayList.size() > 0) {
            arrayList.get(0).getClass();
            ThrowHelper.throwClassCast();
        }
    }

    @Override // unnamed.ActionBarDecorBase
    public final int getDisplayOptions() {
        return this.toolbar.displayOptions;
    }

    @Override // unnamed.ActionBarDecorBase
    public final Context getContext() {
        return this.toolbar.toolbar.getContext();
    }

    @Override // unnamed.ActionBarDecorBase
    public final boolean postMenuUpdate() {
        ToolbarWrapper toolbarWrapper = this.toolbar;
        Toolbar toolbar = toolbarWrapper.toolbar;
        UpdateRunnable updateRunnable = this.updateRunnable;
        // Removing before posting keeps at most one UpdateRunnable queued, so several calls within
        // a frame run it once on the next animation frame.
        toolbar.removeCallbacks(updateRunnable);
        Toolbar toolbar2 = toolbarWrapper.toolbar;
        WeakHashMap weakHashMap = ViewCompatTags.tagMap;
        toolbar2.postOnAnimation(updateRunnable);
        return true;
    }

    @Override // unnamed.ActionBarDecorBase
    public final void cancelPendingUpdate() {
        // Drops any queued UpdateRunnable, such as one posted by postMenuUpdate.
        this.toolbar.toolbar.removeCallbacks(this.updateRunnable);
    }

    @Override // unnamed.ActionBarDecorBase
    public final boolean performKeyShortcut(int keyCode, KeyEvent event) {
        // ensureMenu installs the menu on first use; a null menu means no shortcut is handled.
        Menu menuEnsureMenu = ensureMenu();
        if (menuEnsureMenu == null) {
            return false;
        }
        // Keyboard type 1 is KeyCharacterMap.NUMERIC; any other keyboard turns on qwerty mode so
        // shortcuts match alphabetic keys.
        menuEnsureMenu.setQwertyMode(KeyCharacterMap.load(event.getDeviceId()).getKeyboardType() != 1);
        return menuEnsureMenu.performShortcut(keyCode, event, 0);
    }

    @Override // unnamed.ActionBarDecorBase
    public final boolean handleKeyUp(KeyEvent event) {
        // Action 1 is KeyEvent.ACTION_UP; true is returned for every action, key-down included.
        if (event.getAction() == 1) {
            showOverflowMenu();
        }
        return true;
    }

    @Override // unnamed.ActionBarDecorBase
    public final boolean showOverflowMenu() {
        return this.toolbar.toolbar.v();
    }

    @Override // unnamed.ActionBarDecorBase
    public final void setDisplayHomeAsUp(boolean showHomeAsUp) {
        // Bit 4 is home-as-up: true sets it, false clears it, and masking with -5 keeps every
        // other bit, e.g. options 8 become 12 for true.
        int i = showHomeAsUp ? 4 : 0;
        ToolbarWrapper toolbarWrapper = this.toolbar;
        toolbarWrapper.setDisplayOptions(i & 4 | (toolbarWrapper.displayOptions & (-5)));
    }

    @Override // unnamed.ActionBarDecorBase
    public final void hideTitle() {
        ToolbarWrapper toolbarWrapper = this.toolbar;
        // -9 is ~8, clearing only the title bit, which also gates titles in setWindowTitle; e.g.
        // options 12 become 4.
        toolbarWrapper.setDisplayOptions(toolbarWrapper.displayOptions & (-9));
    }

    @Override // unnamed.ActionBarDecorBase
    public final void setWindowTitle(CharSequence title) {
        ToolbarWrapper toolbarWrapper = this.toolbar;
        // A title already fixed on the wrapper wins, and later window titles are ignored.
        if (toolbarWrapper.titleSet) {
            return;
        }
        Toolbar toolbarView = toolbarWrapper.toolbar;
        toolbarWrapper.title = title;
        // Bit 8 gates showing the title, as in the constructor; hideTitle clears it.
        if ((toolbarWrapper.displayOptions & 8) != 0) {
            toolbarView.setTitle(title);
            if (toolbarWrapper.titleSet) {
                ViewCompatTags.setPaneTitle(toolbarView.getRootView(), title);
            }
        }
    }

    /**
     * Runs the install block only on the first call, wiring a new MenuBuilder and MenuCallback
     * into the Toolbar and, if it has one, its ActionMenuView; every call returns the Toolbar's
     * getMenu result.
     */
    public final Menu ensureMenu() {
        boolean z = this.menuCreated;
        ToolbarWrapper toolbarWrapper = this.toolbar;
        if (!z) {
            MenuBuilder menuBuilder = new MenuBuilder();
            menuBuilder.b = this;
            MenuCallback menuCallback = new MenuCallback(this);
            Toolbar toolbar = toolbarWrapper.toolbar;
            toolbar.N = menuBuilder;
            toolbar.O = menuCallback;
            ActionMenuView actionMenuView = toolbar.a;
            // A Toolbar without an ActionMenuView at this point gets the objects on the Toolbar
            // only.
            if (actionMenuView != null) {
                actionMenuView.u = menuBuilder;
                actionMenuView.v = menuCallback;
            }
            this.menuCreated = true;
        }
        return toolbarWrapper.toolbar.getMenu();
    }
}
