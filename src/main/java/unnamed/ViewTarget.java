package unnamed;

import android.view.View;

/** The same size determination for a plain view target (PreDrawListener kind 1). */
public class ViewTarget extends CustomViewTarget {
    public ViewTarget(View view) {
        super(view);
    }
}
