/*
 * Decides whether a hardware path may be used for a request of a given size. A process-wide
 * singleton rejects disallowed, excluded or negative-size requests, and otherwise returns a cached
 * answer that is refreshed every 50th call by counting the process's open file descriptors.
 */
package unnamed;

import android.util.Log;

import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;

public final class HardwareConfig {
    public static final File FD_PATH = new File("/proc/self/fd");
    private static final String TAG = "HardwareConfig";
    /**
     * volatile so the double-checked lock in getInstance publishes a fully set up instance to
     * other threads.
     */
    public static volatile HardwareConfig instance;
    public int decodeCount;
    public boolean hardwareAllowed;

    public static HardwareConfig getInstance() {
        if (instance == null) {
            synchronized (HardwareConfig.class) {
                if (instance == null) {
                    HardwareConfig hardwareConfig = new HardwareConfig();
                    // Starts allowed, so calls made before the first descriptor count succeed.
                    hardwareConfig.hardwareAllowed = true;
                    new AtomicBoolean(false);
                    instance = hardwareConfig;
                }
            }
        }
        return instance;
    }

    public final boolean checkHardwareUsable(int width, int height, boolean allowed, boolean excluded) {
        if (!allowed) {
            Log.isLoggable(TAG, 2);
            return false;
        } else if (excluded) {
            Log.isLoggable(TAG, 2);
            return false;
        } else if (width < 0 || height < 0) {
            Log.isLoggable(TAG, 2);
            return false;
        } else {
            boolean isHardwareAvailable;
            synchronized (this) {
                this.decodeCount++;
                // For example, calls 1 to 49 reuse hardwareAllowed; call 50 resets the counter to
                // 0 and lists /proc/self/fd, so 19999 entries allow and 20000 refuse until the
                // next count.
                if (this.decodeCount >= 50) {
                    // Re-check the number of open file descriptors every 50 calls.
                    this.decodeCount = 0;
                    long currentFdCount = FD_PATH.list().length;
                    isHardwareAvailable = currentFdCount < 20000L;
                    this.hardwareAllowed = isHardwareAvailable;
                    if (!isHardwareAvailable) {
                        Log.isLoggable("Downsampler", 5);
                    }
                }
                isHardwareAvailable = this.hardwareAllowed;
            }
            if (!isHardwareAvailable) {
                Log.isLoggable(TAG, 2);
                return false;
            }
            return true;
        }
    }
}
