package unnamed;

import android.content.Context;

/**
 * Size helper of the tab strip pieces.
 */
public final class UIUtil {
    private UIUtil() {
    }

    /** dp to whole pixels for this context's density, rounded to the nearest pixel. */
    public static int dip2px(Context context, double dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5);
    }
}
