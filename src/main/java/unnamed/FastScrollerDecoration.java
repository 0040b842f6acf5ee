/*
 * Draws fast-scroll bars over a RecyclerView and lets the user drag their thumbs to scroll it. The
 * constructor registers the object as an item decoration and touch listener and adds a scroll
 * listener. updateScrollPosition sizes and places the side and bottom thumbs from the list's
 * scroll range, onDrawOver paints them, and the touch callbacks turn thumb drags into scrollBy
 * calls. state holds 0 for hidden, 1 for shown and 2 for dragging; after construction only
 * setState changes it, posting hideRunnable with a delay when bars are shown or leave a drag.
 * animationState and showHideAnimator track the show run, which decides whether anything is
 * painted.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class FastScrollerDecoration extends RecyclerView.ItemDecoration implements RecyclerView.OnItemTouchListener {
    /**
     * The drawable state for the side thumb while a drag holds it; EMPTY_STATE_SET clears it when
     * the drag ends.
     */
    public static final int[] PRESSED_STATE_SET = {android.R.attr.state_pressed};
    public static final int[] EMPTY_STATE_SET = new int[0];
    /**
     * The smallest view length at which updateScrollPosition lets either bar show.
     */
    public final int horizontalRange;
    public final StateListDrawable horizontalThumb;
    public final int horizontalThumbHeight;
    public final Drawable horizontalTrack;
    public final int horizontalTrackHeight;
    /**
     * A scratch pair holding the start and end of the bottom drag track, refilled on every move
     * before getScrollOffset reads it; verticalRange2 does the same for the side track.
     */
    public final int[] horizontalRange2;
    /**
     * The margin kept free at both ends of each drag track; touch positions are clamped inside it.
     */
    public final int verticalRange;
    public final StateListDrawable verticalThumb;
    public final int verticalThumbWidth;
    public final Drawable verticalTrack;
    public final int verticalTrackWidth;
    public final UpdateRunnable hideRunnable;
    public final ValueAnimator showHideAnimator;
    public final int[] verticalRange2;
    /**
     * The last touch position that was turned into a scroll, so each move scrolls by the distance
     * since then; it is reset to zero when the drag ends.
     */
    public float horizontalDragPosition;
    public int horizontalThumbOffset;
    public float verticalDragPosition;
    public int verticalThumbCenterY;
    public int viewHeight;
    public int viewWidth;
    /**
     * 0 means nothing is painted, 1 means a show run is playing, and 2 means shown after a run
     * ended. animateVisibility restarts the run from 0 or 3 and leaves 1 and 2 alone.
     */
    public byte animationState;
    public int horizontalThumbWidth;
    public int verticalThumbHeight;
    public byte state;
    public byte hideState;
    public RecyclerView recyclerView;
    public boolean verticalVisible;
    public boolean horizontalVisible;
    // Which thumb a drag holds: 0 none, 1 the side (vertical scroll) thumb, 2 the bottom one.
    public int dragState;


    /**
     * Each thumb and track size is i or the drawable's intrinsic width, whichever is larger; i2
     * becomes horizontalRange and i3 becomes verticalRange.
     */
    public FastScrollerDecoration(RecyclerView recyclerView, StateListDrawable stateListDrawable, Drawable drawable, StateListDrawable stateListDrawable2, Drawable drawable2, int i, int i2, int i3) {
        this.viewWidth = 0;
        this.viewHeight = 0;
        this.verticalVisible = false;
        this.horizontalVisible = false;
        this.state = 0;
        this.hideState = 0;
        this.verticalRange2 = new int[2];
        this.horizontalRange2 = new int[2];
        this.showHideAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        this.animationState = 0;
        this.hideRunnable = new UpdateRunnable(this, (byte) 8);
        ExposureScrollListener exposureScrollListener = new ExposureScrollListener(this, (byte) 3);
        this.verticalThumb = stateListDrawable;
        this.verticalTrack = drawable;
        this.horizontalThumb = stateListDrawable2;
        this.horizontalTrack = drawable2;
        this.verticalThumbWidth = Math.max(i, stateListDrawable.getIntrinsicWidth());
        this.verticalTrackWidth = Math.max(i, drawable.getIntrinsicWidth());
        this.horizontalThumbHeight = Math.max(i, stateListDrawable2.getIntrinsicWidth());
        this.horizontalTrackHeight = Math.max(i, drawable2.getIntrinsicWidth());
        this.horizontalRange = i2;
        this.verticalRange = i3;
        stateListDrawable.setAlpha(255);
        drawable.setAlpha(255);
        this.showHideAnimator.addListener(new AnimatorStateListener(this));
        this.showHideAnimator.addUpdateListener(new AnimatorUpdateDispatcher(this, (byte) 3));
        RecyclerView recyclerView2 = this.recyclerView;
        // A null list leaves nothing registered. Otherwise this decoration, its touch handling and
        // a new scroll listener are added, after any earlier list has been let go.
        if (recyclerView2 != recyclerView) {
            if (recyclerView2 != null) {
                recyclerView2.removeItemDecoration(this);
                this.recyclerView.removeOnItemTouchListener(this);
                this.recyclerView.removeOnScrollListener(exposureScrollListener);
                this.recyclerView.removeCallbacks(this.hideRunnable);
            }
            this.recyclerView = recyclerView;
            recyclerView.addItemDecoration(this);
            this.recyclerView.addOnItemTouchListener(this);
            this.recyclerView.addOnScrollListener(exposureScrollListener);
        }
    }

    /**
     * Turns a thumb drag into list pixels: the drag distance divided by the track length, times
     * the scrollable length (range minus view length). With track [20,980], content 5000 and view
     * 1000, dragging from 100 to 340 gives 240/960*4000 = 1000. From offset 500 that is allowed;
     * from offset 3500 it would pass 4000, so 0 is returned and no partial scroll is made. A
     * zero-length track also gives 0.
     */
    public static int getScrollOffset(float f, float f2, int[] iArr, int i, int i2, int i3) {
        int i4 = iArr[1] - iArr[0];
        if (i4 == 0) {
            return 0;
        }
        int i5 = i - i3;
        int i6 = (int) (((f2 - f) / i4) * i5);
        int i7 = i2 + i6;
        if (i7 >= i5 || i7 < 0) {
            return 0;
        }
        return i6;
    }

    /**
     * Hit test for the bottom thumb. The point must lie in the bottom strip, horizontalThumbHeight
     * tall, and within half of horizontalThumbWidth of horizontalThumbOffset; for example, x from
     * 250 to 350 for offset 300 and width 100.
     */
    public final boolean isPointOnVerticalThumb(float f, float f2) {
        if (f2 >= this.viewHeight - this.horizontalThumbHeight) {
            int i = this.horizontalThumbOffset;
            int i2 = this.horizontalThumbWidth;
            if (f >= i - (i2 / 2) && f <= (i2 / 2) + i) {
                return true;
            }
        }
        return false;
    }

    /**
     * Hit test for the side thumb. The point must lie in a strip verticalThumbWidth wide, on the
     * left for right-to-left layout (direction 1) or on the right otherwise, and within half of
     * verticalThumbHeight of verticalThumbCenterY.
     */
    public final boolean isPointOnHorizontalThumb(float f, float f2) {
        boolean z;
        int layoutDirection = this.recyclerView.getLayoutDirection();
        int horizontalThumbWidth = this.verticalThumbWidth;
        if (layoutDirection == 1) {
            z = f <= horizontalThumbWidth;
        } else {
            if (f >= this.viewWidth - horizontalThumbWidth) {
                z = true;
            } else {
                z = false;
            }
        }
        int i = this.verticalThumbCenterY;
        int i2 = this.verticalThumbHeight;
        int i3 = i2 / 2;
        if (!z || f2 < i - i3 || f2 > i3 + i) {
            return false;
        }
        return true;
    }

    /**
     * Entering a drag presses the side thumb and drops any pending hide. Leaving a drag clears the
     * press and posts the hide after 1200 ms, while plain showing posts it after 1500 ms. The old
     * state must still be in this.state while these checks run, so the new one is stored last.
     */
    public final void setState(int i) {
        View view = this.recyclerView;
        UpdateRunnable updateRunnable = this.hideRunnable;
        Drawable drawable = this.verticalThumb;
        if (i == 2 && this.state != 2) {
            drawable.setState(PRESSED_STATE_SET);
            view.removeCallbacks(updateRunnable);
        }
        // Hiding only redraws; any other state starts the show run or keeps the one already
        // running.
        if (i == 0) {
            view.invalidate();
        } else {
            animateVisibility();
        }
        if (this.state == 2 && i != 2) {
            drawable.setState(EMPTY_STATE_SET);
            view.removeCallbacks(updateRunnable);
            view.postDelayed(updateRunnable, 1200);
        } else if (i == 1) {
            view.removeCallbacks(updateRunnable);
            view.postDelayed(updateRunnable, 1500);
        }
        this.state = (byte) i;
    }

    public final void animateVisibility() {
        byte b = this.animationState;
        ValueAnimator valueAnimator = this.showHideAnimator;
        if (b != 0) {
            if (b != 3) {
                return;
            }
            valueAnimator.cancel();
        }
        // A show run goes from the animator's current value to 1 over 500 ms, so a run stopped at
        // 0.4 resumes from 0.4 instead of jumping.
        this.animationState = 1;
        valueAnimator.setFloatValues((Float) valueAnimator.getAnimatedValue(), 1.0f);
        valueAnimator.setDuration(500);
        valueAnimator.setStartDelay(0);
        valueAnimator.start();
    }

    @Override
    public final void onDrawOver(Canvas canvas, RecyclerView recyclerView, RecyclerView.State state) {
        int i = this.viewWidth;
        View view = this.recyclerView;
        // A resized list hides the bars and skips this frame, until updateScrollPosition places
        // the thumbs again.
        if (i != view.getWidth() || this.viewHeight != view.getHeight()) {
            this.viewWidth = view.getWidth();
            this.viewHeight = view.getHeight();
            setState(0);
            return;
        }
        if (this.animationState != 0) {
            if (this.verticalVisible) {
                int i2 = this.viewWidth;
                int i3 = this.verticalThumbWidth;
                int i4 = i2 - i3;
                int i5 = this.verticalThumbCenterY;
                int i6 = this.verticalThumbHeight;
                int i7 = i5 - (i6 / 2);
                Drawable drawable3 = this.verticalThumb;
                drawable3.setBounds(0, 0, i3, i6);
                int i8 = this.verticalTrackWidth;
                int i9 = this.viewHeight;
                Drawable drawable2 = this.verticalTrack;
                drawable2.setBounds(0, 0, i8, i9);
                // Right-to-left draws the track at the left edge and mirrors the thumb: moving
                // right by the thumb width and flipping x makes it span from 0 to that width. The
                // flips and moves are then undone in reverse order, because no save/restore wraps
                // them.
                if (view.getLayoutDirection() == 1) {
                    drawable2.draw(canvas);
                    canvas.translate((float) i3, i7);
                    canvas.scale(-1.0f, 1.0f);
                    drawable3.draw(canvas);
                    canvas.scale(-1.0f, 1.0f);
                    canvas.translate(-i3, -i7);
                } else {
                    // Left-to-right moves to the right edge, draws the track and then the thumb at
                    // its top, and moves back by the same amounts.
                    canvas.translate(i4, 0);
                    drawable2.draw(canvas);
                    canvas.translate(0, i7);
                    drawable3.draw(canvas);
                    canvas.translate(-i4, -i7);
                }
            }
            if (this.horizontalVisible) {
                int i10 = this.viewHeight;
                int i11 = this.horizontalThumbHeight;
                int i12 = i10 - i11;
                int i13 = this.horizontalThumbOffset;
                int i14 = this.horizontalThumbWidth;
                int i15 = i13 - (i14 / 2);
                Drawable drawable4 = this.horizontalThumb;
                drawable4.setBounds(0, 0, i14, i11);
                int i16 = this.viewWidth;
                int i17 = this.horizontalTrackHeight;
                Drawable drawable5 = this.horizontalTrack;
                drawable5.setBounds(0, 0, i16, i17);
                // The bottom track spans the whole width. The thumb is drawn from its centre
                // offset minus half its width, and both moves are undone afterwards.
                canvas.translate(0.0f, i12);
                drawable5.draw(canvas);
                canvas.translate(i15, 0.0f);
                drawable4.draw(canvas);
                canvas.translate(-i15, -i12);
            }
        }
    }

    /**
     * Recomputes which bars are needed and where their thumbs sit after a scroll: a bar shows only
     * when the content is longer than the view and the view is at least the minimum range long.
     * With neither bar needed the bars hide (state 0); otherwise hidden or shown bars become shown
     * (state 1).
     */
    public final void updateScrollPosition(int offsetX, int offsetY) {
        int verticalContentLength = this.recyclerView.computeVerticalScrollRange();
        int verticalVisibleLength = this.viewHeight;
        this.verticalVisible = verticalContentLength - verticalVisibleLength > 0 && this.viewHeight >= this.horizontalRange;
        int horizontalContentLength = this.recyclerView.computeHorizontalScrollRange();
        int horizontalVisibleLength = this.viewWidth;
        this.horizontalVisible = horizontalContentLength - horizontalVisibleLength > 0 && this.viewWidth >= this.horizontalRange;
        if (!this.verticalVisible && !this.horizontalVisible) {
            if (this.state != 0) {
                setState(0);
            }
            return;
        }
        if (this.verticalVisible) {
            // With a view 1000 tall, content 4000 and a scroll of 1500, the view's middle is at
            // 2000. The thumb centre is then 1000*2000/4000 = 500 and its height 1000*1000/4000 =
            // 250, never more than the view.
            float middleScreenPos = offsetY + verticalVisibleLength / 2.0f;
            this.verticalThumbCenterY = (int) ((verticalVisibleLength * middleScreenPos) / verticalContentLength);
            this.verticalThumbHeight = Math.min(verticalVisibleLength, (verticalVisibleLength * verticalVisibleLength) / verticalContentLength);
        }
        if (this.horizontalVisible) {
            float middleScreenPos = offsetX + horizontalVisibleLength / 2.0f;
            this.horizontalThumbOffset = (int) ((horizontalVisibleLength * middleScreenPos) / horizontalContentLength);
            this.horizontalThumbWidth = Math.min(horizontalVisibleLength, (horizontalVisibleLength * horizontalVisibleLength) / horizontalContentLength);
        }
        // A drag in progress (state 2) is left as it is, so scrolling does not end it.
        if (this.state == 0 || this.state == 1) {
            setState(1);
        }
    }

    /**
     * A press on a thumb while the bars show (state 1) starts a drag (state 2); during a drag every
     * event is taken.
     */
    @Override
    public final boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent event) {
        if (this.state == 1) {
            boolean onSide = isPointOnHorizontalThumb(event.getX(), event.getY());
            boolean onBottom = isPointOnVerticalThumb(event.getX(), event.getY());
            if (event.getAction() == MotionEvent.ACTION_DOWN && (onSide || onBottom)) {
                startDrag(onSide, event);
                return true;
            }
            return false;
        }
        // Hidden bars take no events.
        return this.state == 2;
    }

    @Override
    public final void onTouchEvent(RecyclerView recyclerView, MotionEvent event) {
        // Hidden bars ignore touches; when the bars show, a press here can still start a drag.
        if (this.state == 0) {
            return;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            boolean onSide = isPointOnHorizontalThumb(event.getX(), event.getY());
            boolean onBottom = isPointOnVerticalThumb(event.getX(), event.getY());
            if (onSide || onBottom) {
                startDrag(onSide, event);
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP && this.state == 2) {
            this.verticalDragPosition = 0.0f;
            this.horizontalDragPosition = 0.0f;
            setState(1);
            this.dragState = 0;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE && this.state == 2) {
            // Each move keeps the bars shown.
            animateVisibility();
            if (this.dragState == 2) {
                // The bottom thumb scrolls sideways, within the track less the margin.
                float x = Math.max(this.verticalRange, Math.min(this.viewWidth - this.verticalRange, event.getX()));
                this.horizontalRange2[0] = this.verticalRange;
                this.horizontalRange2[1] = this.viewWidth - this.verticalRange;
                if (Math.abs(this.horizontalThumbOffset - x) >= 2.0f) {
                    int by = getScrollOffset(this.horizontalDragPosition, x, this.horizontalRange2, this.recyclerView.computeHorizontalScrollRange(), this.recyclerView.computeHorizontalScrollOffset(), this.viewWidth);
                    if (by != 0) {
                        this.recyclerView.scrollBy(by, 0);
                    }
                    this.horizontalDragPosition = x;
                }
            }
            if (this.dragState == 1) {
                // The side thumb scrolls up and down, within the track less the margin.
                float y = Math.max(this.verticalRange, Math.min(this.viewHeight - this.verticalRange, event.getY()));
                this.verticalRange2[0] = this.verticalRange;
                this.verticalRange2[1] = this.viewHeight - this.verticalRange;
                if (Math.abs(this.verticalThumbCenterY - y) >= 2.0f) {
                    int by = getScrollOffset(this.verticalDragPosition, y, this.verticalRange2, this.recyclerView.computeVerticalScrollRange(), this.recyclerView.computeVerticalScrollOffset(), this.viewHeight);
                    if (by != 0) {
                        this.recyclerView.scrollBy(0, by);
                    }
                    this.verticalDragPosition = y;
                }
            }
        }
    }

    @Override
    public final void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    private void startDrag(boolean onSide, MotionEvent event) {
        // A press on both thumbs at once (a corner) drags the bottom one.
        boolean onBottom = isPointOnVerticalThumb(event.getX(), event.getY());
        if (onBottom) {
            this.dragState = 2;
            // Positions are kept as whole pixels, truncated from the touch coordinates.
            this.horizontalDragPosition = (int) event.getX();
        } else if (onSide) {
            this.dragState = 1;
            this.verticalDragPosition = (int) event.getY();
        }
        setState(2);
    }

    /**
     * Ends a show or hide animation: a finished hide (value 0) hides the bars (state 0), a finished
     * show leaves them shown (animationState 2) and redraws. A cancelled run changes nothing.
     */
    public static final class AnimatorStateListener extends AnimatorListenerAdapter {
        public final FastScrollerDecoration owner;
        public boolean canceled;

        public AnimatorStateListener(FastScrollerDecoration owner) {
            this.owner = owner;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            // A cancelled animator also reports its end; this flag swallows that one end and is
            // then cleared for the next run.
            if (this.canceled) {
                this.canceled = false;
                return;
            }
            if ((Float) this.owner.showHideAnimator.getAnimatedValue() == 0.0f) {
                this.owner.animationState = 0;
                this.owner.setState(0);
            } else {
                this.owner.animationState = 2;
                this.owner.recyclerView.invalidate();
            }
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            this.canceled = true;
        }
    }
}
