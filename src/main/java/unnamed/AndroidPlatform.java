package unnamed;

import android.util.Log;

/**
 * Platform used when android.os.Build is present: messages go to the Android log.
 */
public final class AndroidPlatform extends Platform {
    private static final String TAG = "XLog";

    @Override
    public void logInfo(String log) {
        Log.i(TAG, log);
    }

    @Override
    public String lineSeparator() {
        return "\n";
    }

    @Override
    public void logWarn(String log) {
        Log.w(TAG, log);
    }
}
