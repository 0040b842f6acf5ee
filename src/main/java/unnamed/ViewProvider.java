/*
 * Contract for creating a view, given its parent view group.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

public interface ViewProvider {
    View createView(ViewGroup viewGroup);
}
