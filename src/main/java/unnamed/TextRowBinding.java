/*
 * Holds the views of one list row: a LinearLayout root and three TextViews (tvName, tvPhone,
 * tvDelete), all final and marked non-null, plus a kind byte stored as given.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Views of item_institution_my_admin, built by InstitutionAdminAdapter (kind 4).
 */
public final class TextRowBinding implements ViewBinding {
    public final byte kind;

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvDelete;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvPhone;

    public TextRowBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDelete,
            @NonNull TextView tvName, @NonNull TextView tvPhone, byte kind) {
        this.kind = kind;
        this.rootView = rootView;
        this.tvDelete = tvDelete;
        this.tvName = tvName;
        this.tvPhone = tvPhone;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // This returns the root typed as LinearLayout rather than View, so callers need no cast.
        return rootView;
    }
}
