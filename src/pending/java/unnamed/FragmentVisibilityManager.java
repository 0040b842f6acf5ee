/*
 * Keeps the fragment of a ViewPager2's current page resumed and caps every other added fragment at
 * STARTED. updateFragmentMaxLifecycle reads the pager position, the adapter's item ids and its
 * id-to-fragment map, and builds one transaction that sets each fragment's max lifecycle and menu
 * visibility. It commits that transaction synchronously, then dispatches the collected
 * post-callback lists in reverse order. selectedItemId records the last resumed item, so repeated
 * calls for the same page do nothing unless the data set changed.
 */
package unnamed;

import android.view.ViewParent;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class FragmentVisibilityManager {
    public final PagerFragmentAdapter adapter;
    public FragmentTransactionHelper stateHelper;
    public DataObserver pageChangeHelper;
    public ViewLifecycleHelper scrollHelper;
    public ViewPager2 viewPager;

    // Id of the item whose fragment was last resumed; -1 while none is.
    public long selectedItemId;

    public FragmentVisibilityManager(PagerFragmentAdapter adapter) {
        this.adapter = adapter;
        selectedItemId = -1L;
    }

    /**
     * The RecyclerView must be a direct child of a ViewPager2. Otherwise the illegal state is
     * reported through ErrorUtils, and null is returned only if that call returns.
     */
    public static ViewPager2 findViewPager(RecyclerView recyclerView) {
        ViewParent parent = recyclerView.getParent();
        if (parent instanceof ViewPager2) {
            return (ViewPager2) parent;
        }
        ErrorUtils.illegalState(parent, "Expected ViewPager2 instance. Got: ");
        return null;
    }

    public final void updateFragmentMaxLifecycle(boolean dataSetChanged) {
        // Returns early while the adapter delays transactions or the pager is dragging or
        // settling, so lifecycles change only once scrolling is idle.
        if (adapter.shouldDelayFragmentTransactions() || viewPager.getScrollState() != ViewPager2.SCROLL_STATE_IDLE) {
            return;
        }
        if (adapter.mFragments.size() == 0 || adapter.getItemCount() == 0) {
            return;
        }
        int currentItem = viewPager.getCurrentItem();
        // Skips a current item that is past the end, as happens after the data set shrinks.
        if (currentItem >= adapter.getItemCount()) {
            return;
        }

        long currentItemId = adapter.getItemId(currentItem);
        // The same page as before needs no work unless the data set changed, since ids may then
        // map to different fragments.
        if (currentItemId == selectedItemId && !dataSetChanged) {
            return;
        }

        Fragment currentItemFragment = (Fragment) adapter.mFragments.get(currentItemId);
        // Without an added fragment for the current page there is nothing to resume.
        // selectedItemId keeps its old value, so a later call tries again.
        if (currentItemFragment == null || !currentItemFragment.isAdded()) {
            return;
        }
        selectedItemId = currentItemId;

        FragmentManager fm = adapter.mFragmentManager;
        BackStackRecord beginTransaction = CommonUtils.beginTransaction(fm, fm);
        Fragment toResume = null;
        List<List> arrays = new ArrayList<>();
        // Fragments are keyed by item id, and those not yet added are skipped. For example, with
        // ids 10, 11 and 12 and 11 selected, 10 and 12 get STARTED, while 11 is kept in toResume
        // and raised after the loop.
        for (int ix = 0; ix < adapter.mFragments.size(); ix++) {
            long entryItemId = adapter.mFragments.keyAt(ix);
            Fragment entry = (Fragment) adapter.mFragments.valueAt(ix);
            if (!entry.isAdded()) {
                continue;
            }

            if (entryItemId != selectedItemId) {
                beginTransaction.setMaxLifecycle(entry, LifecycleState.STARTED);
                FragmentEventNotifier dispatcher = adapter.mFragmentEventDispatcher;
                List dispatchCallback = new ArrayList<>();
                Iterator callbackIterator = dispatcher.callbacks.iterator();
                if (callbackIterator.hasNext()) {
                    throw ThrowHelper.unexpectedElement(callbackIterator);
                }
                arrays.add(dispatchCallback);
            } else {
                toResume = entry;
            }

            boolean visible = entryItemId == selectedItemId;
            // Only the selected page's fragment contributes menu items.
            entry.setMenuVisibility(visible);
        }

        // The RESUMED op is added after every STARTED op, so it comes last in the transaction.
        if (toResume != null) {
            beginTransaction.setMaxLifecycle(toResume, LifecycleState.RESUMED);
            FragmentEventNotifier dispatcher = adapter.mFragmentEventDispatcher;
            List dispatchCallback = new ArrayList<>();
            Iterator callbackIterator = dispatcher.callbacks.iterator();
            if (callbackIterator.hasNext()) {
                throw ThrowHelper.unexpectedElement(callbackIterator);
            }
            arrays.add(dispatchCallback);
        }

        // No ops means no lifecycle changed, so nothing is committed.
        if (beginTransaction.mOps.isEmpty()) {
            return;
        }

        if (beginTransaction.mAddToBackStack) {
            InsetHeightListener.throwIllegalState("This transaction is already being added to the back stack");
        } else {
            // Disallowing the back stack and calling execSingleAction run the transaction
            // immediately instead of scheduling it.
            beginTransaction.mAllowAddToBackStack = false;

            beginTransaction.mManager.execSingleAction(beginTransaction, false);

            // Callback lists run in reverse of the order they were collected, so the resumed
            // fragment's list is handled first.
            Collections.reverse(arrays);
            Iterator iterator = arrays.iterator();
            while (iterator.hasNext()) {
                List callbacks = (List) iterator.next();

                FragmentEventNotifier.dispatchPostHandleFragments(callbacks);
            }
        }
    }
}
