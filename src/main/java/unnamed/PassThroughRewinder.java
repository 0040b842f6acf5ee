package unnamed;

import com.bumptech.glide.load.data.DataRewinder;

/**
 * Rewinder for data that needs no rewinding: it hands back the same object every time.
 */
public final class PassThroughRewinder implements DataRewinder {
    public final Object data;

    public PassThroughRewinder(Object data) {
        this.data = data;
    }

    @Override
    public Object rewindAndGet() {
        return data;
    }

    @Override
    public void cleanup() {
    }
}
