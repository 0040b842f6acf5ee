/*
 * Base for helpers that decorate a view and draw through drawContent, sharing two untyped fields
 * whose meaning depends on the constructor and subclass. hostRef may be a SparseIntArray index
 * cache, a Context for menu wrappers, a WeakReference to the host View, or the current
 * BroadcastReceiver. host may be a SparseIntArray, a DialogDelegate whose context registers
 * receivers, a SimpleArrayMap of wrapped menu items, or a List of Animators. Each method casts the
 * field it reads, so only the methods that match how an instance was built may be called. The span
 * helpers compute grid rows and columns from getSpanSize.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.SparseIntArray;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.view.menu.MenuItemWrapperICS;
import androidx.collection.SimpleArrayMap;
import androidx.core.internal.view.SupportMenuItem;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public abstract class ViewDecorator {
    // Both fields hold different state depending on which subclass uses them
    public Object hostRef;
    public Object host;

    /**
     * Both fields start as empty SparseIntArrays, for index-cache use.
     */
    public ViewDecorator() {
        this.hostRef = new SparseIntArray();
        this.host = new SparseIntArray();
    }

    public void unregisterReceiver() {
        BroadcastReceiver receiver = (BroadcastReceiver) this.hostRef;
        if (receiver != null) {
            // Context throws IllegalArgumentException for a receiver that is not registered; that
            // case is ignored.
            try {
                ((DialogDelegate) this.host).context.unregisterReceiver(receiver);
            } catch (IllegalArgumentException e) {
            }
            // Clearing this makes registerReceiver create a new receiver next time.
            this.hostRef = null;
        }
    }

    public ArrayList createAnimators() {
        ArrayList list = new ArrayList();

        // Pulses scale from 0.5 to 1 and back each second, forever, redrawing on every update.
        ValueAnimator animator1 = ValueAnimator.ofFloat(0.5F, 1.0F, 0.5F);
        animator1.setDuration(1000L);
        animator1.setRepeatCount(ValueAnimator.INFINITE);
        // The listener casts this to LoadingDotsDrawable, so this method only works in that
        // subclass.
        animator1.addUpdateListener(animation -> {
            ((LoadingDotsDrawable) this).scale = (Float) animation.getAnimatedValue();
            invalidateView();
        });
        animator1.start();

        // Rotates the host view a full turn every second, forever.
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(this.getView(), "rotation", 0.0F, 180.0F, 360.0F);
        animator2.setDuration(1000L);
        animator2.setRepeatCount(ValueAnimator.INFINITE);
        animator2.start();

        list.add(animator1);
        list.add(animator2);

        // Both animators are already running when the list is returned.
        return list;
    }

    public int getViewHeight() {
        // Returns 0 when no view is held or it has been collected.
        return this.getView() != null ? this.getView().getHeight() : 0;
    }

    public MenuItem wrapMenuItem(MenuItem item) {
        // Items that are not SupportMenuItems pass through unwrapped.
        if (item instanceof SupportMenuItem) {
            SupportMenuItem compatItem = (SupportMenuItem) item;
            // host holds the wrapper cache, created on first use, so each SupportMenuItem gets a
            // single wrapper that is reused across calls; hostRef must be the Context.
            SimpleArrayMap cache = (SimpleArrayMap) this.host;
            if (cache == null) {
                cache = new SimpleArrayMap(0);
                this.host = cache;
            }

            MenuItem wrapped = (MenuItem) cache.get(compatItem);
            if (wrapped == null) {
                wrapped = new MenuItemWrapperICS((Context) this.hostRef, compatItem);
                ((SimpleArrayMap) this.host).put(compatItem, wrapped);
            }
            return wrapped;
        } else {
            return item;
        }
    }

    /**
     * Returns the zero-based row that item number count starts in, packing items greedily by span
     * size. For example, with spanCount 2, size 1 and count 5, the loop ends with rows 2 and sum
     * 1; item 5 still fits, so the result is 2.
     */
    public int countRows(int count, int spanCount) {
        int lastSize = this.getSpanSize(count);
        int rows = 0;
        int sum = 0;

        for (int i = 0; i < count; i++) {
            int size = this.getSpanSize(i);
            sum += size;
            // A row that fills exactly closes with nothing carried over.
            if (sum == spanCount) {
                ++rows;
                sum = 0;
            } else if (sum > spanCount) {
                ++rows;
                sum = size;
            }
        }

        // If item count does not fit in the partial row, it starts a new one.
        return sum + lastSize > spanCount ? rows + 1 : rows;
    }

    /**
     * Returns the span column where position starts. For example, with spanCount 2, all sizes 1
     * and position 3, the sums go 1, 0, 1; since 1 + 1 fits, the result is 1.
     */
    public int getRowOffset(int position, int spanCount) {
        int size = this.getSpanSize(position);
        if (size == spanCount) {
            return 0;
        }

        int sum = 0;
        for (int i = 0; i < position; i++) {
            int s = getSpanSize(i);
            sum += s;

            if (sum == spanCount) {
                sum = 0;
            }
            else if (sum > spanCount) {
                sum = s;
            }
        }

        // An item that does not fit wraps to column 0 of the next row.
        if (size + sum > spanCount) {
            return 0;
        }

        int result = sum;
        return result;
    }

    /**
     * Each item takes one span unless a subclass overrides this.
     */
    public int getSpanSize(int position) {
        return 1;
    }

    public View getView() {
        // Here hostRef must be a WeakReference to the host View or null.
        if (hostRef != null) {
            WeakReference ref = (WeakReference) hostRef;
            return (View) ref.get();
        } else {
            return null;
        }
    }

    public int getViewWidth() {
        return this.getView() != null ? this.getView().getWidth() : 0;
    }

    /**
     * Requires hostRef to be the SparseIntArray set by the no-argument constructor.
     */
    public void clearIndexCache() {
        ((SparseIntArray) hostRef).clear();
    }

    public void invalidateView() {
        // postInvalidate may be called from a thread other than the UI thread.
        if (this.getView() != null) {
            this.getView().postInvalidate();
        }
    }

    public void updateAnimators(int state) {
        // host is read as a List of Animators; null means there is nothing to update.
        if (this.host != null) {
            int i = 0;

            for (int size = ((List) this.host).size(); i < size; ++i) {
                Animator animator = (Animator) ((List) this.host).get(i);
                boolean running = animator.isRunning();

                // Index 0 starts animators that are not running, 1 ends running ones at their
                // final values, and 2 cancels running ones where they stand; any other index
                // changes nothing.
                switch (CommonUtils2.toIndex(state)) {
                    case 0:
                        if (running) {
                            continue;
                        }

                        animator.start();
                        break;
                    case 1:
                        if (running) {
                            animator.end();
                        }
                        break;
                    case 2:
                        if (running) {
                            animator.cancel();
                        }
                }
            }
        }

    }

    public void registerReceiver() {
        // Unregistering first keeps at most one receiver registered and leaves hostRef null, so a
        // fresh receiver is made below.
        unregisterReceiver();
        IntentFilter filter = createIntentFilter();
        // The default empty filter registers nothing.
        if (filter.countActions() != 0) {
            if (hostRef == null) {
                // Any matching broadcast makes the decorator refresh
                hostRef = new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        refresh();
                    }
                };
            }

            // Registration uses the context of the DialogDelegate held in host.
            BroadcastReceiver receiver = (BroadcastReceiver) this.hostRef;
            ((DialogDelegate) this.host).context.registerReceiver(receiver, filter);
        }
    }

    /**
     * Called when the watched state changes. By default the host view is redrawn.
     */
    public void refresh() {
        invalidateView();
    }

    public abstract void drawContent(Canvas canvas, Paint textPaint);

    public int getCount() {
        return 0;
    }

    /**
     * Actions that trigger refresh(). Empty by default, so registerReceiver registers nothing.
     */
    public IntentFilter createIntentFilter() {
        return new IntentFilter();
    }

    /**
     * Stores the Context that wrapMenuItem passes to each wrapper; host stays null until the cache
     * is created.
     */
    public ViewDecorator(Context context) {
        this.hostRef = context;
    }

    /**
     * Keeps the delegate whose context registers and unregisters receivers; hostRef starts null.
     */
    public ViewDecorator(DialogDelegate delegate) {
        this.host = delegate;
    }

    /**
     * Leaves both fields null.
     */
    public ViewDecorator(int marker) {
    }

}
