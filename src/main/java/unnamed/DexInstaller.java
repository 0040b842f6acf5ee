package unnamed;

import android.content.Context;

import java.io.File;

/**
 * Loads the app's secondary dex files on a VM that can't load them itself (Dalvik before 2.1).
 * Every VM this app runs on (ART, and any VM reporting 2.1 or later) loads them natively, so
 * vmCapable is true there and install does nothing.
 */
public final class DexInstaller {

    public static final boolean vmCapable = isVmCapable(System.getProperty("java.vm.version"));

    private DexInstaller() {
    }

    /**
     * True for a VM version of 2.1 or later; a version that can't be read counts as capable.
     */
    static boolean isVmCapable(String version) {
        if (version == null) {
            return true;
        }
        String[] parts = version.split("\\D+");
        try {
            int major = parts.length > 0 && !parts[0].isEmpty() ? Integer.parseInt(parts[0]) : 0;
            int minor = parts.length > 1 ? Integer.parseInt(parts[1]) : 0;
            return major > 2 || (major == 2 && minor >= 1);
        } catch (NumberFormatException e) {
            return true;
        }
    }

    /**
     * Installs the secondary dex files of the APK at sourceDir. On a capable VM this returns at
     * once; the legacy loading path is not part of this app, so an old VM fails here.
     */
    public static void install(Context context, File sourceDir, File dataDir) {
        if (vmCapable) {
            return;
        }
        throw new UnsupportedOperationException("This VM cannot load multiple dex files");
    }
}
