/*
 * Moves a TabLayout indicator drawable between two tabs as fraction goes from 0 to 1, keeping the
 * drawable's current top and bottom. Mode 0 slides the two edges with different easing, so the
 * indicator stretches and then shrinks. Any other mode fades the indicator out over the old tab
 * and back in over the new one.
 */
package unnamed;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.material.animation.AnimationUtils;
import com.google.android.material.tabs.TabLayout;

public final class TabIndicatorAnimator extends TabIndicatorInterpolator {
   public final byte mode;

   public TabIndicatorAnimator(byte mode) {
      super((byte)27);
      this.mode = mode;
   }

   @Override
   public final void updateIndicator(TabLayout layout, View view, View nextView, float fraction, Drawable drawable) {

      switch (this.mode) {
         case 0: {
            RectF start = TabIndicatorInterpolator.indicatorBounds(layout, view);
            RectF end = TabIndicatorInterpolator.indicatorBounds(layout, nextView);
            float leftFraction;
            float rightFraction;
            // The leading edge moves faster than the trailing edge
            if (start.left < end.left) {
               // At fraction 0.5 this gives about 0.29 for the trailing left edge and 0.71 for the
               // leading right edge, so the indicator is at its widest midway.
               leftFraction = (float)(1.0D - Math.cos((double)fraction * Math.PI / 2.0D));
               rightFraction = (float)Math.sin((double)fraction * Math.PI / 2.0D);
            } else {
               leftFraction = (float)Math.sin((double)fraction * Math.PI / 2.0D);
               rightFraction = (float)(1.0D - Math.cos((double)fraction * Math.PI / 2.0D));
            }

            drawable.setBounds(AnimationUtils.lerp((int)start.left, (int)end.left, leftFraction), drawable.getBounds().top, AnimationUtils.lerp((int)start.right, (int)end.right, rightFraction), drawable.getBounds().bottom);
            return;
         }
         default: {
            if (!(fraction < 0.5F)) {
               // The bounds jump to the next tab at the halfway point, while alpha is 0.
               view = nextView;
            }

            RectF rect = TabIndicatorInterpolator.indicatorBounds(layout, view);
            float alpha;
            // Fade out over the first half, fade in over the second
            if (fraction < 0.5F) {
               alpha = AnimationUtils.lerp(1.0F, 0.0F, 0.0F, 0.5F, fraction);
            } else {
               alpha = AnimationUtils.lerp(0.0F, 1.0F, 0.5F, 1.0F, fraction);
            }

            drawable.setBounds((int)rect.left, drawable.getBounds().top, (int)rect.right, drawable.getBounds().bottom);
            // For example, fraction 0.25 gives alpha 0.5, which becomes 127 after truncation.
            drawable.setAlpha((int)(alpha * 255.0F));
            return;
         }
      }

   }
}
