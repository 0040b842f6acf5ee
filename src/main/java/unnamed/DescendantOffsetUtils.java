/*
 * Computes a view's bounds in the coordinate space of an ancestor CoordinatorLayout.
 * getDescendantRect starts from the view's local bounds and builds a transform with
 * getDescendantMatrix by walking up the parent chain. It then maps the rectangle through that
 * transform and rounds the result. Each thread reuses its own Matrix and RectF through the two
 * ThreadLocal caches, so calls on different threads never share them.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewParent;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public abstract class DescendantOffsetUtils {
    public static final ThreadLocal<Matrix> matrixCache = new ThreadLocal<>();
    public static final ThreadLocal<RectF> rectFCache = new ThreadLocal<>();

    public static void getDescendantRect(CoordinatorLayout coordinatorLayout, View view, Rect rect) {
        rect.set(0, 0, view.getWidth(), view.getHeight());
        ThreadLocal<Matrix> threadLocal = matrixCache;
        Matrix matrix = (Matrix) threadLocal.get();
        // The first call on a thread creates and stores the matrix. Later calls reset it, so an
        // earlier transform is not compounded.
        if (matrix == null) {
            matrix = new Matrix();
            threadLocal.set(matrix);
        } else {
            matrix.reset();
        }
        getDescendantMatrix(coordinatorLayout, view, matrix);
        ThreadLocal<RectF> threadLocal2 = rectFCache;
        RectF rectF = (RectF) threadLocal2.get();
        if (rectF == null) {
            rectF = new RectF();
            threadLocal2.set(rectF);
        }
        rectF.set(rect);
        matrix.mapRect(rectF);
        // Each edge is rounded by adding 0.5 and truncating, so 10.6 becomes 11. Truncation goes
        // toward zero, so -10.6 becomes -10.
        rect.set((int) (rectF.left + 0.5f), (int) (rectF.top + 0.5f), (int) (rectF.right + 0.5f), (int) (rectF.bottom + 0.5f));
    }

    /**
     * The recursion handles the outermost ancestor first. Because every step pre-multiplies,
     * points get the view's own matrix first, then its position, then each parent's scroll and
     * position outward. The walk stops at the CoordinatorLayout or at a parent that is not a View.
     */
    public static void getDescendantMatrix(CoordinatorLayout coordinatorLayout, View view, Matrix matrix) {
        ViewParent parent = view.getParent();
        if ((parent instanceof View) && parent != coordinatorLayout) {
            View parentView = (View) parent;
            getDescendantMatrix(coordinatorLayout, parentView, matrix);
            // Subtracting the parent's scroll offsets for content the parent has scrolled.
            matrix.preTranslate((float) (-parentView.getScrollX()), (float) (-parentView.getScrollY()));
        }
        matrix.preTranslate((float) view.getLeft(), (float) view.getTop());
        if (!view.getMatrix().isIdentity()) {
            matrix.preConcat(view.getMatrix());
        }
    }
}
