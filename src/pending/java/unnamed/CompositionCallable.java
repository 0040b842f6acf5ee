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
        // Type 0 runs p; every other value, including negatives, runs d, with the same context,
        // cache key and file name.
        switch (this.type) {
            case 0: {
                return LottieCompositionFactory.p(this.context, this.cacheKey, this.fileName);
            }
            default: {
                return LottieCompositionFactory.d(this.context, this.cacheKey, this.fileName);
            }
        }
    }
}
