/*
 * Callback pair that creates a holder for a View and then binds data to it.
 */
package unnamed;

import android.view.View;

public interface ViewBinder {
    void bind(BaseExecutor holder, Object data);

    BaseExecutor createHolder(View view);
}
