package unnamed;

import android.transition.Transition;
import android.view.View;

import java.util.ArrayList;

/**
 * When the exit transition ends, hides the fragment's view and shows the exiting views again, so
 * they are visible if the fragment comes back.
 */
public final class HideViewTransitionListener implements Transition.TransitionListener {
    public final View fragmentView;
    public final ArrayList exitingViews;

    public HideViewTransitionListener(View fragmentView, ArrayList exitingViews) {
        this.fragmentView = fragmentView;
        this.exitingViews = exitingViews;
    }

    @Override
    public void onTransitionStart(Transition transition) {
        // Removed at start and added again at once, so the listener stays while the transition
        // runs and is gone for any later run.
        transition.removeListener(this);
        transition.addListener(this);
    }

    @Override
    public void onTransitionEnd(Transition transition) {
        transition.removeListener(this);
        fragmentView.setVisibility(View.GONE);
        int numViews = exitingViews.size();
        for (int i = 0; i < numViews; i++) {
            ((View) exitingViews.get(i)).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onTransitionCancel(Transition transition) {
    }

    @Override
    public void onTransitionPause(Transition transition) {
    }

    @Override
    public void onTransitionResume(Transition transition) {
    }
}
