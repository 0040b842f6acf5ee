/*
 * Supplies an ImageView for an id: kinds 0 and 1 treat the source as a function from an int id to
 * a view, and any other kind returns the source itself, ignoring the id.
 */
package unnamed;

import android.widget.ImageView;

import kotlin.jvm.functions.Function1;

public final class ImageSupplier implements DialogAction {
    public final byte kind;
    public final Object source;

    public ImageSupplier(Object source, byte kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final ImageView findById(long id) {
        byte kind = this.kind;
        Object source = this.source;
        switch (kind) {
            case 0:
                // The long id is narrowed to int, keeping its low 32 bits, so 4294967301 becomes
                // 5.
                return (ImageView) ((Function1) source).invoke((int) id);
            case 1:
                return (ImageView) ((Function1) source).invoke((int) id);
            default:
                return (ImageView) source;
        }
    }
}
