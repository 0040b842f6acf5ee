/*
 * One touch listener shared by several views, where type picks the behaviour and target is cast to
 * what that behaviour needs. A mismatched target throws ClassCastException. Types 0 and 1 hand the
 * event to static handlers of ChatUIKitMessageListLayout and ChatUIKitPrimaryMenu. Type 2 resizes
 * an exam scratchpad overlay's panel as the finger drags vertically. Any other type, on
 * touch-down, hides the keyboard for a focused EditText on an institution login fragment and moves
 * focus to edtCode.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvenia.tac.ui.exam.view.ExamScratchpadOverlayView;
import com.hyphenate.easeui.feature.chat.widgets.ChatUIKitMessageListLayout;
import com.hyphenate.easeui.feature.chat.widgets.ChatUIKitPrimaryMenu;

public final class TouchHandler implements View.OnTouchListener {
   public final byte type;
   public final Object target;


   public TouchHandler(Object target, byte type) {
      this.type = type;
      this.target = target;
   }

   @Override
   public final boolean onTouch(View view, MotionEvent event) {
      byte type = this.type;
      Object target = this.target;

      switch(type) {
      case 0:
         return ChatUIKitMessageListLayout.a((GestureDetector)target, view, event);
      case 1:
         return ChatUIKitPrimaryMenu.a((ChatUIKitPrimaryMenu)target, view, event);
      case 2: {
         ExamScratchpadOverlayView overlay = (ExamScratchpadOverlayView)target;
         BindingHolder binding = overlay.binding;
         // A touch on the fourth view that falls inside the fifth text view or the second image
         // view returns false, so this listener does not consume it.
         if(view == (RelativeLayout)binding.fourth) {
            if(ExamScratchpadOverlayView.isTouchInside((TextView)binding.fifth, event)
                  || ExamScratchpadOverlayView.isTouchInside((ImageView)binding.second, event)) {
               return false;
            }
         }

         int action = event.getActionMasked();
         // MotionEvent codes: 0 down, 1 up, 2 move, 3 cancel. Up and cancel reach the parent
         // release below; any other action returns false.
         if(action != 0) {
            if(action != 1) {
               if(action == 2) {
                  // The height limits are recomputed lazily whenever either one is not yet
                  // positive.
                  if(overlay.minHeight <= 0 || overlay.maxHeight <= 0) {
                     overlay.updatePanelHeight(true);
                  }

                  // Moving up lowers rawY, so delta grows and the panel gets taller. Example: a
                  // start at rawY 800 with height 300, then a move to 700, gives 400, clamped into
                  // minHeight..maxHeight.
                  float delta = overlay.dragOffset - event.getRawY();
                  overlay.panelHeight = androidx.core.math.MathUtils.clamp((int)(overlay.dragStartHeight + delta), overlay.minHeight, overlay.maxHeight);
                  overlay.applyPanelHeight();
                  return true;
               }

               if(action != 3) {
                  return false;
               }
            }

            ViewParent parent = overlay.getParent();
            if(parent != null) {
               parent.requestDisallowInterceptTouchEvent(false);
            }
         } else {
            if(overlay.minHeight <= 0 || overlay.maxHeight <= 0) {
               overlay.updatePanelHeight(true);
            }

            ViewParent parent = overlay.getParent();
            if(parent != null) {
               // The parent is told not to intercept, so it cannot take over the drag while it
               // runs.
               parent.requestDisallowInterceptTouchEvent(true);
            }

            // The start position and height are saved, so each move is measured from the start
            // rather than accumulated step by step.
            overlay.dragOffset = event.getRawY();
            overlay.dragStartHeight = overlay.panelHeight;
         }

         return true;
      }
      default: {
         InstitutionLoginFragment fragment = (InstitutionLoginFragment)target;
         // Only a touch-down is acted on, and false is always returned, so the event continues to
         // other handlers.
         if(event.getAction() == 0) {
            Activity activity = fragment.getActivity();
            View currentFocus;
            if(activity != null) {
               currentFocus = activity.getCurrentFocus();
            } else {
               currentFocus = null;
            }

            if(currentFocus instanceof EditText) {
               Context context = fragment.requireContext();
               AppSession.hideKeyboard(context, (EditText)currentFocus);
               FragmentLoginInstitutionBinding binding = (FragmentLoginInstitutionBinding)fragment.getBinding();
               // getBinding can return null; then the keyboard is hidden but focus is not moved.
               if(binding != null) {
                  binding.edtCode.requestFocus();
               }
            }
         }

         return false;
      }
      }
   }
}
