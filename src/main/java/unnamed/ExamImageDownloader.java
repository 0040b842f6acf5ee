package unnamed;

import java.io.File;
import java.io.FileOutputStream;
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

/**
 * Coroutine body taking (scope, continuation). It yields true only when a non-empty file was
 * written.
 */
public final class ExamImageDownloader extends SuspendLambdaBase implements Function2 {
    public final String url;
    public final File file;

    public ExamImageDownloader(String url, File file, Continuation coroutineContinuation) {
        super(2, coroutineContinuation);
        this.url = url;
        this.file = file;
    }

    @Override
    public final Continuation create(Object obj, Continuation coroutineContinuation) {
        // Each run gets a fresh instance carrying the same url and file.
        return new ExamImageDownloader(this.url, this.file, coroutineContinuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ExamImageDownloader) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        String resolvedUrl;
        ArrayList arrayList;
        boolean downloaded = false;
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure passed in on resume before any download starts.
        ResultUtils.throwIfError(obj);

        try {
            String url = this.url;
            // Images are fetched from the app host instead of the admin host
            resolvedUrl = url.replace("admin.learnhub.example", "app.learnhub.example");
            arrayList = LogTags.tags;
            Logger3.info("ExamImageDownloadHelper", "Start downloading image: " + url + " -> " + file.getName());
            // Logs the rewrite only when the host actually changed.
            if (!url.equals(resolvedUrl)) {
                Logger3.info("ExamImageDownloadHelper", "URL replaced: " + url + " -> " + resolvedUrl);
            }

            Request request = new Request.Builder()
                    .url(resolvedUrl)
                    .addHeader("User-Agent", "Mozilla/5.0 (Android) ExamApp/1.0")
                    .build();

            // Blocking call on the current thread.
            Response response = ApiCall.getClient().newCall(request).execute();
            if (!response.isSuccessful()) {
                Logger3.warn("ExamImageDownloadHelper", "Image download failed, HTTP " + response.code() + ", URL: " + url);
                response.close();
                return Boolean.FALSE;
            }

            ResponseBody body = response.body();
            if (body == null) return Boolean.FALSE;

            InputStream inputStream = body.byteStream();
            // Creates or truncates the target file, so an earlier copy is overwritten.
            FileOutputStream out = new FileOutputStream(file);
            try {
                try {
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = inputStream.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                } catch (Throwable e) {
                    // Closes the output while keeping e as the thrown error. The outer block
                    // closes the input stream the same way.
                    Closeables.closeFinally(out, e);
                    throw e;
                }
                out.close();
            } catch (Throwable e) {
                Closeables.closeFinally(inputStream, e);
                throw e;
            }
            inputStream.close();

            // A zero-byte file counts as failure and is removed, so no empty image remains.
            downloaded = file.length() > 0;
            if (!downloaded) {
                arrayList = LogTags.tags;
                Logger3.warn("ExamImageDownloadHelper", "Image file is empty: " + file.getName());
                file.delete();
            }
            return Boolean.valueOf(downloaded);

        } catch (Exception e) {
            arrayList = LogTags.tags;
            Logger3.error("ExamImageDownloadHelper", "Failed to download image: " + url + ", error: " + e.getMessage());
            if (file.exists()) file.delete();
            return Boolean.FALSE;
        }
    }
}
