/*
 * Pre-draw listener that waits until a Glide view target's view has a usable size, then reports it
 * once. It holds the target only weakly: a CustomViewTarget for kind 0, a ViewTarget for kind 1.
 * On each pre-draw, if the target is alive and has pending size callbacks, it computes width and
 * height from the view's size, layout params and padding. When both are usable, it notifies the
 * callbacks, unregisters itself and clears the target's pending state. It always returns true, so
 * drawing is never cancelled.
 */
package unnamed;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.bumptech.glide.request.target.SizeReadyCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

public final class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    public final byte kind;

    /**
     * A weak reference, so a registered listener does not keep the target alive after it is
     * dropped.
     */
    public final WeakReference viewRef;

    /**
     * Kind 0 reads its target as a CustomViewTarget in onPreDraw.
     */
    public PreDrawListener(CustomViewTarget customViewTarget) {
        this.kind = (byte) 0;
        this.viewRef = new WeakReference(customViewTarget);
    }

    @Override
    public final boolean onPreDraw() {
        switch (this.kind) {
            case 0:
                // The result is discarded, so this call has no effect on the flow.
                Log.isLoggable("CustomViewTarget", 2);
                CustomViewTarget customTarget = (CustomViewTarget) this.viewRef.get();
                // Null once the target is collected. Nothing happens then, and the listener stays
                // registered.
                if (customTarget != null) {
                    ArrayList callbacks = customTarget.sizeCallbacks;
                    View view = customTarget.view;
                    // With no callbacks waiting, there is no size to report, so the view is not
                    // measured.
                    if (!callbacks.isEmpty()) {
                        int horizontalPadding = view.getPaddingLeft() + view.getPaddingRight();
                        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                        // Missing layout params count as 0 for the requested width.
                        int width = customTarget.computeDimension(view.getWidth(), layoutParams != null ? layoutParams.width : 0, horizontalPadding);
                        int paddingBottom = view.getPaddingBottom() + view.getPaddingTop();
                        ViewGroup.LayoutParams layoutParams2 = view.getLayoutParams();
                        int height = customTarget.computeDimension(view.getHeight(), layoutParams2 != null ? layoutParams2.height : 0, paddingBottom);
                        // A dimension counts as usable if it is positive or exactly
                        // Integer.MIN_VALUE. A zero or other negative result leaves everything in
                        // place for a later pre-draw.
                        if ((width > 0 || width == Integer.MIN_VALUE) && (height > 0 || height == Integer.MIN_VALUE)) {
                            // Iterates a copy, so a callback that changes the list during
                            // onSizeReady does not break the loop.
                            Iterator it = new ArrayList(callbacks).iterator();
                            while (it.hasNext()) {
                                ((SizeReadyCallback) it.next()).onSizeReady(width, height);
                            }
                            ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
                            // Removing a listener from an observer that is no longer alive would
                            // throw, so that case is skipped.
                            if (viewTreeObserver.isAlive()) {
                                viewTreeObserver.removeOnPreDrawListener(customTarget.preDrawListener);
                            }
                            // Clearing the field and the callbacks together marks the size request
                            // as finished.
                            customTarget.preDrawListener = null;
                            callbacks.clear();
                        }
                    }
                }
                return true;
            default:
                // Kind 1 runs the same steps against a ViewTarget.
                Log.isLoggable("ViewTarget", 2);
                ViewTarget viewTarget = (ViewTarget) this.viewRef.get();
                if (viewTarget != null) {
                    ArrayList callbacks2 = viewTarget.sizeCallbacks;
                    View view2 = viewTarget.view;
                    if (!callbacks2.isEmpty()) {
                        int horizontalPadding2 = view2.getPaddingLeft() + view2.getPaddingRight();
                        ViewGroup.LayoutParams layoutParams3 = view2.getLayoutParams();
                        int width2 = viewTarget.computeDimension(view2.getWidth(), layoutParams3 != null ? layoutParams3.width : 0, horizontalPadding2);
                        int paddingBottom2 = view2.getPaddingBottom() + view2.getPaddingTop();
                        ViewGroup.LayoutParams layoutParams4 = view2.getLayoutParams();
                        int height2 = viewTarget.computeDimension(view2.getHeight(), layoutParams4 != null ? layoutParams4.height : 0, paddingBottom2);
                        // Same usable-size rule as kind 0: positive or Integer.MIN_VALUE in both
                        // directions.
                        if ((width2 > 0 || width2 == Integer.MIN_VALUE) && (height2 > 0 || height2 == Integer.MIN_VALUE)) {
                            Iterator it2 = new ArrayList(callbacks2).iterator();
                            while (it2.hasNext()) {
                                ((SizeReadyCallback) it2.next()).onSizeReady(width2, height2);
                            }
                            ViewTreeObserver viewTreeObserver2 = view2.getViewTreeObserver();
                            // Skips removal on a dead observer, as in kind 0.
                            if (viewTreeObserver2.isAlive()) {
                                viewTreeObserver2.removeOnPreDrawListener(viewTarget.preDrawListener);
                            }
                            viewTarget.preDrawListener = null;
                            callbacks2.clear();
                        }
                    }
                }
                return true;
        }
    }

    /**
     * Kind 1 constructor. Its target is a ViewTarget.
     */
    public PreDrawListener(ViewTarget viewTarget) {
        this.kind = (byte) 1;
        this.viewRef = new WeakReference(viewTarget);
    }
}
