/*
 * Glide resource decoder that turns a ByteBuffer or a ParcelFileDescriptor into a decoded resource
 * by delegating to one shared Downsampler. The byte fixed at construction sets the source type for
 * both handles and decode, so the two always agree on which cast to apply. Glide asks handles
 * before it calls decode with the same source, so a refusal there sends the source on to another
 * decoder instead.
 */
package unnamed;

import android.os.Build;
import android.os.ParcelFileDescriptor;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.Downsampler;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Byte 0 handles ByteBuffer sources and every other value handles ParcelFileDescriptor sources;
 * both decode through the same Downsampler.
 */
public final class DecoderFactory implements ResourceDecoder {
    public final byte switching_field;
    public final Downsampler downsampler;

    public DecoderFactory(Downsampler downsampler, byte b) {
        this.switching_field = b;
        this.downsampler = downsampler;
    }

    @Override
    public final boolean handles(Object source, Options options) {
        switch(this.switching_field) {
            case 0:
                {
                    // The cast is the only check here: every ByteBuffer is accepted, and a source
                    // of any other type fails with ClassCastException.
                    ByteBuffer byteBuffer = (ByteBuffer)source;
                    return true;
                }
            default:
                {
                    // File descriptors are always refused in a Robolectric environment, whatever
                    // their size or maker. For example, a 600 MB file is refused on a HUAWEI
                    // device but accepted on other makers.
                    ParcelFileDescriptor parcel = (ParcelFileDescriptor)source;
                    // Files above 512 MB are not handled on HUAWEI and HONOR devices
                    return (!"HUAWEI".equalsIgnoreCase(Build.MANUFACTURER) && !"HONOR".equalsIgnoreCase(Build.MANUFACTURER) || parcel.getStatSize() <= 0x20000000L) && !"robolectric".equals(Build.FINGERPRINT);
                }
        }
    }

    @Override
    public final Resource decode(Object source, int width, int height, Options options) throws IOException {
        switch(this.switching_field) {
            case 0:
                {
                    ByteBuffer byteBuffer = (ByteBuffer)source;
                    Downsampler downsampler = this.downsampler;
                    return downsampler.decode(byteBuffer, width, height, options);
                }
            default:
                {
                    ParcelFileDescriptor parcel = (ParcelFileDescriptor)source;
                    Downsampler downsampler = this.downsampler;
                    return downsampler.decode(parcel, width, height, options);
                }
        }
    }
}
