/*
 * Wraps one ZipInputStream as a Runnable, so closing it can be handed to other code and run later.
 */
package unnamed;

import com.airbnb.lottie.utils.Utils;

import java.util.zip.ZipInputStream;

/**
 * Closes stream quietly (Lottie's Utils.closeQuietly) for type 0 and for any other type alike.
 */
public final class ZipStreamCloser implements Runnable {
    public final byte type;
    public final ZipInputStream stream;

    public ZipStreamCloser(ZipInputStream zipInputStream, byte b) {
        this.type = b;
        this.stream = zipInputStream;
    }

    @Override
    public final void run() {
        byte b = this.type;
        ZipInputStream zipInputStream = this.stream;
        switch (b) {
            case 0:
                // A checked IOException from close does not escape run, because the helper absorbs
                // it.
                Utils.closeQuietly(zipInputStream);
                return;
            default:
                Utils.closeQuietly(zipInputStream);
                return;
        }
    }
}
