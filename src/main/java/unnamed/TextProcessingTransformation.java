/*
 * Wraps an optional TransformationMethod so displayed text goes through the delegate first and
 * then EmojiCompat. Focus changes are only passed on to the delegate.
 */
package unnamed;

import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

import androidx.emoji2.text.EmojiCompat;

public final class TextProcessingTransformation implements TransformationMethod {

    public final TransformationMethod delegate;

    public TextProcessingTransformation(TransformationMethod transformation) {
        this.delegate = transformation;
    }

    @Override
    public final CharSequence getTransformation(CharSequence charSequence, View view) {
        // In an editor preview, the text is returned untouched, so neither the delegate nor
        // EmojiCompat runs there.
        if (view.isInEditMode()) return charSequence;

        TransformationMethod transformation = this.delegate;

        // With no delegate, the raw text goes straight to the emoji step.
        if (transformation != null) {
            charSequence = transformation.getTransformation(charSequence, view);
        }

        // The delegate runs first; EmojiCompat processing covers the whole text only when its load
        // state is 1 (LOAD_STATE_SUCCEEDED), and null passes through.
        return charSequence != null && EmojiCompat.get().getLoadState() == 1
                ? EmojiCompat.get().process(charSequence, 0, charSequence.length())
                : charSequence;
    }

    @Override
    public final void onFocusChanged(View view, CharSequence charSequence, boolean z, int i, Rect rect) {
        // With no delegate, a focus change does nothing.
        TransformationMethod transformation = this.delegate;

        if (transformation != null) {
            transformation.onFocusChanged(view, charSequence, z, i, rect);
        }
    }
}
