package unnamed;

import android.view.GestureDetector;
import android.view.View;

public abstract class GestureTouchListener extends GestureDetector.SimpleOnGestureListener implements View.OnTouchListener {
    public GestureCallback listener;
    public int pressedState = 0;
    public final GestureView view;
    public final GestureDetector gestureDetector;

    public GestureTouchListener(GestureView view) {
        this.view = view;
        // The detector reports gestures back to this same object through its
        // SimpleOnGestureListener callbacks.
        this.gestureDetector = new GestureDetector(view.getContext(), this);
    }
}
