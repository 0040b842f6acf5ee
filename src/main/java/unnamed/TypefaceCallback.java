/*
 * Callback run when a font finishes loading. It applies an optional weight and italic to the font,
 * stores it on the shared holder, and sets it on a weakly referenced TextView. Nothing happens if
 * the holder is no longer active.
 */
package unnamed;

import android.graphics.Typeface;
import android.widget.TextView;

import java.lang.ref.WeakReference;

public final class TypefaceCallback extends AppUtils2 {
    public final FontTextHolder holder;
    public final int style;
    public final WeakReference textViewRef;
    public final int flags;

    public TypefaceCallback(FontTextHolder holder, int style, int flags, WeakReference textViewRef) {
        this.holder = holder;
        this.style = style;
        this.flags = flags;
        this.textViewRef = textViewRef;
    }

    @Override
    public final void onTypefaceLoaded(Typeface typeface) {
        int i = this.style;
        if (i != -1) {
            // A style of -1 keeps the loaded font as is. Otherwise style is the weight, and bit 2
            // of flags chooses italic. For example, style 700 with flags 2 gives weight 700
            // italic.
            typeface = Typeface.create(typeface, i, (this.flags & 2) != 0);
        }
        FontTextHolder holder = this.holder;
        // An inactive holder drops the result, so a late-arriving font neither replaces its
        // typeface nor touches the view.
        if (holder.active) {
            holder.typeface = typeface;
            TextView textView = (TextView) this.textViewRef.get();
            if (textView != null) {
                // A detached view is updated at once. An attached one is updated through post, so
                // the change runs later on the view's message queue.
                if (!textView.isAttachedToWindow()) {
                    textView.setTypeface(typeface, holder.textStyle);
                } else {
                    textView.post(new DeferredAction(textView, typeface, holder.textStyle));
                }
            }
        }
    }
}
