/*
 * ViewPager adapter that shows one PreviewItemFragment for each Item in items. instantiateItem or
 * destroyItem lazily opens a single FragmentTransaction, and finishUpdate commits it. As a result,
 * the changes made between the pager's startUpdate and finishUpdate are batched. Fragments are
 * tagged by container id and position, so a detached page is reattached rather than rebuilt.
 * currentPrimaryItem tracks the fragment whose menu and user-visible hint are turned on.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;

import com.enzo.matisse.internal.entity.Item;

import java.util.ArrayList;

public final class MatisseFragmentPagerAdapter extends PagerAdapter {
    /**
     * The open transaction shared by instantiateItem, destroyItem and finishUpdate. It is null
     * when no batch is pending.
     */
    public FragmentTransaction currentTransaction = null;
    public Fragment currentPrimaryItem = null;
    /**
     * True only while commitNowAllowingStateLoss runs. A nested finishUpdate made during that
     * commit does not commit.
     */
    public boolean executingTransactions;
    public final FragmentManager fragmentManager;
    /**
     * Raw list whose entries instantiateItem casts to Item. Its size is the page count.
     */
    public final ArrayList items;

    public MatisseFragmentPagerAdapter(FragmentManager manager) {
        manager.getClass();
        this.fragmentManager = manager;
        ArrayList arrayList = new ArrayList<>();
        this.items = arrayList;
    }

    @Override
    public final void destroyItem(ViewGroup viewGroup, int i, Object obj) {
        Fragment fragment = (Fragment) obj;
        if (this.currentTransaction == null) {
            FragmentManager manager = this.fragmentManager;
            this.currentTransaction = manager.beginTransaction();
        }
        // Detached, not removed: the manager keeps the fragment for a later instantiateItem.
        this.currentTransaction.detach(fragment);
        if (fragment.equals(this.currentPrimaryItem)) {
            this.currentPrimaryItem = null;
        }
    }

    @Override
    public final void finishUpdate(ViewGroup viewGroup) {
        FragmentTransaction transaction = this.currentTransaction;
        if (transaction != null) {
            if (!this.executingTransactions) {
                try {
                    this.executingTransactions = true;
                    // Executes immediately, allowing state loss, instead of waiting for a later
                    // frame. A transaction already marked for the back stack is rejected with
                    // IllegalStateException.
                    transaction.commitNowAllowingStateLoss();
                    this.executingTransactions = false;
                } catch (Throwable th) {
                    // The flag is cleared before rethrowing, so a failed commit does not block
                    // later commits.
                    this.executingTransactions = false;
                    throw th;
                }
            }
            // Cleared after the commit, so the next batch begins with a new transaction.
            this.currentTransaction = null;
        }
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final Object instantiateItem(ViewGroup viewGroup, int i) {
        FragmentTransaction transaction = this.currentTransaction;
        FragmentManager manager = this.fragmentManager;
        if (transaction == null) {
            this.currentTransaction = manager.beginTransaction();
        }
        // The tag joins the container id and position. For example, container id 5 and page 2 give
        // "android:switcher:5:2", and the same tag finds the fragment again after it is detached.
        long j = (long) i;
        Fragment fragment = manager.findFragmentByTag("android:switcher:" + viewGroup.getId() + ":" + j);
        if (fragment != null) {
            FragmentTransaction pending = this.currentTransaction;
            pending.getClass();
            pending.attach(fragment);
        } else {
            Object obj = this.items.get(i);
            // A null entry in items throws NullPointerException here.
            obj.getClass();
            Item item = (Item) obj;
            // No fragment has that tag, so a new one is built and given the item under
            // "args_item".
            fragment = new PreviewItemFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable("args_item", item);
            fragment.setArguments(bundle);
            this.currentTransaction.add(viewGroup.getId(), fragment, "android:switcher:" + viewGroup.getId() + ":" + j);
        }
        // Non-primary pages start with their menu and user-visible hint turned off. setPrimaryItem
        // turns them on for the current page.
        if (fragment != this.currentPrimaryItem) {
            fragment.setMenuVisibility(false);
            fragment.setUserVisibleHint(false);
        }
        return fragment;
    }

    @Override
    public final boolean isViewFromObject(View view, Object obj) {
        // Returns true only when the fragment's root view is the view the pager holds.
        return ((Fragment) obj).getView() == view;
    }

    @Override
    public final void restoreState(Parcelable parcelable, ClassLoader classLoader) {
    }

    @Override
    public final Parcelable saveState() {
        // No adapter state is saved, and restoreState above ignores whatever it receives.
        return null;
    }

    @Override
    public final void setPrimaryItem(ViewGroup viewGroup, int i, Object obj) {
        viewGroup.getClass();
        obj.getClass();
        Fragment fragment = (Fragment) obj;
        Fragment fragment2 = this.currentPrimaryItem;
        // Only a change of primary page toggles the flags. Selecting the same fragment again does
        // nothing.
        if (fragment != fragment2) {
            if (fragment2 != null) {
                fragment2.setMenuVisibility(false);
                this.currentPrimaryItem.setUserVisibleHint(false);
            }
            fragment.setMenuVisibility(true);
            fragment.setUserVisibleHint(true);
            this.currentPrimaryItem = fragment;
        }
    }

    @Override
    public final void startUpdate(ViewGroup viewGroup) {
        // The view id is part of every fragment tag, so a pager without an id (-1) is rejected
        // before any page is made.
        if (viewGroup.getId() == -1) {
            ThrowHelper.throwIllegalState(this, "ViewPager with adapter ", " requires a view id");
        }
    }
}
