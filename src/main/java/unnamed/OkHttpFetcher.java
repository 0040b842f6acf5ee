/*
 * Fetches a GlideUrl over OkHttp for Glide and delivers the body as an InputStream. loadData
 * copies the URL and headers into a Request, keeps the callback and enqueues the call. OkHttp then
 * calls onResponse or onFailure on its own thread, and each reports to that callback. cancel stops
 * a call already created, and cleanup closes the stream and body and drops the callback.
 */
package unnamed;

import android.util.Log;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.HttpException;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.util.ContentLengthInputStream;
import com.bumptech.glide.util.Preconditions;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class OkHttpFetcher implements DataFetcher, Callback {
    public InputStream stream;
    public ResponseBody responseBody;
    public DataFetcher.DataCallback callback;
    /**
     * volatile so that cancel on another thread sees the call created in loadData; before loadData
     * it is null and cancel does nothing.
     */
    public volatile Call call;
    public final Call.Factory callFactory;
    public final GlideUrl glideUrl;

    public OkHttpFetcher(Call.Factory factory, GlideUrl glideUrl) {
        this.callFactory = factory;
        this.glideUrl = glideUrl;
    }

    @Override
    public final Class getDataClass() {
        return InputStream.class;
    }

    @Override
    public final void cleanup() {
        try {
            InputStream inputStream = this.stream;
            // A failure closing the stream is ignored, and the body is still closed afterwards.
            if (inputStream != null) {
                inputStream.close();
            }
        } catch (IOException unused) {
        }
        ResponseBody responseBody = this.responseBody;
        if (responseBody != null) {
            responseBody.close();
        }
        this.callback = null;
    }

    @Override
    public final void loadData(Priority priority, DataFetcher.DataCallback fetcherCallback) {
        Request.Builder url = new Request.Builder().url(this.glideUrl.toStringUrl());
        // Every header of the GlideUrl is added; OkHttp's addHeader keeps repeated names instead
        // of replacing them.
        for (Map.Entry entry : (Set<Map.Entry>) (Set) this.glideUrl.getHeaders().entrySet()) {
            url.addHeader((String) entry.getKey(), (String) entry.getValue());
        }
        Request build = url.build();
        // The callback is stored before enqueueing because a response can arrive on another thread
        // as soon as the call is queued.
        this.callback = fetcherCallback;
        this.call = this.callFactory.newCall(build);
        this.call.enqueue(this);
    }

    @Override
    public final void cancel() {
        Call call = this.call;
        if (call != null) {
            call.cancel();
        }
    }

    @Override
    public final DataSource getDataSource() {
        return DataSource.REMOTE;
    }

    @Override
    public final void onFailure(Call call, IOException iOException) {
        Log.isLoggable("OkHttpFetcher", 3);
        this.callback.onLoadFailed(iOException);
    }

    @Override
    public final void onResponse(Call call, Response response) {
        // The body is kept before the success check so that cleanup can also close it after failed
        // responses.
        this.responseBody = response.body();
        if (response.isSuccessful()) {
            ResponseBody body = this.responseBody;
            Preconditions.checkNotNull(body, "Argument must not be null");
            long length = body.contentLength();
            // ContentLengthInputStream ties the stream to the reported content length, which
            // OkHttp gives as -1 when it is unknown.
            this.stream = ContentLengthInputStream.obtain(this.responseBody.byteStream(), length);
            this.callback.onDataReady(this.stream);
            return;
        }
        // Responses outside the 2xx range fail with an HttpException carrying the status message
        // and code.
        this.callback.onLoadFailed(new HttpException(response.message(), response.code(), null));
    }
}
