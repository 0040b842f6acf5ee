/*
 * Creates Editables as the class in sEditableClass via SpannableBuilder when it is set, and
 * through the platform's default factory when it is null.
 */
package unnamed;

import android.text.Editable;

import androidx.emoji2.text.SpannableBuilder;

public final class EditableFactory extends Editable.Factory {
    public static volatile EditableFactory sInstance;
    public static Class sEditableClass;
    public static final Object INSTANCE_LOCK = new Object();

    @Override
    public final Editable newEditable(CharSequence charSequence) {
        Class cls = sEditableClass;
        return cls != null ? SpannableBuilder.create(cls, charSequence) : super.newEditable(charSequence);
    }
}
