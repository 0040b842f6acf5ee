/*
 * Holds a view binding and uses the binding's root, which must not be null, as the holder's item
 * view.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;

import java.util.Objects;

public final class LinearLayoutViewHolder extends BaseViewHolder {
    public final ViewBinding binding;

    public LinearLayoutViewHolder(ViewBinding view) {
        super(Objects.requireNonNull(view.getRoot()), 0);
        this.binding = view;
    }
}
