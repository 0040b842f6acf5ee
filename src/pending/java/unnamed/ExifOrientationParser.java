package unnamed;

import com.bumptech.glide.load.ImageHeaderParser$ImageType;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Reports orientation only. The image type is always UNKNOWN and hasAlpha is always false.
 */
public final class ExifOrientationParser implements ImageHeaderReader {
    @Override // unnamed.ImageHeaderReader
    public final ImageHeaderParser$ImageType getImageType(ByteBuffer byteBuffer) {
        return ImageHeaderParser$ImageType.UNKNOWN;
    }

    @Override // unnamed.ImageHeaderReader
    public final boolean hasAlpha(ByteBuffer byteBuffer, m51 arrayPool) {
        return false;
    }

    @Override // unnamed.ImageHeaderReader
    public final int getOrientation(ByteBuffer byteBuffer, m51 arrayPool) {
        AtomicReference atomicReference = ByteBufferHelper.bufferRef;
        // Wraps the buffer as a stream so both overloads share one reader.
        return getOrientation(new ByteBufferInputStream(byteBuffer), arrayPool);
    }

    @Override // unnamed.ImageHeaderReader
    public final ImageHeaderParser$ImageType getImageType(InputStream inputStream) {
        return ImageHeaderParser$ImageType.UNKNOWN;
    }

    @Override // unnamed.ImageHeaderReader
    public final int getOrientation(InputStream inputStream, m51 arrayPool) {
        int c = new ExifReader(inputStream).readOrientation();
        // A reading of 0 becomes -1, Glide's value for unknown orientation.
        if (c == 0) {
            return -1;
        }
        return c;
    }

    @Override // unnamed.ImageHeaderReader
    public final boolean hasAlpha(InputStream inputStream, m51 arrayPool) {
        return false;
    }
}
