// Runs the pre-draw pass of a served CoordinatorLayout: onChildViewsChanged is package-private, so
// this small accessor sits in the library's package. PreDrawAction kind 0 uses it.
package androidx.coordinatorlayout.widget;

public final class CoordinatorLayoutAccess {
    /** CoordinatorLayout's EVENT_PRE_DRAW. */
    public static final int EVENT_PRE_DRAW = 0;

    private CoordinatorLayoutAccess() {
    }

    public static void onPreDraw(CoordinatorLayout layout) {
        layout.onChildViewsChanged(EVENT_PRE_DRAW);
    }
}
