/*
 * Starts a pending transition on the first pre-draw of its scene root, or abandons it if the root
 * detaches first. onPreDraw unregisters this listener, takes the root out of
 * SceneTransitions.pendingRoots, adds the transition to the root's running list, captures values
 * and resumes the transitions that were already running. It then pairs start and end values per
 * view, cancels or drops running animators that the new values affect, and creates and runs the
 * new animators. onViewDetachedFromWindow removes the same registrations, resumes the running
 * transitions and clears the transition's captured values.
 */
package unnamed;

import android.animation.Animator;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowId;

import java.util.ArrayList;
import java.util.Objects;

public final class TransitionPreDrawListener implements ViewTreeObserver.OnPreDrawListener, View.OnAttachStateChangeListener {
    /**
     * Both callbacks use transition and sceneRoot without null checks, so both must be assigned
     * before the listener can fire.
     */
    public Transition2 transition;
    public ViewGroup sceneRoot;

    @Override
    public final boolean onPreDraw() {
        Transition2 transition = this.transition;
        ViewGroup sceneRoot = this.sceneRoot;
        // Unregistering comes first so the listener runs at most once, even when it returns early
        // below.
        sceneRoot.getViewTreeObserver().removeOnPreDrawListener(this);
        sceneRoot.removeOnAttachStateChangeListener(this);
        // If the root is no longer pending, for example after the detach callback removed it,
        // nothing starts; returning true lets the frame draw.
        if (!SceneTransitions.pendingRoots.remove(sceneRoot)) return true;
        ArrayMap runningTransitions = SceneTransitions.runningTransitions();
        ArrayList transitions = (ArrayList) runningTransitions.get(sceneRoot);
        ArrayList previous;
        if (transitions == null) {
            transitions = new ArrayList();
            runningTransitions.put(sceneRoot, transitions);
            previous = null;
        } else {
            // The copy is taken before this transition is added, so only transitions that were
            // already running get resumed below.
            previous = transitions.size() > 0 ? new ArrayList(transitions) : null;
        }
        transitions.add(transition);
        transition.addListener(new GhostTransitionListener(this, runningTransitions));
        transition.captureValues(sceneRoot, false);
        if (previous != null) {
            int size = previous.size();
            int index = 0;
            while (index < size) {
                Object o = previous.get(index);
                index++;
                ((Transition2) o).resume(sceneRoot);
            }
        }
        // Fresh lists on every run; entries at the same position in startResults and endResults
        // form one pair, with null on the side that has no counterpart.
        transition.startResults = new ArrayList();
        transition.endResults = new ArrayList();
        MultiRoleHolder startValues = transition.startValues;
        MultiRoleHolder endValues = transition.endValues;
        // Pairs are removed from startInfos and endInfos as they match, so whatever remains after
        // the loop is unmatched.
        MapBase startInfos = new ArrayMap((ArrayMap) startValues.primary);
        MapBase endInfos = new ArrayMap((ArrayMap) endValues.primary);
        // Pair start and end values by each configured match type in order
        int index = 0;
        while (true) {
            int[] matchOrder = transition.matchOrder;
            if (index >= matchOrder.length) break;
            // Type 1 pairs the same View object, 2 pairs views whose String keys match in the
            // quaternary maps, 3 pairs int keys in the tertiary SparseArrays and 4 pairs long keys
            // in the secondary LongKeyArrays; any other value matches nothing. An earlier type
            // wins because matched views are removed.
            int type = matchOrder[index];
            if (type != 1) {
                if (type != 2) {
                    if (type != 3) {
                        if (type == 4) {
                            LongKeyArray startIds = (LongKeyArray) startValues.secondary;
                            LongKeyArray endIds = (LongKeyArray) endValues.secondary;
                            int startSize = startIds.size();
                            for (int position = 0; position < startSize; position++) {
                                View view = (View) startIds.valueAt(position);
                                if (view != null && transition.isValidTarget(view)) {
                                    // Both views must pass isValidTarget and both must still have
                                    // unmatched values, or the pair is skipped and the views
                                    // remain for later match types.
                                    View view1 = (View) endIds.get(startIds.keyAt(position));
                                    if (view1 != null && transition.isValidTarget(view1)) {
                                        TransitionValues startInfo = (TransitionValues) startInfos.get(view);
                                        TransitionValues endInfo = (TransitionValues) endInfos.get(view1);
                                        if (startInfo != null && endInfo != null) {
                                            transition.startResults.add(startInfo);
                                            transition.endResults.add(endInfo);
                                            startInfos.remove(view);
                                            endInfos.remove(view1);
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        SparseArray startViews = (SparseArray) startValues.tertiary;
                        SparseArray endViews = (SparseArray) endValues.tertiary;
                        int size = startViews.size();
                        for (int position = 0; position < size; position++) {
                            View view = (View) startViews.valueAt(position);
                            if (view != null && transition.isValidTarget(view)) {
                                View view1 = (View) endViews.get(startViews.keyAt(position));
                                if (view1 != null && transition.isValidTarget(view1)) {
                                    TransitionValues startInfo = (TransitionValues) startInfos.get(view);
                                    TransitionValues endInfo = (TransitionValues) endInfos.get(view1);
                                    if (startInfo != null && endInfo != null) {
                                        transition.startResults.add(startInfo);
                                        transition.endResults.add(endInfo);
                                        startInfos.remove(view);
                                        endInfos.remove(view1);
                                    }
                                }
                            }
                        }
                    }
                } else {
                    MapBase startNames = (ArrayMap) startValues.quaternary;
                    MapBase endNames = (ArrayMap) endValues.quaternary;
                    int count = startNames.size;
                    for (int position = 0; position < count; position++) {
                        View view = (View) startNames.valueAt(position);
                        if (view != null && transition.isValidTarget(view)) {
                            View view1 = (View) endNames.get((String) startNames.keyAt(position));
                            if (view1 != null && transition.isValidTarget(view1)) {
                                TransitionValues startInfo = (TransitionValues) startInfos.get(view);
                                TransitionValues endInfo = (TransitionValues) endInfos.get(view1);
                                if (startInfo != null && endInfo != null) {
                                    transition.startResults.add(startInfo);
                                    transition.endResults.add(endInfo);
                                    startInfos.remove(view);
                                    endInfos.remove(view1);
                                }
                            }
                        }
                    }
                }
            } else {
                // Walking backwards means removeAt(position) never shifts an entry that has not
                // been visited yet.
                for (int position = startInfos.size - 1; position >= 0; position--) {
                    View view = (View) startInfos.keyAt(position);
                    if (view != null && transition.isValidTarget(view)) {
                        // The end value is removed before its view's target check, so an end value
                        // that fails the check is also dropped from the leftovers.
                        TransitionValues endInfo = (TransitionValues) endInfos.remove(view);
                        if (endInfo != null && transition.isValidTarget(endInfo.view)) {
                            TransitionValues startInfo = (TransitionValues) startInfos.removeAt(position);
                            transition.startResults.add(startInfo);
                            transition.endResults.add(endInfo);
                        }
                    }
                }
            }
            index++;
        }
        // Leftover start values that pass isValidTarget get a null end, and leftover end values
        // get a null start, so both lists keep the same length; with starts {A, B} and ends {A, C}
        // under type 1, the pairs are (A, A), (B, null) and (null, C).
        for (int i = 0; i < startInfos.size; i++) {
            TransitionValues startInfo = (TransitionValues) startInfos.valueAt(i);
            if (transition.isValidTarget(startInfo.view)) {
                transition.startResults.add(startInfo);
                transition.endResults.add(null);
            }
        }
        for (int i = 0; i < endInfos.size; i++) {
            TransitionValues endInfo = (TransitionValues) endInfos.valueAt(i);
            if (transition.isValidTarget(endInfo.view)) {
                transition.endResults.add(endInfo);
                transition.startResults.add(null);
            }
        }
        // Walks the running animators from the end so removeAt(i) cannot shift entries still to be
        // visited.
        MapBase runningAnimators = Transition2.getRunningAnimators();
        int count = runningAnimators.size;
        WindowId windowId = sceneRoot.getWindowId();
        ArrayList pending = new ArrayList();
        for (int i = count - 1; i >= 0; i--) {
            Animator animator = (Animator) runningAnimators.keyAt(i);
            if (animator != null) {
                ViewAnimationInfo info = (ViewAnimationInfo) runningAnimators.get(animator);
                if (info != null) {
                    Transition2 infoTransition = info.transition;
                    View infoView = info.view;
                    // Only animators on views in the same window as this scene root are
                    // considered.
                    if (infoView != null && Objects.equals(windowId, info.windowId)) {
                        TransitionValues infoValues = info.transitionValues;
                        TransitionValues startInfo = transition.getTransitionValues(infoView, true);
                        TransitionValues endInfo = transition.getMatchedTransitionValues(infoView, true);
                        // If neither lookup finds the view, its end value is read directly from
                        // the transition's endValues primary map.
                        if (startInfo == null && endInfo == null) {
                            endInfo = (TransitionValues) ((ArrayMap) transition.endValues.primary).get(infoView);
                        }
                        // When the view has new values and the older transition reports a change
                        // is required, an animator that is neither running nor started is removed
                        // from the map, and one that is running or started is cancelled.
                        if ((startInfo != null || endInfo != null) && infoTransition.isTransitionRequired(infoValues, endInfo)) {
                            infoTransition.getRootTransition();
                            if (!animator.isRunning() && !animator.isStarted()) runningAnimators.removeAt(i);
                            else animator.cancel();
                        }
                    }
                }
            }
        }
        for (int i = 0; i < pending.size(); i++) {
            Transition2 pendingTransition = (Transition2) pending.get(i);
            pendingTransition.notifyListeners(pendingTransition, InsetHeightListener.PADDING_LISTENER);
            if (!pendingTransition.ended) {
                pendingTransition.ended = true;
                pendingTransition.notifyListeners(pendingTransition, InsetHeightListener.FIXED_HEIGHT_COMPAT_LISTENER);
            }
        }
        // Animators are built from the full captured values together with the paired lists, then
        // run.
        transition.createAnimators(sceneRoot, transition.startValues, transition.endValues, transition.startResults, transition.endResults);
        transition.runAnimators();
        return true;
    }

    @Override
    public final void onViewAttachedToWindow(View v) {
    }

    @Override
    public final void onViewDetachedFromWindow(View v) {
        // Removing the root from pendingRoots makes onPreDraw return early if it still fires.
        View sceneRoot = this.sceneRoot;
        sceneRoot.getViewTreeObserver().removeOnPreDrawListener(this);
        sceneRoot.removeOnAttachStateChangeListener(this);
        SceneTransitions.pendingRoots.remove(sceneRoot);
        ArrayList transitions = (ArrayList) SceneTransitions.runningTransitions().get(sceneRoot);
        // Only the transitions already running on the root are resumed; this transition was never
        // added to that list on this path.
        if (transitions != null && transitions.size() > 0) {
            int size = transitions.size();
            int index = 0;
            while (index < size) {
                Object o = transitions.get(index);
                index++;
                ((Transition2) o).resume(sceneRoot);
            }
        }
        // The transition that never started ends with clearValues(true).
        transition.clearValues(true);
    }
}
