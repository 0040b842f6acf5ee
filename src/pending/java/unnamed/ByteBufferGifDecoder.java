/*
 * Decodes a GIF held in a ByteBuffer into an animated drawable resource. handles accepts the
 * buffer only when animation is not disabled in the options and the registered header parsers
 * report a GIF. decode borrows a header parser from the shared static pool, points it at a
 * read-only view of the buffer, and returns it to the pool whether decoding succeeds or throws.
 * decodeFromBuffer parses the header, chooses the pixel format and sample size, decodes the first
 * frame, and wraps everything into a GifDrawable.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.util.Log;

import com.bumptech.glide.load.ImageHeaderParser$ImageType;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;

public final class ByteBufferGifDecoder implements ResourceDecoder {
    /**
     * Shared by every decoder instance, which is why decode synchronizes on the pool while taking
     * a parser from its queue.
     */
    public static final GifHeaderParserPool DEFAULT_POOL = new GifHeaderParserPool((byte) 0);
    public final Context context;
    public final ArrayList parsers;
    public final BindingHolder2 bitmapPool;
    public final GifHeaderParserPool pool;

    public ByteBufferGifDecoder(Context context, ArrayList arrayList, BitmapPool2 bitmapPool2, ArrayPool arrayPool) {
        // Only the application context is held, so a passed activity is not retained by this
        // decoder.
        this.context = context.getApplicationContext();
        this.parsers = arrayList;
        this.bitmapPool = new BindingHolder2(bitmapPool2, arrayPool, (byte) 22);
        this.pool = DEFAULT_POOL;
    }

    @Override
    public final boolean handles(Object obj, Options options) throws IOException {
        ByteBuffer byteBuffer = (ByteBuffer) obj;
        return !((Boolean) options.get(GifDecodeOptions.disableAnimation)).booleanValue() && EquationBitmapRenderer.getType(this.parsers, byteBuffer) == ImageHeaderParser$ImageType.GIF;
    }

    @Override
    public final Resource decode(Object obj, int i, int i2, Options options) {
        GifHeaderParserPool gifHeaderParserPool;
        ByteBuffer byteBuffer = (ByteBuffer) obj;
        GifHeaderParserPool gifHeaderParserPool2 = gifHeaderParserPool = this.pool;
        GifHeaderParser gifHeaderParser;
        synchronized (gifHeaderParserPool) {
            // A pooled parser is reused when one is available, otherwise a new one is made. Either
            // way its buffer, block, header and block size are reset so that no state carries over
            // from an earlier GIF.
            gifHeaderParser = (GifHeaderParser) gifHeaderParserPool2.queue.poll();
            if (gifHeaderParser == null) {
                gifHeaderParser = new GifHeaderParser();
            }
            gifHeaderParser.buffer = null;
            Arrays.fill(gifHeaderParser.block, (byte) 0);
            gifHeaderParser.header = new CachedLayoutState();
            gifHeaderParser.blockSize = 0;
            // The read-only view shares the bytes but has its own position, so rewinding it to 0
            // does not move the caller's buffer.
            gifHeaderParser.buffer = byteBuffer.asReadOnlyBuffer();
            ((Buffer) gifHeaderParser.buffer).position(0);
            // GIF stores its multi-byte fields little-endian.
            gifHeaderParser.buffer.order(ByteOrder.LITTLE_ENDIAN);
        }
        try {
            DrawableResource drawableResourceDecodeFromBuffer = decodeFromBuffer(byteBuffer, i, i2, gifHeaderParser, options);
            // The parser goes back to the pool on success and, in the catch, before a failure is
            // rethrown.
            this.pool.release(gifHeaderParser);
            return drawableResourceDecodeFromBuffer;
        } catch (Throwable th) {
            this.pool.release(gifHeaderParser);
            throw th;
        }
    }

    public final DrawableResource decodeFromBuffer(ByteBuffer byteBuffer, int width, int height, GifHeaderParser parser, Options options) {
        int logTimePrecision = LogTime.precision;
        SystemClock.elapsedRealtimeNanos();
        DrawableResource result;
        try {
            CachedLayoutState header = parser.parseHeader();
            // A header with no frames or with a parse error yields a null result instead of an
            // exception.
            if (header.frameCount <= 0 || header.hasError) {
                result = null;
            } else {
                // RGB_565 is used only when PREFER_RGB_565 is requested; any other format value
                // gives ARGB_8888.
                Bitmap.Config config = options.get(GifDecodeOptions.decodeFormat) == DecodeFormat.PREFER_RGB_565
                        ? Bitmap.Config.RGB_565
                        : Bitmap.Config.ARGB_8888;
                // Integer division picks the smaller downscale factor across both axes, and
                // highestOneBit rounds it down to a power of two with a floor of 1. For example, a
                // 400x300 GIF for a 100x100 target gives min(3, 4) = 3 and so sampleSize 2, while
                // a target larger than the GIF gives ratio 0 and so 1.
                int ratio = Math.min(header.height / height, header.width / width);
                int sampleSize = Math.max(1, ratio == 0 ? 0 : Integer.highestOneBit(ratio));
                Log.isLoggable("BufferGifDecoder", 2);
                StandardGifDecoder decoder = new StandardGifDecoder(this.bitmapPool, header, byteBuffer, sampleSize);
                decoder.setDefaultBitmapConfig(config);
                // framePointer moves one step forward, wrapping at frameCount, before the first
                // getNextFrame call reads a frame.
                decoder.framePointer = (decoder.framePointer + 1) % decoder.header.frameCount;
                Bitmap firstFrame = decoder.getNextFrame();
                // If no first frame can be produced, the result is null and no drawable is built.
                if (firstFrame == null) {
                    result = null;
                } else {
                    com.bumptech.glide.a glide = com.bumptech.glide.a.a(this.context);
                    GifFrameLoader frameLoader = new GifFrameLoader(glide, decoder, width, height, firstFrame);
                    GifState state = new GifState(frameLoader, (byte) 1);
                    GifDrawable drawable = new GifDrawable(state);
                    result = new DrawableResource(drawable, (byte) 0);
                }
            }
        } finally {
            if (Log.isLoggable("BufferGifDecoder", 2)) {
                SystemClock.elapsedRealtimeNanos();
            }
        }
        return result;
    }

}
