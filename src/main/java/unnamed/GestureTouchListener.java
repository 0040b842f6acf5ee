package unnamed;

import android.view.GestureDetector;
import android.view.View;

import com.github.mikephil.charting.charts.Chart;

/**
 * Touch listener of a chart (MPAndroidChart's ChartTouchListener): listener holds the last selected
 * entry, pressedState the touch mode, view the chart.
 */
public abstract class GestureTouchListener extends GestureDetector.SimpleOnGestureListener implements View.OnTouchListener {
    public Object listener;
    public int pressedState = 0;
    public final Chart view;
    public final GestureDetector gestureDetector;

    public GestureTouchListener(Chart view) {
        this.view = view;
        // The detector reports gestures back to this same object through its
        // SimpleOnGestureListener callbacks.
        this.gestureDetector = new GestureDetector(view.getContext(), this);
    }
}
