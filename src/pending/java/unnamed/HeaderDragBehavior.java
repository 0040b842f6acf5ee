/*
 * Base offset behaviour that lets the user drag and fling a header view directly. k claims a
 * gesture: on down it decides whether a drag may start and records the pointer and y, and during a
 * drag it claims moves beyond the touch slop. v then processes the stream: moves shift the header
 * offset within its scroll range, a lifted pointer hands over to another, and a release turns
 * tracked velocity into an OverScroller fling stepped by a FlingRunnable. Both methods share
 * activePointerId, lastTouchY, isDragging and velocityTracker, which is recycled when the gesture
 * ends. The code casts this to AppBarLayout.BaseBehavior and the child to AppBarLayout, so only
 * that pairing works.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

import java.lang.ref.Reference;
import java.util.WeakHashMap;

public abstract class HeaderDragBehavior extends ViewOffsetBehavior {
   /**
    * -1 means no pointer is being tracked, and any lookup by it is skipped.
    */
   public int activePointerId;
   public FlingRunnable flingRunnable;
   public boolean isDragging;
   public int lastTouchY;
   public OverScroller scroller;
   /**
    * -1 until the first call of k, which reads the scaled slop once a parent context is available.
    */
   public int touchSlop = -1;
   public VelocityTracker velocityTracker;

   public HeaderDragBehavior() {
   }

   public HeaderDragBehavior(int initialValue) {
      super(initialValue);
   }

   public abstract int getTopOffset();

   public abstract int setHeaderTopBottomOffset(CoordinatorLayout parent, View child, int offset, int minOffset, int maxOffset);

   public final void setHeaderOffset(CoordinatorLayout parent, View child, int offset) {
      // Passing the full int range puts no bound on the offset.
      this.setHeaderTopBottomOffset(parent, child, offset, Integer.MIN_VALUE, Integer.MAX_VALUE);
   }

   @Override
   public final boolean k(CoordinatorLayout parent, View child, MotionEvent event) {
      if(this.touchSlop < 0) {
         this.touchSlop = ViewConfiguration.get(parent.getContext()).getScaledTouchSlop();
      }

      // A move can only be claimed once a drag has started. Example with slop 8: lastTouchY 100
      // and y 109 differ by 9, so the move is claimed and 109 becomes the new reference; y 105 is
      // not claimed.
      if(event.getActionMasked() == 2 && this.isDragging) {
         int pointerId = this.activePointerId;
         if(pointerId == -1) {
            return false;
         }

         int pointerIndex = event.findPointerIndex(pointerId);
         if(pointerIndex == -1) {
            return false;
         }

         int y = (int)event.getY(pointerIndex);
         if(Math.abs(y - this.lastTouchY) > this.touchSlop) {
            this.lastTouchY = y;
            return true;
         }
      }

      // Each down clears the tracked pointer; isDragging is then set afresh for the new gesture.
      if(event.getActionMasked() == 0) {
         this.activePointerId = -1;
         int x = (int)event.getX();
         int y = (int)event.getY();
         AppBarLayout.BaseBehavior behavior = (AppBarLayout.BaseBehavior)this;
         AppBarLayout appBarLayout = (AppBarLayout)child;
         Reference scrollingChildRef = behavior.n;
         boolean canDrag;
         // A tracked scrolling child that is gone, hidden or not scrolled to its top blocks the drag.
         check: {
            if(scrollingChildRef != null) {
               View scrollingChild = (View)scrollingChildRef.get();
               if(scrollingChild == null || !scrollingChild.isShown() || scrollingChild.canScrollVertically(-1)) {
                  canDrag = false;
                  break check;
               }
            }

            // With no blocking scrolling child, a drag may start only when the down lands inside
            // the child's bounds.
            canDrag = parent.isPointInChildBounds(child, x, y);
         }

         this.isDragging = canDrag;
         if(canDrag) {
            this.lastTouchY = y;
            this.activePointerId = event.getPointerId(0);
            if(this.velocityTracker == null) {
               this.velocityTracker = VelocityTracker.obtain();
            }

            OverScroller scroller = this.scroller;
            // A down during a running fling stops it, and k returns true so this behaviour takes
            // the gesture.
            if(scroller != null && !scroller.isFinished()) {
               this.scroller.abortAnimation();
               return true;
            }
         }
      }

      // Every event k sees while a tracker exists is recorded, including the down that created it.
      VelocityTracker tracker = this.velocityTracker;
      if(tracker != null) {
         tracker.addMovement(event);
      }

      return false;
   }

   @Override
   public boolean v(CoordinatorLayout parent, View child, MotionEvent event) {
      int action = event.getActionMasked();
      boolean flung;
      label85: {
         // MotionEvent codes: 1 up, 2 move, 3 cancel, 6 secondary pointer up. Other actions such
         // as a second pointer going down change no state.
         if(action != 1) {
            if(action == 2) {
               int pointerIndex = event.findPointerIndex(this.activePointerId);
               if(pointerIndex == -1) {
                  return false;
               }

               int y = (int)event.getY(pointerIndex);
               // dy is positive when the finger moves up, and subtracting it moves the header up.
               // Example: a down-nested range of 300 and a top inset of 24 let the offset go from
               // -276 to 0.
               int dy = this.lastTouchY - y;
               this.lastTouchY = y;
               AppBarLayout appBarLayout = (AppBarLayout)child;
               int minOffset = -appBarLayout.getDownNestedScrollRange();
               int minOffsetWithInset = appBarLayout.getTopInset() + minOffset;
               this.setHeaderTopBottomOffset(parent, child, this.getTopOffset() - dy, minOffsetWithInset, 0);
               flung = false;
               break label85;
            }

            if(action != 3) {
               if(action == 6) {
                  int newIndex;
                  // When the lifted pointer sits at index 0, tracking moves to index 1; otherwise
                  // it moves to index 0. Adding 0.5 rounds the new y.
                  if(event.getActionIndex() == 0) {
                     newIndex = 1;
                  } else {
                     newIndex = 0;
                  }

                  this.activePointerId = event.getPointerId(newIndex);
                  this.lastTouchY = (int)(event.getY(newIndex) + 0.5F);
               }

               flung = false;
               break label85;
            }

            flung = false;
         } else {
            VelocityTracker tracker = this.velocityTracker;
            if(tracker != null) {
               tracker.addMovement(event);
               // Units of 1000 give the velocity in pixels per second.
               this.velocityTracker.computeCurrentVelocity(1000);
               float yVelocity = this.velocityTracker.getYVelocity(this.activePointerId);
               AppBarLayout appBarLayout = (AppBarLayout)child;
               // The fling starts from the current offset and is bounded between minus the total
               // scroll range and 0.
               int minOffset = -appBarLayout.getTotalScrollRange();
               FlingRunnable runnable = this.flingRunnable;
               if(runnable != null) {
                  // Any fling still posted is removed first, so only one runnable drives the
                  // offset at a time.
                  child.removeCallbacks(runnable);
                  this.flingRunnable = null;
               }

               OverScroller scroller = this.scroller;
               if(scroller == null) {
                  scroller = new OverScroller(child.getContext());
                  this.scroller = scroller;
               }

               scroller.fling(0, this.getOffset(), 0, Math.round(yVelocity), 0, 0, minOffset, 0);
               // If the fling has movement left, a FlingRunnable is posted for the next animation
               // frame; otherwise the finishing calls below run at once.
               if(this.scroller.computeScrollOffset()) {
                  FlingRunnable newRunnable = this.flingRunnable = new FlingRunnable(this, parent, child, (byte)0);
                  WeakHashMap tags = ViewCompatTags.keyedTags;
                  child.postOnAnimation(newRunnable);
               } else {
                  ((AppBarLayout.BaseBehavior)this).H(parent, appBarLayout);
                  if(appBarLayout.l) {
                     appBarLayout.g(appBarLayout.h(AppBarLayout.BaseBehavior.C(parent)));
                  }
               }

               flung = true;
            } else {
               flung = false;
            }
         }

         // Up and cancel end the gesture: dragging stops, the pointer is cleared, and the tracker
         // is recycled and dropped, so the addMovement below is skipped.
         this.isDragging = false;
         this.activePointerId = -1;
         VelocityTracker endedTracker = this.velocityTracker;
         if(endedTracker != null) {
            endedTracker.recycle();
            this.velocityTracker = null;
         }
      }

      VelocityTracker currentTracker = this.velocityTracker;
      if(currentTracker != null) {
         currentTracker.addMovement(event);
      }

      // True means the event was consumed, either because a drag is in progress or because a
      // release started a fling.
      return this.isDragging || flung;
   }
}
