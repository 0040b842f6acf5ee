/*
 * Wraps another CompatUtils callback so that font results also update a TextPaint. When a typeface
 * arrives, fontHolder first applies it to the paint's measure state for the given context, then
 * the delegate is told. setOffset is passed through unchanged.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;

public final class FontCallbackWrapper extends CompatUtils {
    public final FontRequestHolder fontHolder;
    public final Context context;
    public final TextPaint paint;
    public final CompatUtils delegate;

    public FontCallbackWrapper(FontRequestHolder fontHolder, Context context, TextPaint textPaint, CompatUtils callback) {
        this.fontHolder = fontHolder;
        this.context = context;
        this.paint = textPaint;
        this.delegate = callback;
    }

    @Override
    public final void setOffset(int size) {
        this.delegate.setOffset(size);
    }

    @Override
    public final void setTypeface(Typeface tf, boolean fromCache) {
        // The paint is updated before the delegate is notified, so a delegate that measures with
        // this paint already sees the new typeface.
        this.fontHolder.updateMeasureState(this.context, this.paint, tf);
        this.delegate.setTypeface(tf, fromCache);
    }
}
