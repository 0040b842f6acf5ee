/*
 * Keeps a TabLayout in step with a ViewPager2. attach takes the pager's adapter, registers a
 * page-change callback holding the TabLayout and a tab-selected listener holding the pager,
 * observes the adapter's data, and builds the tabs. populateTabs rebuilds the tabs from scratch,
 * letting the adapterBinder's target configure each one, and then reselects the tab for the
 * pager's current page.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.hyphenate.easeui.feature.chat.forward.ChatUIKitMessageForwardDialogFragment;
import com.hyphenate.easeui.feature.chat.reaction.ChatUIKitMessageReactionsDialog;

import java.util.ArrayList;

public final class TabMediator {
    public RecyclerView.Adapter adapter;
    /**
     * Set only after the adapter check passes, so a failed attach leaves it false, while a second
     * successful attach is refused.
     */
    public boolean attached;
    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;
    public final TaggedDispatcher adapterBinder;

    public TabMediator(TabLayout tabLayout, ViewPager2 viewPager, TaggedDispatcher adapterBinder) {
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.adapterBinder = adapterBinder;
    }

    public final void attach() {
        if (this.attached) {
            InsetHeightListener.throwIllegalState("TabLayoutMediator is already attached");
            return;
        }
        ViewPager2 viewPager2 = this.viewPager;
        RecyclerView.Adapter adapter = viewPager2.getAdapter();
        this.adapter = adapter;
        // The adapter field is assigned before this check, so it stays null after a failed attach.
        // The pager must have its adapter before attach is called.
        if (adapter == null) {
            InsetHeightListener.throwIllegalState("TabLayoutMediator attached before ViewPager2 has an adapter");
            return;
        }
        this.attached = true;
        TabLayout tabLayout = this.tabLayout;
        viewPager2.registerOnPageChangeCallback(new TabPageChangeCallback(tabLayout));
        TabSelectedPagerListener tabListener = new TabSelectedPagerListener(viewPager2, (byte) 1);
        tabLayout.addOnTabSelectedListener(tabListener);
        AdapterChangeObserver observer = new AdapterChangeObserver(this, (byte) 4);
        this.adapter.registerAdapterDataObserver(observer);
        // Runs once every listener is registered, and then the tab strip and its indicator move to
        // the pager's current page with no offset.
        populateTabs();
        tabLayout.setScrollPosition(viewPager2.getCurrentItem(), 0.0f, true, true);
    }

    public final void populateTabs() {
        TabLayout tabLayout = this.tabLayout;
        // Always starts from an empty TabLayout, so repeated calls never duplicate tabs. With a
        // null adapter, it only clears them.
        tabLayout.removeAllTabs();
        RecyclerView.Adapter adapter = this.adapter;
        if (adapter != null) {
            int itemCount = adapter.getItemCount();
            for (int i = 0; i < itemCount; i++) {
                TabLayout.Tab tab = tabLayout.newTab();
                TaggedDispatcher binder = this.adapterBinder;
                byte type = binder.type;
                Object target = binder.target;
                // The binder's type selects which dialog configures the new tab
                switch (type) {
                    case 11:
                        ChatUIKitMessageForwardDialogFragment.m((ChatUIKitMessageForwardDialogFragment) target, tab, i);
                        break;
                    default:
                        ChatUIKitMessageReactionsDialog.m((ChatUIKitMessageReactionsDialog) target, tab, i);
                        break;
                }
                // Each tab is added unselected, and the selection is settled once after the loop.
                tabLayout.addTab(tab, false);
            }
            if (itemCount > 0) {
                // Clamps the pager position to the last tab. For example, current item 7 with 5
                // tabs selects tab 4. Nothing is reselected when that tab is already selected.
                int min = Math.min(this.viewPager.getCurrentItem(), tabLayout.getTabCount() - 1);
                if (min != tabLayout.getSelectedTabPosition()) {
                    tabLayout.selectTab(tabLayout.getTabAt(min), true);
                }
            }
        }
    }
}
