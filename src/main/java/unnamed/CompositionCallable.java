package unnamed;

import android.content.Context;

import com.airbnb.lottie.LottieCompositionFactory;

import java.util.concurrent.Callable;

public final class CompositionCallable implements Callable {
    public final byte type;
    public final String cacheKey;
    public final Context context;
    public final String fileName;

    public CompositionCallable(Context context, String cacheKey, String fileName, byte type) {
        this.type = type;
        this.context = context;
        this.cacheKey = cacheKey;
        this.fileName = fileName;
    }

    @Override
    public final Object call() {
        // Type 0 loads from a URL (fromUrlSync); every other value, including negatives, loads an
        // asset (fromAssetSync), with the same context, cache key and file name.
        switch (this.type) {
            case 0: {
                return LottieCompositionFactory.fromUrlSync(this.context, this.cacheKey, this.fileName);
            }
            default: {
                return LottieCompositionFactory.fromAssetSync(this.context, this.cacheKey, this.fileName);
            }
        }
    }
}
