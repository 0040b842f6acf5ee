/*
 * A static helper that returns an input stream for a certificate store file in the app's
 * device-protected storage, or null; the caller owns the stream and must close it.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

public abstract class RootCaStreams {

    static {
        Uri.parse("content://com.huawei.hwid");
    }

    // Opens <device protected files dir>/aegis/hmsrootcas.bks if it exists.
    public static FileInputStream openRootCaStream(Context context) {
        // Device-protected storage can be read before the user unlocks the device, so the file can
        // be reached after a direct boot.
        File filesDir = context.createDeviceProtectedStorageContext().getFilesDir();
        String separator = File.separator;
        String path = StringHelper.appendPair(new StringBuilder(StringHelper.appendPair(new StringBuilder()
                .append(filesDir), separator, "aegis")), separator, "hmsrootcas.bks");
        // The path is built once to test for the file and again to open it; if the file disappears
        // in between, the caught FileNotFoundException makes the result null.
        if (new File(path).exists()) {
            try {
                return new FileInputStream(new StringBuilder(context.createDeviceProtectedStorageContext().getFilesDir()
                        + separator + "aegis").append(separator).append("hmsrootcas.bks").toString());
            } catch (FileNotFoundException e) {
                return null;
            }
        }
        return null;
    }
}
