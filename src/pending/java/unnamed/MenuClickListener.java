/*
 * Callback that takes a view and an InsetsCompat and returns an InsetsCompat.
 */
package unnamed;

import android.view.View;

public interface MenuClickListener {
    InsetsCompat onApplyWindowInsets(View view, InsetsCompat insets);
}
