/*
 * Glide decoder for GIFs that arrive as InputStreams. handles checks the animation option and the
 * image header, and decode copies the whole stream into memory and passes it on to
 * ByteBufferGifDecoder. The parser list and array pool are used only by the header check, and the
 * byte-buffer decoder does the actual GIF decoding.
 */
package unnamed;

import android.util.Log;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParserUtils;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.gif.ByteBufferGifDecoder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;

/**
 * Decodes GIF resources from InputStreams by reading them fully into a ByteBuffer.
 */
public final class StreamGifDecoder implements ResourceDecoder {
    public final ArrayList parsers;
    public final ByteBufferGifDecoder byteBufferDecoder;
    public final ArrayPool byteArrayPool;

    public StreamGifDecoder(
            ArrayList parsers,
            ByteBufferGifDecoder byteBufferDecoder,
            ArrayPool byteArrayPool) {
        this.parsers = parsers;
        this.byteBufferDecoder = byteBufferDecoder;
        this.byteArrayPool = byteArrayPool;
    }

    /**
     * Returns false when the disableAnimation option is set, so animated decoding is skipped.
     * Otherwise it is true only when the header parsers report the stream as a GIF.
     */
    @Override
    public boolean handles(Object source, Options options) throws IOException {
        InputStream stream = (InputStream) source;
        return
                !(Boolean)options.get(GifDecodeOptions.disableAnimation) && ImageHeaderParserUtils.getType(parsers, stream, byteArrayPool) == ImageHeaderParser.ImageType.GIF;
    }

    @Override
    public Resource decode(Object source,
                                 int width,
                                 int height,
                                 Options options) {
        // A read failure gives null here, and decode then returns null instead of throwing.
        byte[] data = inputStreamToBytes((InputStream) source);
        if(data == null) return null;
        ByteBuffer byteBuffer = ByteBuffer.wrap(data);
        return byteBufferDecoder.decode(byteBuffer, width, height, options);
    }

    private byte[] inputStreamToBytes(InputStream is){
        // The stream is copied in 16 KB chunks. The output buffer starts at the same size and
        // grows as needed, so a 40 KB GIF takes three reads before the read that returns -1.
        int BUFFER_SIZE = 16384;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream(BUFFER_SIZE);
        try{
            int nRead;
            byte[] data = new byte[BUFFER_SIZE];
            while ((nRead = is.read(data)) != -1) {
                buffer.write(data, 0, nRead);
            }

            buffer.flush();
            return buffer.toByteArray();
        }catch (IOException e){
            // The warning is logged only when WARN is loggable for this tag; in every case the
            // method returns null and the partial data is dropped.
            if (Log.isLoggable("StreamGifDecoder", Log.WARN)) {
                Log.w("StreamGifDecoder", "Error reading data from stream", e);
            }
            return null;
        }
    }
}
