/*
 * Abstract horizontal scroll view that also acts as an adapter item-selection listener.
 */
package unnamed;

import android.widget.AdapterView;
import android.widget.HorizontalScrollView;

public abstract class SpinnerScrollView extends HorizontalScrollView implements AdapterView.OnItemSelectedListener {

    protected SpinnerScrollView() {
        // The scroll view is created with a null Context.
        super(null);
    }
}
