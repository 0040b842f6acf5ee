/*
 * Sends an OkHttp Request over a plain HttpURLConnection and wraps the reply in a ResponseWrapper.
 * It also acts as a small Factory whose behaviour is picked by a kind byte. performRequest copies
 * the request headers onto the connection and sets the verb. For POST, PUT and PATCH it has
 * writeRequestBody stream the body. It then reads the status and wraps the success or error
 * stream. The static instance field backs the lazy getInstance cache, and the kind set at
 * construction decides what toString and get return.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.net.TrafficStats;

import com.meizu.cloud.pushinternal.DebugLogger;
import com.meizu.cloud.pushsdk.util.MinSdkChecker;

import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.TreeSet;

import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.RequestBody;
import okio.BufferedSink;
import okio.Okio;

import kotlin.jvm.JvmClassMappingKt;

/**
 * Factory whose toString and get output depends on the kind byte.
 */
public class ApiClient implements Factory {
    public static ApiClient fallbackInstance;
    /**
     * Filled by the first getInstance call and returned unchanged afterwards.
     */
    public static ApiClient instance;
    /**
     * Fixed at construction: toString acts on 5 and 6, get acts on 8, and any other value takes
     * the default branch of both.
     */
    public final byte kind;

    /**
     * Sets kind to 10 whatever the argument is, so both toString and get take their default
     * branches.
     */
    public ApiClient(Factory configHolder) {
        this.kind = (byte) 10;
    }

    /**
     * Looks the name up by type among the calling app's own resources; Resources.getIdentifier
     * gives 0 when no such resource exists.
     */
    public static int getResourceId(Context context, String name, String type) {
        DebugLogger.i("ResourceReader", "Get resource type " + type + " " + name);
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        return context.getResources().getIdentifier(name, type, applicationInfo.packageName);
    }

    /**
     * Runs one blocking HTTP round trip for the request and wraps the status code and body.
     */
    public static ResponseWrapper performRequest(Request launchRequest) throws IOException {
        Headers requestHeaders = launchRequest.headers();
        // The headers as one flat name/value array.
        String[] data = new String[requestHeaders.size() * 2];
        // Entry i goes to index 2i for the name and 2i+1 for the value, so headers (A: 1, B: 2)
        // become [A, 1, B, 2].
        for (int i = 0; i < requestHeaders.size(); i++) {
            data[i * 2] = requestHeaders.name(i);
            data[i * 2 + 1] = requestHeaders.value(i);
        }
        String stringData = launchRequest.url().toString();
        URL url = new URL(stringData);
        // Tags the thread's socket traffic for TrafficStats only when MinSdkChecker reports
        // support.
        if (MinSdkChecker.isSupportNotificationChannel()) {
            TrafficStats.setThreadStatsTag(2006537699);
        }
        // openConnection only prepares the connection; nothing goes out until a body is written or
        // the response code is requested.
        HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
        // Copies the JVM-wide redirect default onto this connection and gives both connect and
        // read a 60-second limit.
        httpURLConnection.setInstanceFollowRedirects(HttpURLConnection.getFollowRedirects());
        httpURLConnection.setConnectTimeout(60000);
        httpURLConnection.setReadTimeout(60000);
        httpURLConnection.setUseCaches(false);
        httpURLConnection.setDoInput(true);
        // The case-insensitive set collapses names that differ only in case. For example, "Accept"
        // and "accept" become one header whose value comes from the case-insensitive get (the last
        // value given).
        TreeSet treeSet = new TreeSet(String.CASE_INSENSITIVE_ORDER);
        // Header names sit at the even indexes of the name/value array
        for (int i = 0; i < data.length / 2; i++) {
            treeSet.add(data[i * 2]);
        }
        for (Object headerName : Collections.unmodifiableSet(treeSet)) {
            String name = (String) headerName;
            String value = requestHeaders.get(name);
            String message = CommonUtils.concat4("current header name ", name, " value ", value);
            if (DebugFlags.loggingEnabled) {
                DebugLogger.i("AndroidNetworking", message);
            }
            // addRequestProperty appends rather than replaces, but the set already made each name
            // unique, so each name is added once.
            httpURLConnection.addRequestProperty(name, value);
        }
        // Any method other than the five named, such as OPTIONS, is sent as GET. writeRequestBody
        // must run before getResponseCode, because HttpURLConnection refuses to open its output
        // once the response has been read.
        String method = launchRequest.method();
        if ("POST".equals(method)) {
            httpURLConnection.setRequestMethod("POST");
            writeRequestBody(httpURLConnection, launchRequest);
        } else if ("PUT".equals(method)) {
            httpURLConnection.setRequestMethod("PUT");
            writeRequestBody(httpURLConnection, launchRequest);
        } else if ("DELETE".equals(method)) {
            httpURLConnection.setRequestMethod("DELETE");
        } else if ("HEAD".equals(method)) {
            httpURLConnection.setRequestMethod("HEAD");
        } else if ("PATCH".equals(method)) {
            httpURLConnection.setRequestMethod("PATCH");
            writeRequestBody(httpURLConnection, launchRequest);
        } else {
            httpURLConnection.setRequestMethod("GET");
        }
        // Sends the request and blocks until the status line arrives, bounded by the read timeout;
        // gives -1 when no valid status line was read.
        int responseCode = httpURLConnection.getResponseCode();
        String responseMessage = httpURLConnection.getResponseMessage();
        ResponseBuilder responseBuilder = new ResponseBuilder();
        responseBuilder.code = -1;
        responseBuilder.headers = new HeaderList((byte) 4);
        responseBuilder.code = responseCode;
        HeaderList list = new HeaderList((byte) 4);
        Collections.addAll(list.headers, data);
        responseBuilder.headers = list;
        responseBuilder.message = responseMessage;
        responseBuilder.request = launchRequest;
        ResponseWrapper.Body responseBody;
        if (!httpURLConnection.getDoInput()) {
            responseBody = null;
        } else {
            // Codes outside 200–299 read the error stream, so a 404 still yields its body, while
            // 204 reads the normal input stream.
            int responseCode2 = httpURLConnection.getResponseCode();
            InputStream inputSource = (responseCode2 < 200 || responseCode2 >= 300) ? httpURLConnection.getErrorStream() : httpURLConnection.getInputStream();
            ApiClient timeout = new ApiClient((byte) 15);
            // getErrorStream is null when the server sent no error body; Checks.fail then runs and
            // the method ends with null.
            if (inputSource == null) {
                Checks.fail("in == null");
                return null;
            }
            responseBody = new ResponseWrapper.Body(Okio.buffer(new SourceReader(timeout, inputSource)));
        }
        responseBuilder.body = responseBody;
        // Each failure helper here is followed by return null, which runs only if the helper
        // returns normally.
        if (responseBuilder.request == null) {
            Logger2.throwIllegalState("request == null");
            return null;
        } else if (responseBuilder.code >= 0) {
            return new ResponseWrapper(responseBuilder.code, responseBuilder.body);
        } else {
            ThrowHelper.throwIllegalArgument("code < 0: " + responseBuilder.code);
            return null;
        }
    }

    /**
     * The first call builds a kind-12 instance and stores it; later calls return that same object,
     * and the context's asset manager is fetched but not kept.
     */
    public static ApiClient getInstance(Context context) {
        ApiClient apiClient = instance;
        if (apiClient == null) {
            ApiClient apiClient2 = new ApiClient((byte) 12);
            context.getAssets();
            instance = apiClient2;
            return apiClient2;
        }
        return apiClient;
    }

    /**
     * Does nothing for a request without a body; otherwise it enables output, sets Content-Type
     * from the body's media type and streams the body.
     */
    public static void writeRequestBody(HttpURLConnection httpURLConnection, Request launchRequest) throws IOException {
        RequestBody requestBody = launchRequest.body();
        if (requestBody != null) {
            httpURLConnection.setDoOutput(true);
            httpURLConnection.addRequestProperty("Content-Type", requestBody.contentType().toString());
            OutputStream sink = httpURLConnection.getOutputStream();
            ApiClient timeout = new ApiClient((byte) 15);
            if (sink == null) {
                Checks.fail("out == null");
                return;
            }
            BufferedSink bufferedSink = Okio.buffer(new SinkWriter(timeout, sink));
            // Closing in finally flushes and closes the buffered sink even when writeTo throws.
            try {
                requestBody.writeTo(bufferedSink);
            } finally {
                bufferedSink.close();
            }
        }
    }

    /**
     * Thread.interrupted clears the flag as it reads it, so the interrupt is consumed and turned
     * into the exception.
     */
    public void checkInterrupted() throws InterruptedIOException {
        if (Thread.interrupted()) {
            throw new InterruptedIOException("thread interrupted");
        }
    }

    @Override
    public String toString() {
        // Prints the hash in radix 16, so hash 255 gives
        // "CreationExtras.Key@ff<android.app.Application>" for kind 5; a negative hash keeps its
        // sign, so -1 prints "-1", not "ffffffff".
        switch (this.kind) {
            case 5: {
                int hashCode = hashCode();
                kotlin.text.CharsKt.checkRadix(16);
                String hexString = Integer.toString(hashCode, 16);
                return CommonUtils.concat5("CreationExtras.Key@", hexString, "<", JvmClassMappingKt.getKotlinClass(Application.class).getQualifiedName(), ">");
            }
            case 6: {
                int hashCode = hashCode();
                kotlin.text.CharsKt.checkRadix(16);
                String hexString = Integer.toString(hashCode, 16);
                return CommonUtils.concat5("CreationExtras.Key@", hexString, "<", JvmClassMappingKt.getKotlinClass(String.class).getQualifiedName(), ">");
            }
            default:
                return super.toString();
        }
    }

    public ApiClient(byte b) {
        this.kind = b;
    }

    @Override
    public Object get() {
        // Each call returns a new object: a ServiceStub for kind 8, otherwise a kind-9 ApiClient.
        switch (this.kind) {
            case 8:
                return new ServiceStub("IntegrityService");
            default:
                return new ApiClient((byte) 9);
        }
    }
}
