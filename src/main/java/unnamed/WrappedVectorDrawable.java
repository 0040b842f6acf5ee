/*
 * Forwards drawing, bounds, alpha and the color filter to a VectorDrawable field that can be
 * assigned after construction. Each override checks that field first. With it null, the setters
 * are ignored, opacity reports transparent and both intrinsic sizes report -1.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;

/**
 * A drawable that draws through the platform VectorDrawable it holds (set by
 * WrappedDrawableState); bounds, alpha and color filter are passed on to it. With none set it
 * draws nothing.
 */
public final class WrappedVectorDrawable extends Drawable {
    public VectorDrawable vectorDrawable;

    @Override
    public void draw(Canvas canvas) {
        if (this.vectorDrawable != null) {
            this.vectorDrawable.draw(canvas);
        }
    }

    /**
     * Drawable.setBounds calls this hook, so only bounds changes made while the field is set reach
     * the held drawable.
     */
    @Override
    protected void onBoundsChange(Rect bounds) {
        if (this.vectorDrawable != null) {
            this.vectorDrawable.setBounds(bounds);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        if (this.vectorDrawable != null) {
            this.vectorDrawable.setAlpha(alpha);
        }
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        if (this.vectorDrawable != null) {
            this.vectorDrawable.setColorFilter(colorFilter);
        }
    }

    @Override
    public int getOpacity() {
        // TRANSPARENT tells the framework that an empty wrapper covers nothing beneath it.
        return this.vectorDrawable != null ? this.vectorDrawable.getOpacity() : PixelFormat.TRANSPARENT;
    }

    @Override
    public int getIntrinsicWidth() {
        // -1 is Drawable's value for no intrinsic size, so a layout sizes an empty wrapper from
        // its bounds alone.
        return this.vectorDrawable != null ? this.vectorDrawable.getIntrinsicWidth() : -1;
    }

    @Override
    public int getIntrinsicHeight() {
        return this.vectorDrawable != null ? this.vectorDrawable.getIntrinsicHeight() : -1;
    }
}
