package unnamed;

import com.airbnb.lottie.LottieCompositionFactory;

import java.util.zip.ZipInputStream;

/**
 * Passes stream to LottieCompositionFactory.b for type 0, and to LottieCompositionFactory.g for
 * any other type.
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
                LottieCompositionFactory.b(zipInputStream);
                return;
            default:
                LottieCompositionFactory.g(zipInputStream);
                return;
        }
    }
}
