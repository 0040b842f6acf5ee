/*
 * Supplies Glide with stream rewinders, each wrapping the given stream with buffers taken from the
 * shared array pool.
 */
package unnamed;

import com.bumptech.glide.load.data.DataRewinder;
import com.bumptech.glide.load.data.InputStreamRewinder;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import java.io.InputStream;

public final class InputStreamLoader implements DataRewinder.Factory {
    public final ArrayPool pool;

    public InputStreamLoader(ArrayPool pool) {
        this.pool = pool;
    }

    @Override
    public final Class getDataClass() {
        return InputStream.class;
    }

    @Override
    public final DataRewinder build(Object model) {
        // The model must be an InputStream, or the cast fails.
        return new InputStreamRewinder((InputStream) model, pool);
    }
}
