package unnamed

import java.io.File
import java.io.IOException
import java.nio.charset.Charset
import java.util.Collections

/**
 * Blocking HTTP calls of the networking library copy (plain, download and upload requests):
 * build the request from a RequestInfo, run it, and hand the response or an ApiException back.
 * Split out of NetworkUtils and ResultUtils, whose other members serve the app.
 */
object NetworkRequests {

    @Throws(MiscUtils::class)
    fun downloadToFile(requestInfo: RequestInfo): ResponseWrapper {

        val fileName = requestInfo.fileName
        val saveDir = requestInfo.directory
        try {
            val builder = MultiRoleHolder(29.toByte())
            builder.setUrl(requestInfo.url())
            TryPromotingPreferenceHeaders(builder, requestInfo)
            builder.setMethod("GET", null)
            val call = RequestExecutor.execute(builder.build())
            ResponseFileWriter.write(call, saveDir, fileName)
            return  call
        }
        catch (e: IOException) {
            // A partly written file is removed on failure. Delete errors are only printed, so
            // the original IOException is still thrown, wrapped in MiscUtils.
            try {
                val file = File("$saveDir${File.separator}$fileName")
                if (file.exists()) {
                    file.delete()
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
            throw MiscUtils(e)
        }
    }

    fun createRequestBody(contentType: MediaType?, content: String): RequestBody2 {
        var charset: Charset = HttpDefaults.DEFAULT_CHARSET
        var resolvedContentType = contentType
        if (resolvedContentType != null) {
            val charsetName = resolvedContentType.charsetName
            // An unknown charset name makes Charset.forName throw, and the exception is not
            // caught here.
            val contentCharset: Charset? = if (charsetName != null) Charset.forName(charsetName) else null
            if (contentCharset == null) {
                // With no charset named, the bytes use HttpDefaults.DEFAULT_CHARSET, and the
                // type is re-parsed with "charset=utf-8" appended.
                resolvedContentType = MediaType.parse("$resolvedContentType; charset=utf-8")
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
        return RequestBody2(resolvedContentType, length, bytes)
    }

    fun TryPromotingPreferenceHeaders(
        builder: MultiRoleHolder,
        requestInfo: RequestInfo
    ) {
        val headers = HeaderList(4.toByte())
        // A non-String key or value ends the copy at that entry. Headers added before it are
        // kept and the request still proceeds.
        try {
            for (entry in requestInfo.headers.entries) {
                headers.add(entry.key as String?, entry.value as String?)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The builder receives a copy of the collected names and values.
        val namesAndValues = headers.namesAndValues
        val values = namesAndValues.toArray(arrayOfNulls<String>(namesAndValues.size))
        val copy = HeaderList(4.toByte())
        Collections.addAll(copy.namesAndValues, *values)
        builder.secondary=copy
    }

    @Throws(MiscUtils::class)
    fun executeRequest(requestInfo: RequestInfo): ResponseWrapper {
        try {
            val builder = MultiRoleHolder(29.toByte())
            builder.setUrl(requestInfo.url())
            TryPromotingPreferenceHeaders(builder, requestInfo)
            // Only GET and POST can be chosen, from isPost. GET sends no body.
            val method = if (requestInfo.isPost) 1 else 0
            when (method) {
                0 -> builder.setMethod("GET", null)
                1 -> builder.setMethod("POST", requestInfo.body())
                2 -> builder.setMethod("PUT", requestInfo.body())
                3 -> builder.setMethod("DELETE", requestInfo.body())
                4 -> builder.setMethod("HEAD", null)
                5 -> builder.setMethod("PATCH", requestInfo.body())
            }
            val call = RequestExecutor.execute(builder.build())
            return call
        } catch (e: IOException) {
            throw MiscUtils(e)
        }
    }
    @Throws(MiscUtils::class)
    fun executePostRequest(requestInfo: RequestInfo): ResponseWrapper {
        try {
            val builder = MultiRoleHolder(29.toByte())
            builder.setUrl(requestInfo.url())
            TryPromotingPreferenceHeaders(builder, requestInfo)
            val content = requestInfo.uploadContent()
            builder.setMethod("POST", UploadRequestBody(content, UploadObserver()))
            val call = RequestExecutor.execute(builder.build())
            return call
        } catch (e: IOException) {
            throw MiscUtils(e)
        }
    }
}

/**
 * Failures are returned inside the holder, never thrown. errorCode 0 marks errors raised without a
 * usable response, and any method other than 0, 1 or 2 gives such an error at once.
 */
fun executeRequest(requestInfo: RequestInfo): TypedHolder {
    return when (requestInfo.method.toInt()) {
        0 -> {
            var response: ResponseWrapper? = null
            try {
                response = NetworkRequests.executeRequest(requestInfo)
                val statusCode: Int = response.code
                // In this mode the raw response is handed back unparsed
                if (requestInfo.mode == 4) {
                    // This returns before the status check, so error responses also come back raw
                    // in this mode.
                    return TypedHolder(response)
                } else if (statusCode >= 400) {
                    val error = ApiException(response)
                    ArgbEvaluator2.attachStatusCode(error, requestInfo, statusCode)
                    return TypedHolder(error)
                }
                return requestInfo.parseResponse(response)
            } catch (e: ApiException) {
                val error = ApiException(e)
                error.errorCode = 0
                error.errorMessage = error.message
                return TypedHolder(error)
            } catch (e: Exception) {
                val error = ApiException(e)
                error.errorCode = 0
                return TypedHolder(error)
            } finally {
                // Runs on every exit from this branch, including the returns above.
                BaseExecutor.closeSourceQuietly(response, requestInfo)
            }
        }

        1 -> {
            try {
                val response = NetworkRequests.downloadToFile(requestInfo)
                val statusCode = response.code
                return if (statusCode >= 400) {
                    val error = ApiException(response)
                    ArgbEvaluator2.attachStatusCode(error, requestInfo, statusCode)
                    TypedHolder(error)
                } else {
                    // The download branch gives back only a fixed success string, not the
                    // response.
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
                if (requestInfo.mode == 4) {
                    return TypedHolder(response)
                } else if (statusCode >= 400) {
                    val error = ApiException(response)
                    ArgbEvaluator2.attachStatusCode(error, requestInfo, statusCode)
                    return TypedHolder(error)
                }
                return requestInfo.parseResponse(response)
            } catch (e: ApiException) {
                // Here the caught exception itself is updated and returned, instead of being
                // wrapped as in the other branches.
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
            val error = ApiException()
            error.errorCode = 0
            return TypedHolder(error)
        }
    }
}
