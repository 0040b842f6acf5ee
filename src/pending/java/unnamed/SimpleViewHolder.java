package unnamed;

import android.view.View;

/**
 * Adds no state; it only passes the view upward.
 */
public final class SimpleViewHolder extends androidx.recyclerview.widget.q {
    public SimpleViewHolder(View view) {
        super(view);
    }
}
