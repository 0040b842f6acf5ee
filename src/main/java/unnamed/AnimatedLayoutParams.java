/*
 * Child layout params for a LinearLayout that carry three extra public fields: a position, an
 * Interpolator and a BindingHolder2 timing value. Each constructor only forwards to the matching
 * LinearLayout.LayoutParams constructor, so the extra fields start at 0 and null until a caller
 * sets them.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;

public final class AnimatedLayoutParams extends LinearLayout.LayoutParams {
   public int position;
   public Interpolator interpolator;
   public BindingHolder2 timing;

   public AnimatedLayoutParams(int width, int height) {
      super(width, height);
   }

   public AnimatedLayoutParams(Context context, AttributeSet attrs) {
      super(context, attrs);
   }

   public AnimatedLayoutParams(ViewGroup.LayoutParams layoutParams) {
      super(layoutParams);
   }

   public AnimatedLayoutParams(ViewGroup.MarginLayoutParams layoutParams) {
      super(layoutParams);
   }

   public AnimatedLayoutParams(LinearLayout.LayoutParams layoutParams) {
      super(layoutParams);
   }
}
