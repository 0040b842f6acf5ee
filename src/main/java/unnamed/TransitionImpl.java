/*
 * Holds framework transition helpers behind Object-typed parameters: each concrete method casts
 * its argument to Transition, and the abstract methods for targets and shared elements are left to
 * subclasses. Two static helpers support them: collectTransitionViews gathers views with
 * transition names from a subtree, and getBoundsOnScreen maps a view's bounds to screen
 * coordinates for setEpicenterFromView. The merge and wrap methods return newly built
 * TransitionSets.
 */
package unnamed;

import android.graphics.Rect;
import android.graphics.RectF;
import android.transition.Transition;
import android.transition.TransitionManager;
import android.transition.TransitionSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import java.util.ArrayList;
import java.util.List;

/**
 * Abstract class to hold shared implementation to be subclassed and implemented.
 */
public abstract class TransitionImpl {

    /**
     * Appends to list, after its existing entries, the view and the named descendants reached
     * through named views. For example, with list [A] and a named view B holding a named child C
     * and an unnamed child D, the list becomes [A, B, C], and then C's children are checked. An
     * unnamed view adds nothing, since a view's children are scanned only when that view was
     * itself added.
     */
    public static void collectTransitionViews(View view, List list) {
        int nameScopeViewsIndex = list.size();
        // Only entries present before the call count as already listed; the view found among them
        // stops the whole walk.
        for (int i = 0; i < nameScopeViewsIndex; i++) {
            if (list.get(i) == view) {
                return;
            }
        }
        if (androidx.core.view.ViewCompat.getTransitionName(view) != null) {
            list.add(view);
        }
        // Walk the views added from here on, appending named children that were not listed before.
        for (int i = nameScopeViewsIndex; i < list.size(); i++) {
            // The list grows as this loop runs, so list.size() is reread on each pass and newly
            // appended children are scanned in turn, breadth first.
            View current = (View) list.get(i);
            if (current instanceof ViewGroup) {
                ViewGroup container = (ViewGroup) current;
                int count = container.getChildCount();
                for (int childIndex = 0; childIndex < count; childIndex++) {
                    View child = container.getChildAt(childIndex);
                    boolean alreadyListed = false;
                    for (int listedIndex = 0; listedIndex < nameScopeViewsIndex; listedIndex++) {
                        if (list.get(listedIndex) == child) {
                            alreadyListed = true;
                            break;
                        }
                    }
                    if (!alreadyListed && androidx.core.view.ViewCompat.getTransitionName(child) != null) {
                        list.add(child);
                    }
                }
            }
        }
    }

    public static void getBoundsOnScreen(View view, Rect rect) {
        // An unattached view leaves rect unchanged.
        if (!view.isAttachedToWindow()) {
            return;
        }
        RectF bounds = new RectF();
        bounds.set(0.0F, 0.0F, view.getWidth(), view.getHeight());
        // The view's own transform is applied in its local space before its position in the parent
        // is added.
        view.getMatrix().mapRect(bounds);
        bounds.offset(view.getLeft(), view.getTop());
        View parentView;
        for (ViewParent parent = view.getParent(); parent instanceof View; parent = parentView.getParent()) {
            parentView = (View) parent;
            // Each ancestor shifts by its scroll, then applies its transform and position, until
            // the parent is no longer a View. Example: a 100x50 view at (10,20) in an
            // untransformed root at (0,0) scrolled by (0,30) gives (10,-10)-(110,40) before the
            // root's screen offset is added.
            bounds.offset(-parentView.getScrollX(), -parentView.getScrollY());
            parentView.getMatrix().mapRect(bounds);
            bounds.offset(parentView.getLeft(), parentView.getTop());
        }
        int[] location = new int[2];
        view.getRootView().getLocationOnScreen(location);
        bounds.offset(location[0], location[1]);
        // Each edge is rounded separately, so the width can differ from the view's by one pixel.
        rect.set(Math.round(bounds.left), Math.round(bounds.top), Math.round(bounds.right), Math.round(bounds.bottom));
    }

    public static boolean isNullOrEmpty(List list) {
        return list == null || list.isEmpty();
    }

    public abstract void setSharedElementTargets(Object transitionObj, View view, ArrayList targets);

    public boolean isTransition(Object transitionObj) {
        return transitionObj instanceof Transition;
    }

    public abstract void addTargets(Object transitionObj, ArrayList views);

    public Object cloneTransition(Object transitionObj) {
        if (transitionObj != null) {
            return ((Transition) transitionObj).clone();
        }
        return null;
    }

    /**
     * Returns a new TransitionSet holding both transitions; the first one may be null.
     */
    public Object mergeTransitions(Object transitionObj1, Object transitionObj2) {
        TransitionSet set = new TransitionSet();
        // A null first transition is skipped, so the set then holds only the second one.
        if (transitionObj1 != null) {
            set.addTransition((Transition) transitionObj1);
        }
        set.addTransition((Transition) transitionObj2);
        return set;
    }

    public abstract Object combineTransitions(Object transitionObj1, Object transitionObj2,
                                              Object transitionObj3);

    public void addTarget(View view, Object transitionObj) {
        ((Transition) transitionObj).addTarget(view);
    }

    public abstract void replaceTargets(Object transitionObj, ArrayList fromList, ArrayList toList);

    public void beginDelayedTransition(ViewGroup sceneRoot, Object transitionObj) {
        TransitionManager.beginDelayedTransition(sceneRoot, (Transition) transitionObj);
    }

    public void scheduleHideFragmentView(Object exitTransition, View fragmentView,
                                         ArrayList exitingViews) {
        ((Transition) exitTransition).addListener(new HideViewTransitionListener(fragmentView, exitingViews));
    }

    /**
     * Sets the epicenter of the transition to the on-screen bounds of the given view.
     */
    public void setEpicenterFromView(View view, Object transitionObject) {
        // A null view leaves the transition's epicenter as it was.
        if (view != null) {
            Transition transition = (Transition) transitionObject;
            Rect epicenter = new Rect();
            // The bounds are measured once, at this call; for an unattached view the Rect stays at
            // all zeros.
            getBoundsOnScreen(view, epicenter);
            transition.setEpicenterCallback(new EpicenterRectCallback(epicenter, (byte) 0));
        }
    }

    public void setEpicenter(Object transitionObject, Rect bounds) {
        ((Transition) transitionObject).setEpicenterCallback(new EpicenterRectCallback(bounds, (byte) 1));
    }

    public abstract void setSharedElementTransition(
            Object transition,
            Object fromExecute,
            ArrayList namedElementsShare,
            Object views,
            ArrayList sharedElementsIn);

    public void addCallBlingListener(Object finalTransition,
                                     CancellationHelper cancel,
                                     DispatchRunnable2 runnable) {
        ((Transition) finalTransition).addListener(new CompletionTransitionListener(runnable));
    }

    /**
     * Wraps the transition in a new TransitionSet; returns null for a null transition.
     */
    public Object wrapInTransitionSet(Object transitionObj) {
        if (transitionObj == null) {
            return null;
        }
        TransitionSet transitionSet = new TransitionSet();
        transitionSet.addTransition((Transition) transitionObj);
        return transitionSet;

    }
}
