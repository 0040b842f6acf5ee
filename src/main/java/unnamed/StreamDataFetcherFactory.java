/*
 * Picks the data class and fetcher for one of three input kinds by its id byte. Id 0 handles
 * ByteBuffer, 1 passes the object through as is, and any other id handles ParcelFileDescriptor.
 */
package unnamed;

import android.os.ParcelFileDescriptor;

import com.bumptech.glide.load.data.DataRewinder;
import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;
import com.bumptech.glide.load.resource.bytes.ByteBufferRewinder;

import java.nio.ByteBuffer;

public final class StreamDataFetcherFactory implements DataRewinder.Factory {
    public final byte id;

    public StreamDataFetcherFactory(byte id) {
        this.id = id;
    }

    @Override
    public final Class getDataClass() {
        switch (this.id) {
            case 0:
                return ByteBuffer.class;
            case 1:
                // For id 1, getDataClass always throws, while createFetcher still works.
                throw new UnsupportedOperationException("Not implemented");
            default:
                return ParcelFileDescriptor.class;
        }
    }

    @Override
    public final DataRewinder build(Object obj) {
        switch (this.id) {
            case 0:
                return new ByteBufferRewinder((ByteBuffer) obj);
            case 1:
                return new PassThroughRewinder(obj);
            default:
                // The descriptor is handed to the Glide data class without being copied or checked
                // here.
                return new ParcelFileDescriptorRewinder((ParcelFileDescriptor) obj);
        }
    }
}
