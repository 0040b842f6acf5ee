/*
 * Wraps another font callback so that font results also update a TextPaint. When a typeface
 * arrives, fontHolder first applies it to the paint's measure state for the given context, then
 * the delegate is told. A failure reason is passed through unchanged.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;

import com.google.android.material.resources.TextAppearance;
import com.google.android.material.resources.TextAppearanceFontCallback;

public final class FontCallbackWrapper extends TextAppearanceFontCallback {
    public final TextAppearance fontHolder;
    public final Context context;
    public final TextPaint paint;
    public final TextAppearanceFontCallback delegate;

    public FontCallbackWrapper(TextAppearance fontHolder, Context context, TextPaint textPaint, TextAppearanceFontCallback callback) {
        this.fontHolder = fontHolder;
        this.context = context;
        this.paint = textPaint;
        this.delegate = callback;
    }

    @Override
    public final void onFontRetrievalFailed(int size) {
        this.delegate.onFontRetrievalFailed(size);
    }

    @Override
    public final void onFontRetrieved(Typeface tf, boolean fromCache) {
        // The paint is updated before the delegate is notified, so a delegate that measures with
        // this paint already sees the new typeface.
        this.fontHolder.updateTextPaintMeasureState(this.context, this.paint, tf);
        this.delegate.onFontRetrieved(tf, fromCache);
    }
}
