/*
 * Runs an action once, just before a view's next draw, then unregisters itself. attach registers
 * one listener as both a pre-draw and an attach-state listener. onPreDraw removes both
 * registrations and then runs the action, while detaching the view removes them without running
 * it. The observer field is refreshed on each attach so removal targets the view's current
 * ViewTreeObserver.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

public final class PreDrawListener2 implements ViewTreeObserver.OnPreDrawListener, View.OnAttachStateChangeListener {
    public ViewTreeObserver observer;
    private final Runnable action;
    private final View view;

    public PreDrawListener2(View view, Runnable action) {
        this.view = view;
        this.observer = view.getViewTreeObserver();
        this.action = action;
    }

    public static void attach(View view, Runnable action) {
        if(view != null) {
            PreDrawListener2 listener = new PreDrawListener2(view, action);
            view.getViewTreeObserver().addOnPreDrawListener(listener);
            view.addOnAttachStateChangeListener(listener);
            return;
        }
        InsetHeightListener.throwNullPointer("view == null");
    }

    @Override
    public final boolean onPreDraw() {
        // A stored observer may have died since it was read, and ViewTreeObserver throws
        // IllegalStateException when a dead observer is used, so removal goes through the view's
        // live observer instead.
        if(this.observer.isAlive()) {
            this.observer.removeOnPreDrawListener(this);
        }
        else {
            this.view.getViewTreeObserver().removeOnPreDrawListener(this);
        }
        this.view.removeOnAttachStateChangeListener(this);
        this.action.run();
        return true;
    }

    @Override
    public final void onViewAttachedToWindow(View view) {
        this.observer = view.getViewTreeObserver();
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
        if(this.observer.isAlive()) {
            this.observer.removeOnPreDrawListener(this);
        }
        else {
            this.view.getViewTreeObserver().removeOnPreDrawListener(this);
        }
        this.view.removeOnAttachStateChangeListener(this);
    }
}
