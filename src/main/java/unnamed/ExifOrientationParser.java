/*
 * Glide header parser that reads only the EXIF orientation, using the AndroidX ExifInterface. It
 * never detects an image type (always UNKNOWN) and always reports no alpha. The ByteBuffer
 * overload turns the buffer into a stream and hands it to the stream overload, so both paths share
 * one parsing routine.
 */
package unnamed;

import androidx.exifinterface.media.ExifInterface;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.util.ByteBufferUtil;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class ExifOrientationParser implements ImageHeaderParser {
    @Override // ImageHeaderParser
    public final ImageHeaderParser.ImageType getType(ByteBuffer byteBuffer) {
        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    public final boolean hasAlpha(ByteBuffer byteBuffer, ArrayPool arrayPool) {
        return false;
    }

    @Override // ImageHeaderParser
    public final int getOrientation(ByteBuffer byteBuffer, ArrayPool arrayPool) throws IOException {
        return getOrientation(ByteBufferUtil.toStream(byteBuffer), arrayPool);
    }

    @Override // ImageHeaderParser
    public final ImageHeaderParser.ImageType getType(InputStream inputStream) {
        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    @Override // ImageHeaderParser
    public final int getOrientation(InputStream inputStream, ArrayPool arrayPool) throws IOException {
        // A stream with no orientation tag yields the default ORIENTATION_UNDEFINED.
        int c = new ExifInterface(inputStream).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
        // ORIENTATION_UNDEFINED is 0, and it maps to -1, Glide's unknown-orientation value; real
        // values 1 to 8 pass through unchanged.
        if (c == 0) {
            return -1;
        }
        return c;
    }

    public final boolean hasAlpha(InputStream inputStream, ArrayPool arrayPool) {
        return false;
    }
}
