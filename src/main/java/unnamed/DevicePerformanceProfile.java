/*
 * Takes an Android context and keeps its ActivityManager and a helper built from its display
 * metrics. It derives performanceScale as 1.0 by default and 0.0 when the device reports itself as
 * low-RAM.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;

public final class DevicePerformanceProfile {
    public final Context context;
    public final ExamFansRepository displayMetricsHelper;
    public final ActivityManager activityManager;
    public float performanceScale = 1.0f;

    public DevicePerformanceProfile(Context context) {
        this.context = context;
        this.activityManager = (ActivityManager) context.getSystemService("activity");
        this.displayMetricsHelper = new ExamFansRepository((byte) 21, context.getResources().getDisplayMetrics());
        // This is evaluated once, at construction.
        if (activityManager.isLowRamDevice()) {
            this.performanceScale = 0.0f;
        }
    }
}
