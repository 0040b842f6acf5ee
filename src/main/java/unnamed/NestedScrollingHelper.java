/*
 * Child-side nested scrolling support for a ViewGroup. It keeps one accepting ancestor for each
 * scroll type (0 for touch, 1 for non-touch), found by startNestedScroll walking up the parents.
 * The pre-scroll, scroll, pre-fling, fling and stop events are forwarded to that ancestor. Calls
 * must come in order: enable, startNestedScroll, the dispatch calls, then stopNestedScroll, which
 * clears the stored parent. Parents implementing NestedScrollingParentListener get type-aware
 * callbacks, while other ViewParents are called through the platform methods only for touch
 * scrolls, and an AbstractMethodError from a parent lacking those methods is caught. The scroll
 * dispatches measure the view's window position before and after, so the caller learns how far the
 * parent moved it.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import java.util.Objects;
import java.util.WeakHashMap;

public final class NestedScrollingHelper {
    /**
     * Parent for type 1 scrolls; startNestedScroll sets it and stopNestedScroll(1) clears it.
     */
    public ViewParent nonTouchParent;
    /**
     * While false, start and every dispatch return false, but stopNestedScroll and
     * hasNestedScrollParent ignore it.
     */
    public boolean nestedScrollingEnabled;
    /**
     * Parent for type 0 (touch) scrolls, set and cleared the same way as nonTouchParent.
     */
    public ViewParent touchParent;
    public final ViewGroup view;
    /**
     * Created on first need and reused by both scroll dispatches whenever the caller passes no
     * consumed array.
     */
    public int[] tempConsumed = null;

    public NestedScrollingHelper(ViewGroup viewGroup) {
        this.view = viewGroup;
    }

    /**
     * Flings go only to the touch parent, and the result is that parent's answer; with no parent,
     * or a parent lacking the method, it is false.
     */
    public final boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        if (this.nestedScrollingEnabled) {
            ViewParent nestedScrollParent = getNestedScrollParent(0);
            if (nestedScrollParent != null) {
                ViewGroup viewGroup = this.view;
                try {
                    return nestedScrollParent.onNestedFling(viewGroup, velocityX, velocityY, consumed);
                } catch (AbstractMethodError unused) {
                    Objects.toString(nestedScrollParent);
                }
            }
            return false;
        }
        return false;
    }

    /**
     * Returns true only if the touch parent chooses to take the whole fling before the child
     * handles it.
     */
    public final boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        if (this.nestedScrollingEnabled) {
            ViewParent nestedScrollParent = getNestedScrollParent(0);
            if (nestedScrollParent != null) {
                ViewGroup viewGroup = this.view;
                try {
                    return nestedScrollParent.onNestedPreFling(viewGroup, velocityX, velocityY);
                } catch (AbstractMethodError unused) {
                    Objects.toString(nestedScrollParent);
                }
            }
            return false;
        }
        return false;
    }

    /**
     * Offers (dx, dy) to the parent before the child scrolls and returns true if the parent
     * consumed anything on either axis. For example, with dy = 30 and the parent taking 20,
     * consumed[1] becomes 20, the result is true, and 10 is left for the caller.
     */
    public final boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow, int type) {
        int startX;
        int startY;
        int[] consumedOut;
        if (this.nestedScrollingEnabled) {
            ViewParent nestedScrollParent = getNestedScrollParent(type);
            if (nestedScrollParent == null) {
                return false;
            }
            // A zero delta resets the offset and returns false without calling the parent.
            if (dx == 0 && dy == 0) {
                if (offsetInWindow != null) {
                    offsetInWindow[0] = 0;
                    offsetInWindow[1] = 0;
                }
                return false;
            }
            ViewGroup viewGroup = this.view;
            if (offsetInWindow != null) {
                // The window position before the call is saved so the parent's movement of this
                // view can be reported afterward.
                viewGroup.getLocationInWindow(offsetInWindow);
                startX = offsetInWindow[0];
            } else {
                startX = 0;
            }
            if (offsetInWindow != null) {
                startY = offsetInWindow[1];
            } else {
                startY = 0;
            }
            // A null consumed array falls back to the shared scratch array, so the parent always
            // has somewhere to write.
            if (consumed == null) {
                int[] temp = this.tempConsumed;
                if (temp == null) {
                    temp = new int[2];
                    this.tempConsumed = temp;
                }
                consumedOut = temp;
            } else {
                consumedOut = consumed;
            }
            // Cleared before the call so values left from an earlier call are not read as
            // consumption.
            consumedOut[0] = 0;
            consumedOut[1] = 0;
            if (nestedScrollParent instanceof NestedScrollingParentListener) {
                ((NestedScrollingParentListener) nestedScrollParent).onNestedPreScroll(viewGroup, dx, dy, consumedOut, type);
            } else if (type == 0) {
                try {
                    nestedScrollParent.onNestedPreScroll(viewGroup, dx, dy, consumedOut);
                } catch (AbstractMethodError unused) {
                    Objects.toString(nestedScrollParent);
                }
            }
            // The offset is the change in window position; for example, y = 100 before and 80
            // after gives offsetInWindow[1] = -20.
            if (offsetInWindow != null) {
                viewGroup.getLocationInWindow(offsetInWindow);
                offsetInWindow[0] = offsetInWindow[0] - startX;
                offsetInWindow[1] = offsetInWindow[1] - startY;
            }
            if (consumedOut[0] != 0 || consumedOut[1] != 0) {
                return true;
            }
            return false;
        }
        return false;
    }

    /**
     * Reports the child's own consumed and leftover distances to the parent after it scrolls. It
     * returns true whenever a parent exists and any of the four deltas is nonzero, whatever the
     * parent did with them.
     */
    public final boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow, int type, int[] consumed) {
        int startY;
        if (this.nestedScrollingEnabled) {
            ViewParent nestedScrollParent = getNestedScrollParent(type);
            if (nestedScrollParent == null) {
                return false;
            }
            if (dxConsumed != 0 || dyConsumed != 0 || dxUnconsumed != 0 || dyUnconsumed != 0) {
                ViewGroup viewGroup = this.view;
                int startX = 0;
                if (offsetInWindow != null) {
                    viewGroup.getLocationInWindow(offsetInWindow);
                    startX = offsetInWindow[0];
                    startY = offsetInWindow[1];
                } else {
                    startY = 0;
                }
                // Only the scratch array is cleared; a caller-supplied consumed array keeps its
                // values, and the parent's amounts are added to them.
                if (consumed == null) {
                    consumed = this.tempConsumed;
                    if (consumed == null) {
                        consumed = new int[2];
                        this.tempConsumed = consumed;
                    }
                    consumed[0] = 0;
                    consumed[1] = 0;
                }
                int[] consumedOut = consumed;
                // NestedScrollingParent3 parents write their own consumption into consumedOut.
                if (nestedScrollParent instanceof androidx.core.view.NestedScrollingParent3) {
                    ((androidx.core.view.NestedScrollingParent3) nestedScrollParent).onNestedScroll(viewGroup, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type, consumedOut);
                } else {
                    // Older parents cannot report consumption, so all of the leftover distance
                    // counts as consumed; for example, dyUnconsumed = 15 adds 15 to
                    // consumedOut[1].
                    consumedOut[0] = consumedOut[0] + dxUnconsumed;
                    consumedOut[1] = consumedOut[1] + dyUnconsumed;
                    if (nestedScrollParent instanceof NestedScrollingParentListener) {
                        ((NestedScrollingParentListener) nestedScrollParent).onNestedScroll(viewGroup, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
                    } else if (type == 0) {
                        try {
                            nestedScrollParent.onNestedScroll(viewGroup, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
                        } catch (AbstractMethodError unused) {
                            Objects.toString(nestedScrollParent);
                        }
                    }
                }
                if (offsetInWindow != null) {
                    viewGroup.getLocationInWindow(offsetInWindow);
                    offsetInWindow[0] = offsetInWindow[0] - startX;
                    offsetInWindow[1] = offsetInWindow[1] - startY;
                }
                return true;
            }
            // All-zero deltas reset the offset and return false without calling the parent.
            if (offsetInWindow != null) {
                offsetInWindow[0] = 0;
                offsetInWindow[1] = 0;
                return false;
            }
            return false;
        }
        return false;
    }

    /**
     * 0 maps to the touch parent, 1 to the non-touch parent, and any other type to null, so other
     * types never dispatch anything.
     */
    public final ViewParent getNestedScrollParent(int type) {
        if (type != 0) {
            if (type != 1) {
                return null;
            }
            return this.nonTouchParent;
        }
        return this.touchParent;
    }

    public final boolean hasNestedScrollParent(int type) {
        if (getNestedScrollParent(type) != null) {
            return true;
        }
        return false;
    }

    /**
     * While enabled, any call, even one passing true again, first stops the view's nested scroll
     * through ViewCompat, and only then stores the new flag.
     */
    public final void setNestedScrollingEnabled(boolean enabled) {
        if (this.nestedScrollingEnabled) {
            WeakHashMap weakHashMap = ViewCompatTags.viewMap;
            androidx.core.view.ViewCompat.stopNestedScroll(this.view);
        }
        this.nestedScrollingEnabled = enabled;
    }

    /**
     * A type that already has a parent returns true at once, even while disabled. Otherwise the
     * parents are walked upward, and the first to accept is stored for that type, told through
     * onNestedScrollAccepted, and true is returned. If none accepts, nothing is stored and the
     * result is false.
     */
    public final boolean startNestedScroll(int axes, int type) {
        boolean accepted;
        if (hasNestedScrollParent(type)) {
            return true;
        }
        if (this.nestedScrollingEnabled) {
            View view = this.view;
            View child = view;
            // child is the ancestor directly below viewParent on the path, and view is always the
            // scrolling view itself.
            for (ViewParent viewParent = view.getParent(); viewParent != null; viewParent = viewParent.getParent()) {
                boolean isListener = viewParent instanceof NestedScrollingParentListener;
                if (isListener) {
                    accepted = ((NestedScrollingParentListener) viewParent).onStartNestedScroll(child, view, axes, type);
                } else if (type == 0) {
                    try {
                        accepted = viewParent.onStartNestedScroll(child, view, axes);
                    } catch (AbstractMethodError unused) {
                        Objects.toString(viewParent);
                        accepted = false;
                    }
                } else {
                    // Without the listener interface a parent cannot take part in non-touch
                    // scrolls.
                    accepted = false;
                }
                if (accepted) {
                    if (type != 0) {
                        if (type == 1) {
                            this.nonTouchParent = viewParent;
                        }
                    } else {
                        this.touchParent = viewParent;
                    }
                    if (isListener) {
                        ((NestedScrollingParentListener) viewParent).onNestedScrollAccepted(child, view, axes, type);
                        return true;
                    }
                    if (type == 0) {
                        try {
                            viewParent.onNestedScrollAccepted(child, view, axes);
                            return true;
                        } catch (AbstractMethodError unused2) {
                            Objects.toString(viewParent);
                            return true;
                        }
                    }
                    return true;
                }
                // child moves up only through parents that are Views, so it stays the ancestor
                // directly below the next parent checked.
                if (viewParent instanceof View) {
                    child = (View) viewParent;
                }
            }
            return false;
        }
        return false;
    }

    /**
     * Tells the stored parent for the type that scrolling ended, then clears it; with no stored
     * parent it does nothing. It does not check the enabled flag.
     */
    public final void stopNestedScroll(int type) {
        ViewParent nestedScrollParent = getNestedScrollParent(type);
        if (nestedScrollParent != null) {
            boolean isListener = nestedScrollParent instanceof NestedScrollingParentListener;
            ViewGroup viewGroup = this.view;
            if (isListener) {
                ((NestedScrollingParentListener) nestedScrollParent).onStopNestedScroll(type, viewGroup);
            } else if (type == 0) {
                try {
                    nestedScrollParent.onStopNestedScroll(viewGroup);
                } catch (AbstractMethodError unused) {
                    Objects.toString(nestedScrollParent);
                }
            }
            if (type != 0) {
                if (type == 1) {
                    this.nonTouchParent = null;
                }
            } else {
                this.touchParent = null;
            }
        }
    }
}
