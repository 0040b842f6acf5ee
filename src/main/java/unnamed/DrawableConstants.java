/*
 * Abstract Drawable base that carries cos 45° (about 0.7071) and a zero flags constant.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public abstract class DrawableConstants extends Drawable {

    public static final double COS_45_DEGREES = Math.cos(Math.toRadians(45.0));
    public static final int NO_FLAGS = 0;
}
