// Stand-in for the Meizu push SDK (com.meizu.cloud.pushsdk.util): device facts, answered for a
// device that is not a Meizu phone (no Flyme, no Meizu cloud service).
package com.meizu.cloud.pushsdk.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class MzSystemUtils {
    private MzSystemUtils() {
    }

    public static boolean isOverseas() {
        return false;
    }

    public static boolean isWatch() {
        return false;
    }

    /** Version name of the installed package, or null when it is not installed. */
    public static String getAppVersionName(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** The package whose push service is used: without a Meizu cloud service, the app itself. */
    public static String getMzPushServicePackageName(Context context) {
        return context.getPackageName();
    }

    /** Whether dotted version a is at least version b ("4.6.0" vs "4.5.7" gives true). */
    public static boolean compareVersion(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? leadingNumber(x[i]) : 0;
            int q = i < y.length ? leadingNumber(y[i]) : 0;
            if (p != q) {
                return p > q;
            }
        }
        return true;
    }

    /** Major Flyme version from the build display string ("Flyme 8.0.5" gives 8), 0 when not Flyme. */
    public static int getFlymeVersion() {
        String display = Build.DISPLAY;
        if (display == null || !display.toLowerCase().contains("flyme")) {
            return 0;
        }
        Matcher matcher = Pattern.compile("(\\d+)").matcher(display);
        return matcher.find() ? Integer.parseInt(matcher.group(1)) : 0;
    }

    private static int leadingNumber(String part) {
        Matcher matcher = Pattern.compile("^\\d+").matcher(part);
        return matcher.find() ? Integer.parseInt(matcher.group()) : 0;
    }
}
