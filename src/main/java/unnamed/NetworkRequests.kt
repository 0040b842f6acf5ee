/*
 * Runs blocking HTTP calls and turns each outcome into a TypedHolder. The top-level executeRequest
 * picks a path by requestInfo.method: 0 is a plain call, 1 a download to a file and 2 an upload
 * POST. Each path builds an OkHttp Request, copies in the RequestInfo headers through
 * TryPromotingPreferenceHeaders, and runs it with ApiClient.performRequest. A status of 400 or
 * more becomes an ApiException that carries the code and body through attachStatusCode. A thrown
 * failure becomes an ApiException with errorCode 0.
 */
package unnamed

import java.io.File
import java.io.IOException
import java.nio.charset.Charset
import java.util.Collections
import okhttp3.Headers
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Blocking HTTP calls of the networking library copy (plain, download and upload requests):
 * build the request from a RequestInfo, run it, and hand the response or an ApiException back.
 * Split out of NetworkUtils and ResultUtils, whose other members serve the app.
 */
object NetworkRequests {

    @Throws(ApiException::class)
    fun downloadToFile(requestInfo: RequestInfo): ResponseWrapper {

        // These are read outside the try so the catch block can find the same path and delete a
        // partly written file.
        val fileName = requestInfo.fileName
        val saveDir = requestInfo.directory
        try {
            val builder = Request.Builder()
            builder.url(requestInfo.url())
            TryPromotingPreferenceHeaders(builder, requestInfo)
            builder.method("GET", null)
            val call = ApiClient.performRequest(builder.build())
            // The file is written here, before the caller checks the status code.
            ResponseFileWriter.write(call, saveDir, fileName)
            return  call
        }
        catch (e: IOException) {
            // A partly written file is removed on failure. Delete errors are only printed, so
            // the original IOException is still thrown, wrapped in ApiException.
            try {
                // The path is the directory, the platform separator, then the file name; for
                // example "/data/x" and "a.pdf" give "/data/x/a.pdf".
                val file = File("$saveDir${File.separator}$fileName")
                if (file.exists()) {
                    file.delete()
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
            throw ApiException(e)
        }
    }

    /**
     * Encodes content in the charset named by contentType. "application/json" gives UTF-8 bytes
     * and the type "application/json; charset=utf-8". "text/plain; charset=ISO-8859-1" gives
     * Latin-1 bytes and keeps the type as it is. A null type gives UTF-8 bytes and a body with no
     * type. An unknown charset name makes Charset.forName throw.
     */
    fun createRequestBody(contentType: MediaType?, content: String): RequestBody {
        var charset: Charset = Charsets.UTF_8
        var resolvedContentType = contentType
        if (resolvedContentType != null) {
            val charsetName = resolvedContentType.parameter("charset")
            val contentCharset: Charset? = if (charsetName != null) Charset.forName(charsetName) else null
            if (contentCharset == null) {
                // With no charset named, the bytes use UTF-8, and the type is re-parsed with
                // "charset=utf-8" appended.
                resolvedContentType = "$resolvedContentType; charset=utf-8".toMediaTypeOrNull()
            } else {
                charset = contentCharset
            }
        }
        val bytes = content.toByteArray(charset)
        val length = bytes.size
        val arrayLength = bytes.size.toLong()
        val count = length.toLong()
        if (count < 0L || 0L > arrayLength || arrayLength < count) {
            throw ArrayIndexOutOfBoundsException()
        }
        // The whole byte array is sent, from offset 0 for its full length.
        return bytes.toRequestBody(resolvedContentType, 0, length)
    }

    fun TryPromotingPreferenceHeaders(
        builder: Request.Builder,
        requestInfo: RequestInfo
    ) {
        val headers = HeaderList(4.toByte())
        try {
            // A cast failure on any entry ends the loop. The entries added before it stay, and the
            // error is only printed.
            for (entry in requestInfo.headers.entries) {
                headers.add(entry.key as String?, entry.value as String?)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The builder receives a copy of the collected names and values.
        val namesAndValues = headers.headers
        // Headers.headersOf reads the list as alternating name and value pairs, so it needs an
        // even count of non-null strings.
        val values = namesAndValues.toArray(arrayOfNulls<String>(namesAndValues.size))
        val copy = HeaderList(4.toByte())
        Collections.addAll(copy.headers, *values)
        // Request.Builder.headers replaces any headers already on the builder, so this call sets
        // the full header set.
        builder.headers(Headers.headersOf(*copy.headers.map { it as String }.toTypedArray()))
    }

    @Throws(ApiException::class)
    fun executeRequest(requestInfo: RequestInfo): ResponseWrapper {
        try {
            val builder = Request.Builder()
            builder.url(requestInfo.url())
            TryPromotingPreferenceHeaders(builder, requestInfo)
            // Only isPost decides the verb here. False gives GET with no body, and true gives POST
            // with requestInfo.body().
            val method = if (requestInfo.isPost) 1 else 0
            when (method) {
                0 -> builder.method("GET", null)
                1 -> builder.method("POST", requestInfo.body())
                2 -> builder.method("PUT", requestInfo.body())
                3 -> builder.method("DELETE", requestInfo.body())
                4 -> builder.method("HEAD", null)
                5 -> builder.method("PATCH", requestInfo.body())
            }
            val call = ApiClient.performRequest(builder.build())
            return call
        } catch (e: IOException) {
            throw ApiException(e)
        }
    }
    @Throws(ApiException::class)
    fun executePostRequest(requestInfo: RequestInfo): ResponseWrapper {
        try {
            val builder = Request.Builder()
            builder.url(requestInfo.url())
            TryPromotingPreferenceHeaders(builder, requestInfo)
            val content = requestInfo.uploadContent()
            // The upload content is wrapped with an UploadObserver, so the bytes are written
            // through UploadRequestBody.
            builder.method("POST", UploadRequestBody(content, UploadObserver()))
            val call = ApiClient.performRequest(builder.build())
            return call
        } catch (e: IOException) {
            throw ApiException(e)
        }
    }

    /**
     * An error status from the server: the code goes on the error, and the response body, when
     * there is one, is read as its errorBody.
     */
    fun attachStatusCode(error: ApiException, requestInfo: RequestInfo, statusCode: Int) {
        try {
            // readUtf8 uses up the source. The body cannot be read again after this; a read
            // failure is printed and the code is still set.
            val source = error.response?.body?.source
            if (source != null) {
                error.errorBody = source.readUtf8()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        error.errorCode = statusCode
    }
}

/**
 * The body of a successful response as its text. A body that cannot be read comes back as an
 * ApiException in the holder.
 */
private fun RequestInfo.parseResponse(response: ResponseWrapper): TypedHolder {
    return try {
        // A response with no body throws at the !! operator. That exception is caught and returned
        // in the holder as an ApiException.
        TypedHolder(response.body!!.source.readUtf8())
    } catch (e: Exception) {
        TypedHolder(ApiException(e))
    }
}

fun executeRequest(requestInfo: RequestInfo): TypedHolder {
    return when (requestInfo.method.toInt()) {
        0 -> {
            var response: ResponseWrapper? = null
            try {
                response = NetworkRequests.executeRequest(requestInfo)
                val statusCode: Int = response.code
                // In this mode the raw response is handed back unparsed
                if (requestInfo.responseType == 4) {
                    return TypedHolder(response)
                } else if (statusCode >= 400) {
                    val error = ApiException(response)
                    NetworkRequests.attachStatusCode(error, requestInfo, statusCode)
                    return TypedHolder(error)
                }
                // Parsing runs inside the try, so the body is read before the finally block closes
                // the source.
                return requestInfo.parseResponse(response)
            } catch (e: ApiException) {
                // The caught ApiException is wrapped in a new one, and its message is copied into
                // errorMessage. errorCode 0 marks a failure that has no HTTP status.
                val error = ApiException(e)
                error.errorCode = 0
                error.errorMessage = error.message
                return TypedHolder(error)
            } catch (e: Exception) {
                val error = ApiException(e)
                error.errorCode = 0
                return TypedHolder(error)
            } finally {
                // This runs on every exit. response is still null here when the call threw before
                // returning.
                BaseExecutor.closeSourceQuietly(response, requestInfo)
            }
        }

        1 -> {
            try {
                val response = NetworkRequests.downloadToFile(requestInfo)
                val statusCode = response.code
                return if (statusCode >= 400) {
                    val error = ApiException(response)
                    NetworkRequests.attachStatusCode(error, requestInfo, statusCode)
                    TypedHolder(error)
                } else {
                    // A download has no body to parse, so its success result is the plain string
                    // "success".
                    TypedHolder("success")
                }
            } catch (e: ApiException) {
                val error = ApiException(e)
                error.errorCode = 0
                error.errorMessage = error.message
                return TypedHolder(error)
            } catch (e: Exception) {
                val error = ApiException(e)
                error.errorCode = 0
                return TypedHolder(error)
            }
        }

        2 -> {
            var response: ResponseWrapper? = null
            try {
                response = NetworkRequests.executePostRequest(requestInfo)
                val statusCode: Int = response.code
                // In this mode the raw response is handed back unparsed
                if (requestInfo.responseType == 4) {
                    return TypedHolder(response)
                } else if (statusCode >= 400) {
                    val error = ApiException(response)
                    NetworkRequests.attachStatusCode(error, requestInfo, statusCode)
                    return TypedHolder(error)
                }
                return requestInfo.parseResponse(response)
            } catch (e: ApiException) {
                // On this path the caught ApiException is itself returned, with errorCode 0 and
                // its own message, instead of a new wrapper.
                e.errorCode = 0
                e.errorMessage = e.message
                return TypedHolder(e)
            } catch (e: Exception) {
                val error = ApiException(e)
                error.errorCode = 0
                return TypedHolder(error)
            } finally {
                BaseExecutor.closeSourceQuietly(response, requestInfo)
            }
        }

        else -> {
            // Any method value other than 0, 1 or 2 gives an ApiException with code 0 and no
            // cause.
            val error = ApiException()
            error.errorCode = 0
            return TypedHolder(error)
        }
    }
}
