package unnamed;

import com.github.mikephil.charting.animation.ChartAnimator;

/**
 * Base of the chart data renderers: the animator gives the current animation phase, the zoom
 * helper the chart's view port.
 */
public abstract class ChartRenderer {
    public final ChartAnimator animator;
    public final MatrixZoomHelper viewPortHandler;

    public ChartRenderer(ChartAnimator animator, MatrixZoomHelper viewPortHandler) {
        this.animator = animator;
        this.viewPortHandler = viewPortHandler;
    }
}
