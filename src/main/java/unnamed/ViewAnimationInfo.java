/*
 * Plain mutable record that groups a view with its transition values, window id, owning transition
 * and animator, with no logic.
 */
package unnamed;

import android.animation.Animator;
import android.view.View;
import android.view.WindowId;

import androidx.transition.Transition;
import androidx.transition.TransitionValues;

public final class ViewAnimationInfo {
    public View view;
    public String tag;
    public TransitionValues values;
    public WindowId windowId;
    public Transition transition;
    public Animator animator;
}
