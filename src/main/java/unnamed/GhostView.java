/*
 * Stands in for a host view while that host is hidden through transition visibility. Attaching
 * registers this ghost in the host's tag and hides the host, drawing repaints the host under the
 * ghost's matrix, and detaching undoes both steps. setVisibility keeps ghost and host opposite
 * while this ghost is still the registered one.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.view.View;
import android.view.ViewGroup;

import com.renvenia.tac.R;

/**
 * Draws the host view in its own place while the host itself is hidden through
 * transition visibility.
 */
public final class GhostView extends ViewGroup {
    public static final int NONE = 0;
    public final View hostView;
    public final PreDrawAction preDrawListener = new PreDrawAction(this, (byte) 1);
    public ViewGroup parentGroup;
    public View ghostTarget;
    public int drawDepth;
    public Matrix ghostMatrix;

    public GhostView(View viewHost) {
        super(viewHost.getContext());
        this.hostView = viewHost;
        setWillNotDraw(false);
        setClipChildren(false);
        setLayerType(View.LAYER_TYPE_HARDWARE, null);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        hostView.setTag(R.id.ghost_view, this);
        hostView.getViewTreeObserver().addOnPreDrawListener(preDrawListener);
        // Only transition visibility changes here, so the host's own visibility value stays as the
        // app set it.
        hostView.setTransitionVisibility(View.INVISIBLE);
        if (hostView.getParent() != null) {
            ((View) hostView.getParent()).invalidate();
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        hostView.getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
        hostView.setTransitionVisibility(View.VISIBLE);
        hostView.setTag(R.id.ghost_view, null);
        if (hostView.getParent() != null) {
            ((View) hostView.getParent()).invalidate();
        }
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        canvas.enableZ();
        // A null ghostMatrix resets the canvas to identity, so the host is then drawn at the
        // ghost's origin.
        canvas.setMatrix(ghostMatrix);
        // invalidate is skipped for a view that is not visible, so the host is shown just for that
        // call and hidden again before drawChild, keeping it hidden in its own parent.
        hostView.setTransitionVisibility(View.VISIBLE);
        hostView.invalidate();
        hostView.setTransitionVisibility(View.INVISIBLE);
        drawChild(canvas, hostView,  getDrawingTime());
        canvas.disableZ();
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // nothing to lay out
    }

    @Override
    public final void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Only the ghost still stored in the host's tag may change the host; once detaching has
        // cleared the tag, or another ghost has replaced it, this ghost changes only itself.
        if ((GhostView) hostView.getTag(R.id.ghost_view) == this) {
            // A VISIBLE ghost hides the host; INVISIBLE or GONE shows the host again.
            hostView.setTransitionVisibility(visibility == VISIBLE ? View.INVISIBLE : View.VISIBLE);
        }
    }

}
