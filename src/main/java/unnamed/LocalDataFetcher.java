/*
 * Supplies Glide with data already on the device: loadData either reports the model unchanged or
 * reads the model File into a ByteBuffer, and getDataClass must name the class of whatever
 * loadData delivers.
 */
package unnamed;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.util.ByteBufferUtil;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Fetcher for data already on the device. Kind 0 reads a File into a ByteBuffer; kind 1 hands
 * the model over as it is.
 */
public final class LocalDataFetcher implements DataFetcher {
    public final Object model;
    public final byte kind;

    public LocalDataFetcher(Object model, byte kind) {
        this.model = model;
        this.kind = kind;
    }

    @Override
    public final void loadData(Priority priority, DataFetcher.DataCallback callback) {
        // Any nonzero kind takes this path, not only kind 1.
        if (kind != 0) {
            callback.onDataReady(model);
            return;
        }
        ByteBuffer buffer;
        try {
            // Kind 0 needs a File model; a read error goes to onLoadFailed rather than being
            // thrown.
            buffer = ByteBufferUtil.fromFile((File) model);
        } catch (IOException e) {
            callback.onLoadFailed(e);
            return;
        }
        callback.onDataReady(buffer);
    }

    /**
     * Nothing to release or interrupt, since loadData finishes its read before returning.
     */
    @Override
    public final void cleanup() {
    }

    @Override
    public final void cancel() {
    }

    @Override
    public final Class getDataClass() {
        // This matches what loadData passes to onDataReady: a ByteBuffer for kind 0, otherwise the
        // model's own class.
        return kind == 0 ? ByteBuffer.class : model.getClass();
    }

    @Override
    public final DataSource getDataSource() {
        return DataSource.LOCAL;
    }
}
