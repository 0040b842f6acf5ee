package unnamed;

import android.graphics.Typeface;

/**
 * The font state of a text view that TypefaceCallback fills in: whether an async font load is
 * still wanted (active), the typeface it delivered, and the text style to apply with it.
 */
public final class FontTextHolder {
    public boolean active;
    public Typeface typeface;
    public int textStyle;
}
