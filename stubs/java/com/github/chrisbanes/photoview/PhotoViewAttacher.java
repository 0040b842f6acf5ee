// Stand-in for PhotoView (com.github.chrisbanes.photoview), not served on Maven Central: own code
// written from the app's calls. Gives an ImageView pinch zoom, drag, fling-free panning,
// double-tap zoom and photo taps by driving its image matrix: a base matrix fits the drawable
// to the view by the chosen scale type, a user matrix holds the zoom and pan on top of it.
package com.github.chrisbanes.photoview;

import android.animation.ValueAnimator;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;

public class PhotoViewAttacher implements View.OnTouchListener, View.OnLayoutChangeListener {
    private final ImageView view;
    private final Matrix baseMatrix = new Matrix();
    private final Matrix suppMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final RectF displayRect = new RectF();
    private final float[] values = new float[9];
    private final GestureDetector gestures;
    private final ScaleGestureDetector scaleDetector;
    private ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_CENTER;
    public float minScale = 1f;
    public float midScale = 1.75f;
    public float maxScale = 3f;
    public boolean zoomable = true;
    public OnPhotoTapListener photoTapListener;
    public OnMatrixChangedListener matrixChangeListener;
    public View.OnClickListener clickListener;
    public View.OnLongClickListener longClickListener;

    public PhotoViewAttacher(ImageView imageView) {
        view = imageView;
        view.setOnTouchListener(this);
        view.addOnLayoutChangeListener(this);
        gestures = new GestureDetector(view.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (!zoomable) {
                    return false;
                }
                suppMatrix.postTranslate(-dx, -dy);
                boolean atEdge = checkAndDisplayMatrix();
                // At the image edge the parent (a pager) may take over the drag.
                ViewParent parent = view.getParent();
                if (parent != null && atEdge && !scaleDetector.isInProgress()) {
                    parent.requestDisallowInterceptTouchEvent(false);
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (!zoomable) {
                    return false;
                }
                float scale = getScale();
                float target = scale < midScale ? midScale : scale < maxScale ? maxScale : minScale;
                setScale(target, e.getX(), e.getY(), true);
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (clickListener != null) {
                    clickListener.onClick(view);
                }
                RectF rect = getDisplayRect();
                if (photoTapListener != null && rect != null && rect.contains(e.getX(), e.getY())) {
                    photoTapListener.onPhotoTap(view, (e.getX() - rect.left) / rect.width(),
                            (e.getY() - rect.top) / rect.height());
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (longClickListener != null) {
                    longClickListener.onLongClick(view);
                }
            }
        });
        scaleDetector = new ScaleGestureDetector(view.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                if (Float.isNaN(factor) || Float.isInfinite(factor)) {
                    return false;
                }
                float scale = getScale();
                // Pinching may go a little past the limits; lifting the fingers springs back.
                if ((scale < maxScale * 1.5f || factor < 1f) && (scale > minScale * 0.5f || factor > 1f)) {
                    suppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                    checkAndDisplayMatrix();
                }
                return true;
            }
        });
    }

    public void setScaleType(ImageView.ScaleType type) {
        // This stub silently ignores MATRIX and null. It also runs update for an unchanged type,
        // which drops the user zoom. PhotoView throws IllegalStateException for MATRIX and skips
        // update when the type is the same.
        if (type != null && type != ImageView.ScaleType.MATRIX) {
            scaleType = type;
            update();
        }
    }

    public ImageView.ScaleType getScaleType() {
        return scaleType;
    }

    /** User zoom on top of the fitted image; 1 means not zoomed. */
    public float getScale() {
        suppMatrix.getValues(values);
        return (float) Math.sqrt(values[Matrix.MSCALE_X] * values[Matrix.MSCALE_X]
                + values[Matrix.MSKEW_Y] * values[Matrix.MSKEW_Y]);
    }

    public void setScale(float scale) {
        setScale(scale, view.getRight() / 2f, view.getBottom() / 2f, false);
    }

    /** Zooms to scale around (x, y) in view pixels; out-of-range values are clamped. */
    public void setScale(float scale, float x, float y, boolean animate) {
        // This stub clamps out-of-range scales, while PhotoView throws IllegalArgumentException
        // for a scale below the minimum or above the maximum. For example, with limits 1 and 3, a
        // request for 5 zooms to 3 here instead of failing.
        float target = Math.max(minScale, Math.min(maxScale, scale));
        if (!animate) {
            suppMatrix.setScale(target, target, x, y);
            checkAndDisplayMatrix();
            return;
        }
        final float start = getScale();
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(200);
        animator.addUpdateListener(a -> {
            float wanted = start + (target - start) * (float) a.getAnimatedValue();
            float step = wanted / getScale();
            suppMatrix.postScale(step, step, x, y);
            checkAndDisplayMatrix();
        });
        animator.start();
    }

    public void setZoomable(boolean zoomable) {
        this.zoomable = zoomable;
        update();
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        photoTapListener = listener;
    }

    public void setOnMatrixChangeListener(OnMatrixChangedListener listener) {
        matrixChangeListener = listener;
    }

    /** Where the drawable is shown, in view pixels; null without a drawable. */
    public RectF getDisplayRect() {
        Drawable d = view.getDrawable();
        if (d == null) {
            return null;
        }
        displayRect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        getDrawMatrix().mapRect(displayRect);
        return displayRect;
    }

    public Matrix getDrawMatrix() {
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        return drawMatrix;
    }

    /** Refits the drawable (new image, size or scale type) and drops the user zoom. */
    public void update() {
        Drawable d = view.getDrawable();
        baseMatrix.reset();
        suppMatrix.reset();
        float vw = view.getWidth() - view.getPaddingLeft() - view.getPaddingRight();
        float vh = view.getHeight() - view.getPaddingTop() - view.getPaddingBottom();
        if (d == null || vw <= 0 || vh <= 0 || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            view.setImageMatrix(baseMatrix);
            return;
        }
        float dw = d.getIntrinsicWidth();
        float dh = d.getIntrinsicHeight();
        RectF src = new RectF(0, 0, dw, dh);
        RectF dst = new RectF(0, 0, vw, vh);
        switch (scaleType) {
            case CENTER:
                baseMatrix.postTranslate((vw - dw) / 2f, (vh - dh) / 2f);
                break;
            case CENTER_CROP: {
                float s = Math.max(vw / dw, vh / dh);
                baseMatrix.postScale(s, s);
                baseMatrix.postTranslate((vw - dw * s) / 2f, (vh - dh * s) / 2f);
                break;
            }
            case CENTER_INSIDE: {
                float s = Math.min(1f, Math.min(vw / dw, vh / dh));
                baseMatrix.postScale(s, s);
                baseMatrix.postTranslate((vw - dw * s) / 2f, (vh - dh * s) / 2f);
                break;
            }
            case FIT_START:
                baseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.START);
                break;
            case FIT_END:
                baseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.END);
                break;
            case FIT_XY:
                baseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.FILL);
                break;
            default:
                baseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
                break;
        }
        checkAndDisplayMatrix();
    }

    /**
     * Keeps the image inside the view (centred when smaller), shows the matrix and tells the
     * listener. Returns true when the image touches a horizontal edge.
     */
    private boolean checkAndDisplayMatrix() {
        RectF rect = getDisplayRect();
        if (rect == null) {
            return true;
        }
        float vw = view.getWidth() - view.getPaddingLeft() - view.getPaddingRight();
        float vh = view.getHeight() - view.getPaddingTop() - view.getPaddingBottom();
        float dx = 0;
        float dy = 0;
        // An image shorter than the view is always centred vertically in this stub. PhotoView
        // instead pins it to the top for FIT_START and to the bottom for FIT_END.
        if (rect.height() <= vh) {
            dy = (vh - rect.height()) / 2f - rect.top;
        } else if (rect.top > 0) {
            dy = -rect.top;
        } else if (rect.bottom < vh) {
            dy = vh - rect.bottom;
        }
        boolean atEdge;
        if (rect.width() <= vw) {
            dx = (vw - rect.width()) / 2f - rect.left;
            atEdge = true;
        } else if (rect.left >= 0) {
            dx = -rect.left;
            atEdge = true;
        } else if (rect.right <= vw) {
            dx = vw - rect.right;
            atEdge = true;
        } else {
            atEdge = false;
        }
        suppMatrix.postTranslate(dx, dy);
        view.setImageMatrix(getDrawMatrix());
        if (matrixChangeListener != null) {
            RectF shown = getDisplayRect();
            if (shown != null) {
                matrixChangeListener.onMatrixChanged(shown);
            }
        }
        return atEdge;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (((ImageView) v).getDrawable() == null) {
            return false;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            ViewParent parent = v.getParent();
            // This stub stops the parent from intercepting only when the image is already zoomed
            // past 1.01. PhotoView asks this of the parent on every down event, whatever the zoom.
            if (parent != null && getScale() > 1.01f) {
                parent.requestDisallowInterceptTouchEvent(true);
            }
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            float scale = getScale();
            if (scale < minScale) {
                setScale(minScale, v.getWidth() / 2f, v.getHeight() / 2f, true);
            } else if (scale > maxScale) {
                setScale(maxScale, v.getWidth() / 2f, v.getHeight() / 2f, true);
            }
        }
        if (zoomable) {
            scaleDetector.onTouchEvent(event);
        }
        gestures.onTouchEvent(event);
        return true;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom) {
            update();
        }
    }
}
