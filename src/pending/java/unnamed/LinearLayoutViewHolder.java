package unnamed;

import java.util.Objects;

/**
 * requireNonNull fails before the super constructor if the binding has no root.
 */
public final class LinearLayoutViewHolder extends BaseViewHolder {
    public final LayoutBinding binding;

    public LinearLayoutViewHolder(LayoutBinding view) {
        super(Objects.requireNonNull(view.root), 0);
        this.binding = view;
    }
}
