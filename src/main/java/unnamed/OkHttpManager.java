/*
 * Logs HTTP exchanges and lazily builds one shared OkHttpClient kept in ApiCall.okHttpClient. In
 * the two static log methods, mask value 2 clears the response text and value 4 clears the error.
 * Each then formats the config's url, headers and params into a framed block through trimMargin.
 * getOkHttpClient creates the client once with double-checked locking, and client() and
 * okHttpClient() both return it.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import kotlin.text.StringsKt;

public final class OkHttpManager {
    public static void logRequest(RequestConfig configRequestLog, String requestInfo, String error, int mask) {
        OkHttpManager okHttpManager = ApiCall.okHttpManager;
        // For example, mask 6 clears both, so logRequest prints "response: null".
        if ((mask & 2) != 0) {
            requestInfo = null;
        }
        if ((mask & 4) != 0) {
            error = null;
        }
        String responseInfo;
        String url = (String) configRequestLog.url;
        String headers = String.valueOf((LinkedHashMap) configRequestLog.headers);
        String params = String.valueOf((LinkedHashMap) configRequestLog.params);
        // A non-null error wins over the response text.
        if (error != null) {
            responseInfo = "error: " + error;
        } else {
            responseInfo = "response: " + requestInfo;
        }
        // trimMargin drops each line's leading blanks and the '|' after them, plus the blank first
        // and last lines, so the block prints flush left.
        Logger3.info("OkHttpManager", StringsKt.trimMargin("\n                |========================================================================================\n                |url: " + url + "\n                |headers: " + headers + "\n                |params: " + params + "\n                |" + responseInfo + "\n                |=====================================================================================================\n                ", "|"));
    }

    public static void logResponse(RequestConfig configRequestLog, String requestInfo, String error, int mask) {
        OkHttpManager okHttpManager = ApiCall.okHttpManager;
        if ((mask & 2) != 0) {
            requestInfo = null;
        }
        if ((mask & 4) != 0) {
            error = null;
        }
        String responseInfo;
        if (error != null) {
            responseInfo = error;
        } else if (requestInfo == null) {
            responseInfo = "";
        } else {
            // Bodies longer than 10000 characters are cut to their first 5000 plus "..."; a
            // 12000-character body logs 5003 characters, while one of exactly 10000 is logged
            // whole.
            responseInfo = requestInfo.length() > 10000 ? requestInfo.substring(0, 5000) + "..." : requestInfo;
        }
        String url = (String) configRequestLog.url;
        String headers = String.valueOf((LinkedHashMap) configRequestLog.headers);
        String params = String.valueOf((LinkedHashMap) configRequestLog.params);
        Logger3.info("OkHttpManager", StringsKt.trimMargin("\n                |========================================================================================\n                |url: " + url + "\n                |headers: " + headers + "\n                |params: " + params + "\n                |" + (error != null ? "error" : "response") + ": " + responseInfo + "\n                |=====================================================================================================\n                ", "|"));
        // Errors are logged again at error level after the full block.
        if (error != null) {
            Logger3.error("OkHttpManager", responseInfo);
        }
    }

    public final OkHttpClient getOkHttpClient() {
        // The unlocked check skips the lock once the client exists; the second check inside stops
        // two threads that both saw null from each building a client.
        if (ApiCall.okHttpClient == null) {
            synchronized (this) {
                if (ApiCall.okHttpClient == null) {
                    OkHttpManager okHttpManager = ApiCall.okHttpManager;
                    // 30-second connect, write and read timeouts, ApiInterceptor on every call,
                    // and retries on connection failure.
                    OkHttpClient.Builder retryOnConnectionFailure = new OkHttpClient.Builder().connectTimeout(30L, TimeUnit.SECONDS).writeTimeout(30L, TimeUnit.SECONDS).readTimeout(30L, TimeUnit.SECONDS).addInterceptor(new ApiInterceptor()).retryOnConnectionFailure(true);
                    ApiCall.okHttpClient = retryOnConnectionFailure.build();
                }
            }
        }
        OkHttpClient okHttpClient = ApiCall.okHttpClient;
        return okHttpClient;
    }

    /** The shared client, as getOkHttpClient builds it (Glide and the API calls use it). */
    public final OkHttpClient client() {
        return getOkHttpClient();
    }

    public final OkHttpClient okHttpClient() {
        return getOkHttpClient();
    }
}
