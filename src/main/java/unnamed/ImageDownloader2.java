/*
 * Downloads an image over HTTP inside a coroutine and decodes it to a Bitmap, returning null on
 * any failure instead of throwing. create copies the URL into a fresh instance for a new
 * continuation, and invoke builds one and runs invokeSuspend directly. The request blocks on
 * execute, then the response and its stream are closed on both normal and exceptional paths. Any
 * Exception is logged at error level and becomes a null result.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class ImageDownloader2 extends SuspendLambdaBase implements Function2 {
    public final String url;

    public ImageDownloader2(String url, Continuation coroutineContinuation) {
        super(2, coroutineContinuation);
        this.url = url;
    }

    @Override
    public final Continuation create(Object obj, Continuation coroutineContinuation) {
        Continuation coroutineContinuation2 = coroutineContinuation;
        return new ImageDownloader2(this.url, coroutineContinuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Runs the body immediately with Unit as the resume value, so the result is the Bitmap or
        // null itself.
        return ((ImageDownloader2) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Bitmap bitmap;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A resume value that carries a failure is rethrown here, before any network work starts.
        ResultUtils.throwIfError(obj);
        ArrayList loggers;
        try {
            Request request = new Request.Builder().url(this.url).addHeader("User-Agent", "Mozilla/5.0 (Android) TacApp/1.0").build();
            // execute is synchronous, so the calling thread blocks until the response arrives or
            // the call fails.
            Response response = ApiCall.getClient().newCall(request).execute();
            try {
                // Non-2xx responses are logged with their status code and yield null without
                // reading the body.
                if (!response.isSuccessful()) {
                    loggers = LogTags.loggers;
                    Logger3.write("WeChatShareHelper", "downloadImage: HTTP " + response.code());
                    bitmap = null;
                } else {
                    ResponseBody body = response.body();
                    InputStream byteStream = body == null ? null : body.byteStream();
                    // A missing body or stream yields null; a stream BitmapFactory cannot decode
                    // also yields null, because decodeStream returns null.
                    if (byteStream == null) {
                        bitmap = null;
                    } else {
                        try {
                            bitmap = BitmapFactory.decodeStream(byteStream);
                        } catch (Throwable th) {
                            // On a throw during decoding the stream is closed while keeping the
                            // original throwable, then the throwable is rethrown to the outer
                            // handlers.
                            Closeables.closeFinally(byteStream, th);
                            throw th;
                        }
                        byteStream.close();
                    }
                }
            } catch (Throwable th2) {
                // The response is closed on the same throwable before it propagates to the catch
                // below.
                Closeables.closeFinally(response, th2);
                throw th2;
            }
            response.close();
            return bitmap;
        } catch (Exception e2) {
            loggers = LogTags.loggers;
            Logger3.log(LogLevel.ERROR, "WeChatShareHelper", "downloadImage exception", e2);
            return null;
        }
    }
}
