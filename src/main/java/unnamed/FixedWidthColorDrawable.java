/*
 * ColorDrawable whose intrinsic width is the value fixed at construction, whatever its color or
 * bounds.
 */
package unnamed;

import android.graphics.drawable.ColorDrawable;

public final class FixedWidthColorDrawable extends ColorDrawable {

    public final int width;

    public FixedWidthColorDrawable(int width) {
        super();
        this.width = width;
    }

    @Override
    public final int getIntrinsicWidth() {
        return width;
    }
}
