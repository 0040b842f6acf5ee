/*
 * Drives pinch zoom, drag and tap handling for a PhotoView by computing the image matrix itself.
 * The displayed matrix is baseMatrix, which fits the drawable to the view per scaleType, followed
 * by suppMatrix, which holds the user's zoom and pan. Touches feed a pinch-drag detector and a
 * gesture detector, and when a touch ends, a zoom outside minScale to maxScale is animated back
 * into range. Layout changes rebuild baseMatrix, and checkMatrixBounds pans suppMatrix so the
 * image stays placed or edge-aligned, recording which edges it reaches.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewParent;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.OverScroller;

import com.github.chrisbanes.photoview.PhotoView;

public final class PhotoViewAttacher implements View.OnTouchListener, View.OnLayoutChangeListener {
    public final PhotoView imageView;
    public final AccelerateDecelerateInterpolator interpolator = new AccelerateDecelerateInterpolator();
    public View.OnLongClickListener longClickListener;
    public View.OnClickListener clickListener;
    public PinchDragDetector scaleDragDetector;

    public final TargetScaleListener scaleListener;
    public int zoomDuration = 200;
    /**
     * Zoom limits are measured on suppMatrix, so 1.0 shows the base fit unzoomed; setScale refuses
     * values outside this range and onTouch animates back into it.
     */
    public float minScale = 1.0f;
    public float midScale = 1.75f;
    public float maxScale = 3.0f;
    public boolean scaleEnabled = true;
    /**
     * True after a touch only when no pinch or drag was in progress either before or after that
     * event.
     */
    public boolean isScaleStable = false;
    public final Matrix baseMatrix = new Matrix();
    public final Matrix drawMatrix = new Matrix();
    public final Matrix suppMatrix = new Matrix();
    /**
     * Shared buffer returned by getDisplayRect and overwritten on each call, so a caller that
     * keeps it must copy it first.
     */
    public final RectF displayRect = new RectF();
    public final float[] matrixValues = new float[9];
    public FlingTask flingRunner;
    /**
     * Edge state per axis set by checkMatrixBounds: 2 when the image fits inside the view, 0 when
     * pinned to the left or top, 1 when pinned to the right or bottom, and -1 when it overhangs
     * both sides.
     */
    public int horizontalEdge = 2;
    public int verticalEdge = 2;
    public boolean fitImageToView = true;
    public ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_CENTER;
    public PhotoTapCallback photoTapListener;
    public OutsidePhotoTapCallback outsidePhotoTapListener;
    public GestureDetector gestureDetector;
    public MatrixChangeCallback matrixChangeListener;

    /**
     * The attacher becomes the touch and layout listener even in edit mode, but the detectors are
     * built only outside it, so in the layout editor onTouch finds them null and skips them.
     */
    public PhotoViewAttacher(PhotoView photoView) {
        TargetScaleListener listener = new TargetScaleListener(this, (byte) 8);
        this.scaleListener = listener;
        this.imageView = photoView;
        photoView.setOnTouchListener(this);
        photoView.addOnLayoutChangeListener(this);
        if (photoView.isInEditMode()) {
            return;
        }
        this.scaleDragDetector = new PinchDragDetector(photoView.getContext(), listener);
        GestureDetector detector = new GestureDetector(photoView.getContext(), new TargetGestureListener(this, (byte) 1));
        this.gestureDetector = detector;
        detector.setOnDoubleTapListener(new TargetDoubleTapListener(this, (byte) 1));
    }

    public final void checkAndDisplayMatrix() {
        if (!checkMatrixBounds()) {
            return;
        }
        Matrix m = getDrawMatrix();
        this.imageView.setImageMatrix(m);
        MatrixChangeCallback listener = this.matrixChangeListener;
        if (listener == null || getDisplayRect(m) == null) {
            return;
        }
        // The listener is cast without a check, so only a PdfPagerAdapter may be set as
        // matrixChangeListener.
        PdfPagerAdapter adapter = (PdfPagerAdapter) listener;
        // The adapter's page listener must be set.
        adapter.pageListener.getClass();
    }

    /**
     * Returns false with no change when there is no drawable; otherwise it adds one translation
     * per axis to suppMatrix. An image no larger than the view is placed at the start, at the end
     * or centred by scaleType, and a larger one is pulled so no gap shows at an edge. With a view
     * height of 1000, a 600-high image at top 100 moves down 100 to sit centred at 200. A
     * 1500-high image at top -600, with its bottom at 900, moves down 100 to align its bottom.
     */
    public final boolean checkMatrixBounds() {
        RectF rect = getDisplayRect(getDrawMatrix());
        if (rect == null) {
            return false;
        }
        float rectHeight = rect.height();
        float rectWidth = rect.width();
        float translateVert = 0.0f;
        float imageTop = rect.top;
        int viewHeight = this.imageView.getHeight() - this.imageView.getPaddingTop() - this.imageView.getPaddingBottom();

        if (rectHeight <= viewHeight) {
            switch (scaleType) {
                case FIT_START:
                    translateVert = -imageTop;
                    break;

                case FIT_END:
                    translateVert = (viewHeight - rectHeight) - imageTop;
                    break;

                default:
                    translateVert = ((viewHeight - rectHeight) / 2) - imageTop;
                    break;
            }
            verticalEdge = 2;
        } else if (imageTop > 0) {
            verticalEdge = 0;
            translateVert = -imageTop;
        } else {
            float imageBottom = rect.bottom;
            if (imageBottom < viewHeight) {
                translateVert = viewHeight - imageBottom;
                verticalEdge = 1;
            } else {
                verticalEdge = -1;
            }
        }

        float translateHoriz = 0.0f;
        float imageLeft = rect.left;
        int viewWidth = this.imageView.getWidth() - this.imageView.getPaddingLeft() - this.imageView.getPaddingRight();

        if (rectWidth <= viewWidth) {
            switch (scaleType) {
                case FIT_START:
                    translateHoriz = -imageLeft;
                    break;

                case FIT_END:
                    translateHoriz = (viewWidth - rectWidth) - imageLeft;
                    break;

                default:
                    translateHoriz = ((viewWidth - rectWidth) / 2) - imageLeft;
                    break;
            }
            horizontalEdge = 2;
        } else if (imageLeft > 0) {
            horizontalEdge = 0;
            translateHoriz = -imageLeft;
        } else {
            float imageRight = rect.right;
            if (imageRight < viewWidth) {
                translateHoriz = viewWidth - imageRight;
                horizontalEdge = 1;
            } else {
                horizontalEdge = -1;
            }
        }

        this.suppMatrix.postTranslate(translateHoriz, translateVert);
        return true;
    }

    /**
     * Example: a 200 by 100 drawable under a matrix scaling by 2 maps to (0, 0, 400, 200).
     */
    public final RectF getDisplayRect(Matrix mat) {
        Drawable drawable = this.imageView.getDrawable();
        if (drawable == null) {
            return null;
        }
        float w = drawable.getIntrinsicWidth();
        float h = drawable.getIntrinsicHeight();
        RectF rect = this.displayRect;
        rect.set(0.0f, 0.0f, w, h);
        mat.mapRect(rect);
        return rect;
    }

    /**
     * Rebuilt into the shared drawMatrix on each call with suppMatrix applied after baseMatrix, so
     * zoom and pan act in view coordinates on the already fitted image.
     */
    public final Matrix getDrawMatrix() {
        Matrix matrix = this.drawMatrix;
        matrix.set(this.baseMatrix);
        matrix.postConcat(this.suppMatrix);
        return matrix;
    }

    /**
     * Scale is the length of the matrix's first column, from scale x at index 0 and skew y at
     * index 3, which stays right under rotation; values 0.6 and 0.8 give 1.0.
     */
    public final float getScale() {
        this.suppMatrix.getValues(this.matrixValues);
        float v00 = this.matrixValues[0];
        float v00Squared = (float) Math.pow(v00, 2.0);
        this.suppMatrix.getValues(this.matrixValues);
        float v10 = this.matrixValues[3];
        float v10Squared = (float) Math.pow(v10, 2.0);
        return (float) Math.sqrt(v00Squared + v10Squared);
    }

    /**
     * The scale is absolute, not relative to the current zoom, and (x, y) is the focal point in
     * view coordinates. The immediate path replaces suppMatrix with a pure scale, dropping any
     * earlier pan, before the bounds check re-places the image.
     */
    public final void setScale(float scale, float x, float y, boolean isAnimate) {
        if (scale < this.minScale || scale > this.maxScale) {
            Logger2.error("Scale must be within the range of minScale and maxScale");
            return;
        }
        if (isAnimate) {
            AnimationRunnable r = new AnimationRunnable(this, getScale(), scale, x, y);
            this.imageView.post(r);
        } else {
            this.suppMatrix.setScale(scale, scale, x, y);
            checkAndDisplayMatrix();
        }
    }

    /**
     * With fitImageToView on, updateBaseMatrix clears zoom and pan as part of refitting, but does
     * nothing when no drawable is set.
     */
    public final void resetMatrix() {
        if (fitImageToView) {
            updateBaseMatrix(imageView.getDrawable());
            return;
        }
        Matrix matrix = suppMatrix;
        matrix.reset();
        matrix.postRotate(0.0f);
        checkAndDisplayMatrix();
        Matrix drawable = getDrawMatrix();
        imageView.setImageMatrix(drawable);
        if (matrixChangeListener != null) {
            RectF bounds = getDisplayRect(drawable);
            if (bounds != null) {
                PdfPagerAdapter adapter = (PdfPagerAdapter) matrixChangeListener;
                adapter.pageListener.getClass();
            }
        }
        checkMatrixBounds();
    }

    /**
     * Example for a 1000 by 500 view and a 2000 by 2000 image: widthScale is 0.5 and heightScale
     * 0.25. CENTER_CROP scales by 0.5 to 1000 by 1000 and shifts by (0, -250). CENTER_INSIDE
     * scales by 0.25 to 500 by 500 and shifts by (250, 0).
     */
    public final void updateBaseMatrix(Drawable image) {
        if (image == null) {
            return;
        }
        float viewWidth = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
        float viewHeight = imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
        int imgWidth = image.getIntrinsicWidth();
        int imgHeight = image.getIntrinsicHeight();
        Matrix matrix = baseMatrix;
        matrix.reset();
        float widthScale = viewWidth / imgWidth;
        float heightScale = viewHeight / imgHeight;
        ImageView.ScaleType type = this.scaleType;

        if (type == ImageView.ScaleType.CENTER) {
            matrix.postTranslate((viewWidth - imgWidth) / 2.0F, (viewHeight - imgHeight) / 2.0F);
        } else if (type == ImageView.ScaleType.CENTER_CROP) {
            float largestScale = Math.max(widthScale, heightScale);
            matrix.postScale(largestScale, largestScale);
            matrix.postTranslate(
                    (viewWidth - imgWidth * largestScale) / 2.0F, (viewHeight - imgHeight * largestScale) / 2.0F
            );
        } else if (type == ImageView.ScaleType.CENTER_INSIDE) {
            // Capped at 1, so an image smaller than the view keeps its size and is only centred.
            float smallestScale = Math.min(1.0f, Math.min(widthScale, heightScale));
            matrix.postScale(smallestScale, smallestScale);
            matrix.postTranslate(
                    (viewWidth - imgWidth * smallestScale) / 2.0F, (viewHeight - imgHeight * smallestScale) / 2.0F
            );
        } else {
            RectF srcRect = new RectF(0.0F, 0.0F, imgWidth, imgHeight);
            RectF dstRect = new RectF(0.0F, 0.0F, viewWidth, viewHeight);
            // Any other scale type, MATRIX for one, matches no case and keeps the identity base.
            switch (scaleType) {
                case FIT_CENTER:
                    matrix.setRectToRect(srcRect, dstRect, Matrix.ScaleToFit.CENTER);
                    break;

                case FIT_START:
                    matrix.setRectToRect(srcRect, dstRect, Matrix.ScaleToFit.START);
                    break;

                case FIT_END:
                    matrix.setRectToRect(srcRect, dstRect, Matrix.ScaleToFit.END);
                    break;

                case FIT_XY:
                    matrix.setRectToRect(srcRect, dstRect, Matrix.ScaleToFit.FILL);
                    break;
            }
        }

        // A new base fit discards the user's zoom and pan.
        Matrix panMatrix = suppMatrix;
        panMatrix.reset();
        panMatrix.postRotate(0.0F);
        checkAndDisplayMatrix();
        Matrix displayMatrix = getDrawMatrix();
        this.imageView.setImageMatrix(displayMatrix);

        MatrixChangeCallback listener = this.matrixChangeListener;
        if (listener != null) {
            RectF rect = getDisplayRect(displayMatrix);
            if (rect != null) {
                PdfPagerAdapter adapter = (PdfPagerAdapter) listener;
                adapter.pageListener.getClass();
            }
        }
        checkMatrixBounds();
    }

    @Override
    public final void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Refits only when the bounds really changed, so layout passes that keep the same frame
        // keep the current zoom.
        if (left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom) {
            updateBaseMatrix(imageView.getDrawable());
        }
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        boolean handled = false;
        // With fitting off or no drawable, the touch is left unhandled for the view.
        if (!this.fitImageToView || ((ImageView) v).getDrawable() == null) {
            return false;
        }

        int action = event.getAction();

        // ACTION_DOWN (0): the parent is asked not to intercept, so a scrolling container cannot
        // take over the gesture, and any running fling is stopped and dropped.
        if (action == 0) {
            ViewParent parent = v.getParent();
            if (parent != null) {
                parent.requestDisallowInterceptTouchEvent(true);
            }
            FlingTask fling = this.flingRunner;
            if (fling != null) {
                OverScroller scroller = fling.scroller;
                scroller.forceFinished(true);
                this.flingRunner = null;
            }
        } else if (action == 1 || action == 3) {
            if (getScale() < this.minScale) {
                checkMatrixBounds();
                RectF rect = getDisplayRect(getDrawMatrix());
                if (rect != null) {
                    v.post(
                            new AnimationRunnable(
                                    this, getScale(), this.minScale, rect.centerX(),
                                    rect.centerY()
                            )
                    );
                    handled = true;
                }
            } else if (getScale() > this.maxScale) {
                checkMatrixBounds();
                RectF rect = getDisplayRect(getDrawMatrix());
                if (rect != null) {
                    v.post(
                            new AnimationRunnable(
                                    this, getScale(), this.maxScale, rect.centerX(),
                                    rect.centerY()
                            )
                    );
                    handled = true;
                }
            }
        }

        PinchDragDetector dragDetector = this.scaleDragDetector;
        if (dragDetector != null) {
            ScaleGestureDetector scaleDetector = dragDetector.scaleDetector;
            boolean wasZooming = scaleDetector.isInProgress();
            boolean wasDragging = dragDetector.dragging;
            // An IllegalArgumentException from either detector is ignored, and the event still
            // counts as handled.
            try {
                scaleDetector.onTouchEvent(event);
                dragDetector.processTouch(event);
            } catch (IllegalArgumentException ignored) {

            }
            boolean notZooming = !wasZooming && !scaleDetector.isInProgress();
            boolean notDragging = !wasDragging && !dragDetector.dragging;
            this.isScaleStable = notZooming && notDragging;
            // Returning true whenever the detector exists keeps this view receiving the rest of
            // the gesture after ACTION_DOWN.
            handled = true;
        }

        GestureDetector gestureDetector = this.gestureDetector;
        // Also counts as handled when the gesture detector consumed the event, such as a tap or
        // double tap.
        if (gestureDetector != null && gestureDetector.onTouchEvent(event)) {
            handled = true;
        }

        return handled;
    }
}
