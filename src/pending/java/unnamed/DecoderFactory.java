package unnamed;

import android.os.Build;
import android.os.ParcelFileDescriptor;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Byte 0 handles ByteBuffer sources and every other value handles ParcelFileDescriptor sources;
 * both decode through the same h60.
 */
public final class DecoderFactory implements w12 {
    public final byte switching_field;
    public final h60 downsampler;

    public DecoderFactory(h60 downsampler, byte b) {
        this.switching_field = b;
        this.downsampler = downsampler;
    }

    @Override
    public final boolean a(Object source, rj1 options) {
        switch(this.switching_field) {
            case 0:
                {
                    ByteBuffer byteBuffer = (ByteBuffer)source;
                    // ByteBuffer sources are always accepted.
                    return true;
                }
            default:
                {
                    // Devices from other makers accept a file of any size, but under Robolectric a
                    // descriptor is always declined, whatever the maker.
                    ParcelFileDescriptor parcel = (ParcelFileDescriptor)source;
                    // Files above 512 MB are not handled on HUAWEI and HONOR devices
                    return (!"HUAWEI".equalsIgnoreCase(Build.MANUFACTURER) && !"HONOR".equalsIgnoreCase(Build.MANUFACTURER) || parcel.getStatSize() <= 0x20000000L) && !"robolectric".equals(Build.FINGERPRINT);
                }
        }
    }

    @Override
    public final t12 b(Object source, int width, int height, rj1 options) throws IOException {
        switch(this.switching_field) {
            case 0:
                {
                    ByteBuffer byteBuffer = (ByteBuffer)source;
                    h60 downsampler = this.downsampler;
                    return downsampler.a(new yb(byteBuffer, downsampler.d, downsampler.c, (byte) 16), width, height, options, h60.j);
                }
            default:
                {
                    ParcelFileDescriptor parcel = (ParcelFileDescriptor)source;
                    h60 downsampler = this.downsampler;
                    return downsampler.a(new yb(parcel, downsampler.d, downsampler.c), width, height, options, h60.j);
                }
        }
    }
}
