/*
 * Transition listener that, when the transition ends, unregisters itself, hides one view and makes
 * each view in the list visible. Pause, resume and cancel do nothing.
 */
package unnamed;

import android.view.View;

import androidx.transition.Transition;

import java.util.ArrayList;

public final class VisibilitySwapListener implements TransitionListener2 {
    public final View view;
    public final ArrayList views;

    public VisibilitySwapListener(View view, ArrayList arrayList) {
        this.view = view;
        this.views = arrayList;
    }

    @Override // unnamed.TransitionListener2
    public final void onTransitionPause(Transition transition2) {
    }

    @Override // unnamed.TransitionListener2
    public final void onTransitionResume(Transition transition2) {
    }

    @Override // unnamed.TransitionListener2
    public final void onTransitionCancel(Transition transition2) {
    }

    @Override // unnamed.TransitionListener2
    public final void onTransitionStart(Transition transition2) {
        // Removing before adding leaves exactly one registration even if the listener was already
        // attached.
        transition2.removeListener(this);
        transition2.addListener(this);
    }

    @Override // unnamed.TransitionListener2
    public final void onTransitionEnd(Transition transition2) {
        transition2.removeListener(this);
        // 8 is View.GONE, and the 0 below is View.VISIBLE.
        this.view.setVisibility(8);
        ArrayList arrayList = this.views;
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            ((View) arrayList.get(i)).setVisibility(0);
        }
    }
}
