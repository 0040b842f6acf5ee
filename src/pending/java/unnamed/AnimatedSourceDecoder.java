package unnamed;

import android.graphics.ImageDecoder;
import android.os.Build;

import com.bumptech.glide.load.ImageHeaderParser$ImageType;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;

/**
 * Variant 0 works on a ByteBuffer and any other variant on an InputStream. obj must be the
 * matching type or the cast throws.
 */
public final class AnimatedSourceDecoder implements w12 {
    public final byte variant;
    public final BindingHolder2 downsampler;

    public AnimatedSourceDecoder(BindingHolder2 downsampler, byte variant) {
        this.variant = variant;
        this.downsampler = downsampler;
    }

    /**
     * Accepts only animated WebP, plus animated AVIF from API 31 on. Static images and other
     * formats are refused.
     */
    @Override // unnamed.w12
    public final boolean a(Object obj, rj1 options) throws IOException {
        switch (this.variant) {
            case 0:
                ByteBuffer byteBuffer = (ByteBuffer) obj;
                ImageHeaderParser$ImageType type = EquationBitmapRenderer.i((ArrayList) this.downsampler.b, byteBuffer);
                if (type == ImageHeaderParser$ImageType.ANIMATED_WEBP || (Build.VERSION.SDK_INT >= 31 && type == ImageHeaderParser$ImageType.ANIMATED_AVIF)) {
                    return true;
                }
                return false;
            default:
                InputStream inputStream = (InputStream) obj;
                ImageHeaderParser$ImageType type1 = EquationBitmapRenderer.h((ArrayList) this.downsampler.b, inputStream, (m51) this.downsampler.c);
                if (type1 != ImageHeaderParser$ImageType.ANIMATED_WEBP && (Build.VERSION.SDK_INT < 31 || type1 != ImageHeaderParser$ImageType.ANIMATED_AVIF)) {
                    return false;
                }
                return true;
        }
    }

    /**
     * The sizes i and i2 and the options go unchanged to BindingHolder2.m.
     */
    @Override // unnamed.w12
    public final t12 b(Object obj, int i, int i2, rj1 options) throws IOException {
        switch (this.variant) {
            case 0:
                return BindingHolder2.m(ImageDecoder.createSource((ByteBuffer) obj), i, i2, options);
            default:
                return BindingHolder2.m(ImageDecoder.createSource(vi.b((InputStream) obj, false)), i, i2, options);
        }
    }
}
