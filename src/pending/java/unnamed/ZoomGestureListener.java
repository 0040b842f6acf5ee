/*
 * Turns taps and flings on a ZoomableView into view-state changes. A double tap either records the
 * start of a touch-driven zoom gesture or zooms directly at the tapped point, and a fling starts a
 * ZoomAnimator that pans toward a projected position. Both handlers only act when the view is
 * ready and has a translation; otherwise they fall back to the default GestureDetector behaviour.
 */
package unnamed;

import android.content.Context;
import android.graphics.PointF;
import android.view.GestureDetector;
import android.view.MotionEvent;

public final class ZoomGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final ZoomableView view;
    public final Context context;

    public ZoomGestureListener(ZoomableView zoomableView, Context context) {
        this.view = zoomableView;
        this.context = context;
    }

    @Override
    public final boolean onDoubleTap(MotionEvent e) {
        if (this.view.doubleTapEnabled && this.view.ready && this.view.translation != null) {
            ZoomableView.prepareView(this.view, this.context);
            PointF sourcePoint = null;
            // In this mode the tap only records the start of a gesture: the touch point, the
            // starting translation and scale, and flags marking it active. It returns false
            // without zooming, and a doubleTapScale of -1 is stored in the view.
            if (this.view.useTouchPoint) {
                this.view.touchPoint = new PointF(e.getX(), e.getY());
                PointF translation = this.view.translation;
                this.view.startTranslation = new PointF(translation.x, translation.y);
                this.view.startScale = this.view.scale;
                this.view.invalidated = true;
                this.view.gestureActive = true;
                this.view.doubleTapScale = -1.0f;
                PointF touchPoint = this.view.touchPoint;
                // Converts the touch point from view to source coordinates.
                PointF converted = new PointF();
                PointF current = this.view.translation;
                if (current != null) {
                    float scale = this.view.scale;
                    // Screen to source coordinates: (screen - translation) / scale. For example,
                    // touch x 300, translation x 100 and scale 2 give source x 100.
                    converted.set((touchPoint.x - current.x) / scale, (touchPoint.y - current.y) / scale);
                    sourcePoint = converted;
                }
                this.view.focusPoint = sourcePoint;
                this.view.lastTouch = new PointF(e.getX(), e.getY());
                PointF focusPoint = this.view.focusPoint;
                // startFocus is a copy, so later changes to focusPoint do not move the recorded
                // start.
                this.view.startFocus = new PointF(focusPoint.x, focusPoint.y);
                this.view.animating = false;
                return false;
            }
            PointF tap = new PointF(e.getX(), e.getY());
            PointF converted = new PointF();
            PointF current = this.view.translation;
            if (current != null) {
                float scale = this.view.scale;
                converted.set((tap.x - current.x) / scale, (tap.y - current.y) / scale);
                sourcePoint = converted;
            }
            // zoomAt receives both the source-space point and the raw screen point of the tap.
            this.view.zoomAt(sourcePoint, new PointF(e.getX(), e.getY()));
            return true;
        }
        return onDoubleTapEvent(e);
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent e) {
        this.view.performClick();
        return true;
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // A fling counts only if the finger moved more than 50 px on some axis, the velocity on
        // some axis exceeds 500, and no touch-driven gesture is active.
        if (this.view.flingEnabled && this.view.ready && this.view.translation != null && e1 != null && e2 != null
                && (Math.abs(e1.getX() - e2.getX()) > 50.0f || Math.abs(e1.getY() - e2.getY()) > 50.0f)
                && (Math.abs(velocityX) > 500.0f || Math.abs(velocityY) > 500.0f) && !this.view.gestureActive) {
            PointF translation = this.view.translation;
            // The new translation is projected a quarter of the velocity ahead.
            PointF fPoint = new PointF(velocityX * 0.25f + translation.x, velocityY * 0.25f + translation.y);
            // This converts the projected translation into the source point that would sit at the
            // view centre. Width/2 uses integer division. For example, width 1000, translation x
            // 0, velocityX -2000 and scale 2 give fx -500 and xOffset (500 + 500) / 2 = 500.
            float xOffset = (this.view.getWidth() / 2 - fPoint.x) / this.view.scale;
            float yOffset = (this.view.getHeight() / 2 - fPoint.y) / this.view.scale;
            ZoomAnimator animator = new ZoomAnimator(this.view, new PointF(xOffset, yOffset));
            // If the view does not list easing type 1, an error is logged and the fling is
            // reported unhandled without animating.
            if (ZoomableView.EASING_TYPES.contains(Integer.valueOf(1))) {
                animator.easingType = 1;
                animator.includePadding = false;
                animator.animationType = 3;
                animator.start();
                return true;
            }
            Logger2.logError("Unknown easing type: 1");
            return false;
        }
        return super.onFling(e1, e2, velocityX, velocityY);
    }
}
