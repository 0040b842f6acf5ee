/*
 * Measures a string's width and ascent height with one TextPaint and caches both numbers, clearing
 * the dirty flag after each measurement. The owning BadgeDrawable is held only through a weak
 * reference, so this helper does not keep it reachable.
 */
package unnamed;

import android.graphics.Paint;
import android.text.TextPaint;

import com.google.android.material.internal.TextDrawableHelper;

import java.lang.ref.WeakReference;

public final class TextMeasurer {
    public TextDrawableHelper.TextDrawableDelegate listener;
    /**
     * Flag 1 is Paint.ANTI_ALIAS_FLAG.
     */
    public final TextPaint paint = new TextPaint(1);
    public final TextViewFontCallback measureCallback = new TextViewFontCallback(this);
    public boolean dirty = true;
    public float textWidth;
    public float textHeight;
    public WeakReference owner = new WeakReference(null);

    public TextMeasurer(BadgeDrawable badgeDrawable) {
        this.owner = new WeakReference(badgeDrawable);
    }

    public final void measure(String text) {
        Paint paint = this.paint;
        // A null string gives 0 width and 0 height instead of failing.
        this.textWidth = text == null ? 0.0f : paint.measureText(text, 0, text.length());
        // Height is the absolute font ascent, so it depends on the paint's font and size, not on
        // which characters the string holds.
        this.textHeight = text != null ? Math.abs(paint.getFontMetrics().ascent) : 0.0f;
        this.dirty = false;
    }
}
