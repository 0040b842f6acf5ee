/*
 * A Runnable that carries one UI action to run later. Kind 0 applies a Typeface and style to a
 * TextView; kind 1 moves a BottomSheetBehavior to a state. value holds the style or the state.
 */
package unnamed;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class DeferredAction implements Runnable {
   public final byte kind;
   public final View view;
   public final Object payload;
   public final int value;

   public DeferredAction(TextView targetView, Typeface tf, int style) {
      this.kind = 0;
      this.view = targetView;
      this.payload = tf;
      this.value = style;
   }

   @Override
   public final void run() {
      byte kind = this.kind;
      int value = this.value;
      View view = this.view;
      Object payload = this.payload;
      // Only kind 0 takes the typeface branch; every other kind is treated as a bottom sheet and
      // casts payload.
      switch (kind) {
         case 0:
            ((TextView) view).setTypeface((Typeface) payload, value);
            return;
         default:
            // setState settles the sheet's view to the state (startSettling is private in material).
            ((BottomSheetBehavior) payload).setState(value);
            return;
      }
   }

   public DeferredAction(BottomSheetBehavior behavior, View targetView, int state) {
      this.kind = 1;
      this.payload = behavior;
      this.view = targetView;
      this.value = state;
   }
}
