/*
 * Drag callback for a SwipeDismissBehavior that lets a captured view slide sideways from where it
 * was picked up and fades it as it moves. On release it either settles the view back or sends it
 * one full width off to the side. onViewCaptured records the pointer and start position that
 * clamping, fading and release all measure from, and onViewReleased clears the pointer so another
 * capture can start.
 */
package unnamed;

import android.view.View;
import android.view.ViewParent;

import com.google.android.material.behavior.SwipeDismissBehavior;

public final class SwipeDismissCallback extends AppUtils {
    public int activePointer;
    public final SwipeDismissBehavior behavior;
    public int originalLeft;

    public SwipeDismissCallback(SwipeDismissBehavior behavior) {
        this.behavior = behavior;
        this.activePointer = -1;
    }

    @Override
    public final int getOrientationSize(int left, View view) {
        // Layout direction 1 is right-to-left. With swipeDirection 0 the view may move one width
        // toward the end side, with 1 toward the start side, and with any other value either way.
        // For example, originalLeft 100, width 300, value 0 and left-to-right clamp left to the
        // range 100 to 400.
        boolean isRtl = view.getLayoutDirection() == 1;
        int swipeDirection = this.behavior.d;
        int minLeft;
        int maxLeft;
        if(swipeDirection == 0) {
            minLeft = this.originalLeft;
            if(isRtl) {
                minLeft -= view.getWidth();
                maxLeft = this.originalLeft;
            }
            else {
                maxLeft = view.getWidth() + minLeft;
            }
        }
        else {
            minLeft = this.originalLeft;
            if(swipeDirection == 1) {
                if(isRtl) {
                    maxLeft = view.getWidth() + minLeft;
                }
                else {
                    minLeft -= view.getWidth();
                    maxLeft = this.originalLeft;
                }
            }
            else {
                minLeft -= view.getWidth();
                maxLeft = this.originalLeft + view.getWidth();
            }
        }
        return Math.min(Math.max(minLeft, left), maxLeft);
    }

    @Override
    public final int getDragRange(View view) {
        return view.getWidth();
    }

    @Override
    public final void onViewCaptured(int activePointerId, View capturedChild) {
        this.activePointer = activePointerId;
        this.originalLeft = capturedChild.getLeft();
        // Asking the parent not to intercept keeps the rest of the gesture with this drag; nothing
        // happens when the view has no parent.
        ViewParent viewParent = capturedChild.getParent();
        if(viewParent != null) {
            SwipeDismissBehavior behavior = this.behavior;
            behavior.c = true;
            viewParent.requestDisallowInterceptTouchEvent(true);
            behavior.c = false;
        }
    }

    @Override
    public final void onViewPositionChanged(View changedView, int left, int dy) {
        // Alpha stays 1 until the distance passes the first width fraction, is 0 beyond the
        // second, and falls linearly in between. For example, width 400 with fractions 0.1 and 0.6
        // gives limits 40 and 240, so a 140 px drag gives alpha 1 - 100/200 = 0.5.
        float startAlphaSwipeLimit = ((float)changedView.getWidth()) * this.behavior.e;
        float endAlphaSwipeLimit = ((float)changedView.getWidth()) * this.behavior.f;
        float distance = (float)Math.abs(left - this.originalLeft);
        if(distance <= startAlphaSwipeLimit) {
            changedView.setAlpha(1.0f);
            return;
        }
        if(distance >= endAlphaSwipeLimit) {
            changedView.setAlpha(0.0f);
            return;
        }
        changedView.setAlpha(Math.min(Math.max(0.0f, 1.0f - (distance - startAlphaSwipeLimit) / (endAlphaSwipeLimit - startAlphaSwipeLimit)), 1.0f));
    }

    @Override
    public final void onViewReleased(View releasedChild, float xvel, float yvel) {
        this.activePointer = -1;
        int childWidth = releasedChild.getWidth();
        boolean dismiss = false;
        int targetLeft;
        // Decide whether the view snaps back or is flung off the screen
        boolean settleBack;
        // With setting 2 any fling dismisses, and with 0 or 1 a fling dismisses only when it heads
        // toward the allowed side. With any other value a fling settles back. Without velocity the
        // view is dismissed once it has moved at least half its width, for example 150 px for a
        // 300 px view.
        if(xvel != 0.0f) {
            boolean isRtl = releasedChild.getLayoutDirection() == 1;
            int swipeDirection = this.behavior.d;
            settleBack = swipeDirection != 2 && (swipeDirection == 0
                    ? (isRtl ? !(xvel < 0.0f) : !(xvel > 0.0f))
                    : (swipeDirection != 1 || (isRtl ? !(xvel > 0.0f) : !(xvel < 0.0f))));
        }
        else {
            settleBack = Math.abs(releasedChild.getLeft() - this.originalLeft) < Math.round(((float)releasedChild.getWidth()) * 0.5f);
        }
        if(settleBack) {
            targetLeft = this.originalLeft;
        }
        else {
            // A negative velocity always sends the view one width to the left. Otherwise the side
            // follows where the view now sits relative to its start.
            if(xvel < 0.0f) {
                targetLeft = this.originalLeft - childWidth;
            }
            else if(releasedChild.getLeft() >= this.originalLeft) {
                targetLeft = this.originalLeft + childWidth;
            }
            else {
                targetLeft = this.originalLeft - childWidth;
            }
            dismiss = true;
        }
        // With nothing left to settle (the view already sits at targetLeft), a dismiss is told to
        // the listener at once.
        if(this.behavior.a.n(targetLeft, releasedChild.getTop())) {
            releasedChild.postOnAnimation(new CallableRunnable(this.behavior, releasedChild, dismiss));
        }
        else if(dismiss && this.behavior.getListener() != null) {
            this.behavior.getListener().onDismiss(releasedChild);
        }
    }

    @Override
    public final boolean tryCaptureView(int pointerId, View child) {
        return (this.activePointer == -1 || this.activePointer == pointerId) && this.behavior.w();
    }
}
