package unnamed;

import android.os.Build;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParser.ImageType;
import com.bumptech.glide.load.ImageHeaderParserUtils;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.drawable.AnimatedImageDecoder;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

/**
 * Variant 0 works on a ByteBuffer and any other variant on an InputStream. obj must be the
 * matching type or the cast throws. Decoding goes through Glide's AnimatedImageDecoder (its
 * ImageDecoder-based decode is reached through the matching public factory).
 */
public final class AnimatedSourceDecoder implements ResourceDecoder {
    public final byte variant;
    public final List<ImageHeaderParser> parsers;
    public final ArrayPool arrayPool;

    public AnimatedSourceDecoder(List<ImageHeaderParser> parsers, ArrayPool arrayPool, byte variant) {
        this.variant = variant;
        this.parsers = parsers;
        this.arrayPool = arrayPool;
    }

    /**
     * Accepts only animated WebP, plus animated AVIF from API 31 on. Static images and other
     * formats are refused.
     */
    @Override // com.bumptech.glide.load.ResourceDecoder
    public final boolean handles(Object obj, Options options) throws IOException {
        switch (this.variant) {
            case 0:
                ByteBuffer byteBuffer = (ByteBuffer) obj;
                ImageType type = ImageHeaderParserUtils.getType(this.parsers, byteBuffer);
                if (type == ImageType.ANIMATED_WEBP || (Build.VERSION.SDK_INT >= 31 && type == ImageType.ANIMATED_AVIF)) {
                    return true;
                }
                return false;
            default:
                InputStream inputStream = (InputStream) obj;
                ImageType type1 = ImageHeaderParserUtils.getType(this.parsers, inputStream, this.arrayPool);
                if (type1 != ImageType.ANIMATED_WEBP && (Build.VERSION.SDK_INT < 31 || type1 != ImageType.ANIMATED_AVIF)) {
                    return false;
                }
                return true;
        }
    }

    /**
     * The sizes i and i2 and the options go unchanged to AnimatedImageDecoder.
     */
    @Override // com.bumptech.glide.load.ResourceDecoder
    public final Resource decode(Object obj, int i, int i2, Options options) throws IOException {
        switch (this.variant) {
            case 0:
                return AnimatedImageDecoder.byteBufferDecoder(this.parsers, this.arrayPool).decode((ByteBuffer) obj, i, i2, options);
            default:
                return AnimatedImageDecoder.streamDecoder(this.parsers, this.arrayPool).decode((InputStream) obj, i, i2, options);
        }
    }
}
