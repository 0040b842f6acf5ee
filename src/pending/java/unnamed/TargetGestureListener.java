/*
 * Routes gestures by kind. Long presses go to the long-click listener of an ExoVideoView2 (0) or a
 * PhotoViewAttacher (1), and single taps call performClick on a View (2). Kind 1 also declines
 * flings. Every other gesture and kind falls back to SimpleOnGestureListener's default behaviour.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.github.iielse.imageviewer.widgets.video.ExoVideoView2;

/**
 * kind decides how target is cast: 0 as ExoVideoView2, 1 as PhotoViewAttacher, 2 as a
 * View. If kind and target don't match, a ClassCastException is thrown.
 */
public final class TargetGestureListener extends GestureDetector.SimpleOnGestureListener {

    public final byte kind;
    public final Object target;

    public TargetGestureListener(Object target, byte kind) {
        super();
        this.kind = kind;
        this.target = target;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        switch (this.kind) {
            case 1:
                // Returning false leaves a kind-1 fling unconsumed.
                return false;
            default:
                return super.onFling(e1, e2, velocityX, velocityY);
        }
    }

    @Override
    public void onLongPress(MotionEvent p0) {
        switch (this.kind) {
            case 0:
                // Only kind 0 throws NullPointerException for a null event.
                p0.getClass();
                ExoVideoView2 videoView = (ExoVideoView2) this.target;
                // The listener is read from the video view's field m on each press, so one set
                // later still applies. When it is null, the press does nothing.
                View.OnLongClickListener listener = videoView.m;
                if (listener != null) {
                    listener.onLongClick(videoView);
                }
                break;

            case 1:
                PhotoViewAttacher attacher = (PhotoViewAttacher) this.target;
                View.OnLongClickListener click = attacher.longClickListener;
                if (click != null) {
                    // The listener receives the attacher's imageView, not the attacher itself.
                    click.onLongClick(attacher.imageView);
                }
                break;

            default:
                super.onLongPress(p0);
                break;
        }
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent event) {
        switch (this.kind) {
            case 2:
                View tapClickView = (View) this.target;
                tapClickView.performClick();
                // Reports the tap as consumed whatever performClick returns.
                return true;
            default:
                return super.onSingleTapConfirmed(event);
        }
    }
}
