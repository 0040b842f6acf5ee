// Stand-in for the image viewer library (com.github.iielse.imageviewer), not served on Maven
// Central: own code written from the app's calls. The viewer's page for very large images:
// a zoomable image view whose image loaders decode at view size; a long press reaches the
// listener i0, K counts the fingers of the current gesture.
package com.github.iielse.imageviewer.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.chrisbanes.photoview.PhotoView;

public class SubsamplingScaleImageView2 extends PhotoView {
    public static final int SCALE_TYPE_CENTER_INSIDE = 1;
    public static final int SCALE_TYPE_CENTER_CROP = 2;

    /** Hears scale changes of the page and its drag (fraction of the drag), spring-back and release. */
    public interface Listener {
        default void onScaleChanged(SubsamplingScaleImageView2 view, float scale) {
        }

        default void onDrag(SubsamplingScaleImageView2 view, float fraction) {
        }

        default void onRestore(SubsamplingScaleImageView2 view, float fraction) {
        }

        default void onRelease(SubsamplingScaleImageView2 view) {
        }
    }

    /** Long-press listener. */
    public OnLongClickListener i0;
    /** Most fingers down during the current gesture. */
    public int K;
    private int minimumScaleType = SCALE_TYPE_CENTER_INSIDE;
    private Listener listener;

    public SubsamplingScaleImageView2(Context context) {
        this(context, null);
    }

    public SubsamplingScaleImageView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        getAttacher().longClickListener = v -> {
            if (i0 != null && K <= 1) {
                K = 0;
                return i0.onLongClick(this);
            }
            return false;
        };
        getAttacher().setOnMatrixChangeListener(rect -> {
            if (listener != null) {
                listener.onScaleChanged(this, getScale());
            }
        });
    }

    /** Crop fills the view; every other type shows the whole image. */
    public void setMinimumScaleType(int type) {
        minimumScaleType = type;
        setScaleType(type == SCALE_TYPE_CENTER_CROP ? ScaleType.CENTER_CROP : ScaleType.FIT_CENTER);
    }

    public int getMinimumScaleType() {
        return minimumScaleType;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void setOnLongClickListener(OnLongClickListener l) {
        i0 = l;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            K = 1;
        } else {
            K = Math.max(K, event.getPointerCount());
        }
        return super.dispatchTouchEvent(event);
    }
}
