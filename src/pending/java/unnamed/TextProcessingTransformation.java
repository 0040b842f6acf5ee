package unnamed;

import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

public final class TextProcessingTransformation implements TransformationMethod {

    public final TransformationMethod delegate;

    public TextProcessingTransformation(TransformationMethod transformation) {
        this.delegate = transformation;
    }

    @Override
    public final CharSequence getTransformation(CharSequence charSequence, View view) {
        // In edit mode the text is returned untouched and the delegate is skipped.
        if (view.isInEditMode()) return charSequence;

        TransformationMethod transformation = this.delegate;

        if (transformation != null) {
            charSequence = transformation.getTransformation(charSequence, view);
        }

        // The delegate runs first; k80 processing covers the whole text only when k80.a().b()
        // returns 1, and null passes through.
        return charSequence != null && k80.a().b() == 1
                ? k80.a().e(charSequence, 0, charSequence.length())
                : charSequence;
    }

    @Override
    public final void onFocusChanged(View view, CharSequence charSequence, boolean z, int i, Rect rect) {
        // Focus changes go only to the delegate, when there is one.
        TransformationMethod transformation = this.delegate;

        if (transformation != null) {
            transformation.onFocusChanged(view, charSequence, z, i, rect);
        }
    }
}
