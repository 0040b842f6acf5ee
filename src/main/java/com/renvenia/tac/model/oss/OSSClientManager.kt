package com.renvenia.tac.model.oss

import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Handler
import android.os.Looper
import java.io.File
import java.util.concurrent.Executors
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import unnamed.ApiRequest
import unnamed.UrlUtils

/**
 * Uploads images (avatar, profile background, post and comment images, verification and binding
 * photos) to object storage and reports each file's URL and moderation result as an UploadResult.
 * Created per screen with its context.
 *
 * The object storage service is not reachable here; files go to the app backend's upload route
 * (POST /api/v1/common/upload, raw body, "name" parameter), which stores them and answers the URL
 * it serves them at together with the moderation flag is_legal.
 */
class OSSClientManager(val context: Context) {

    /** Progress and result of one multi-file upload, in the order the files were given. */
    interface MultiUploadCallback {
        fun onStart()

        fun onProgress(index: Int, currentSize: Long, totalSize: Long)

        fun onAllFinished(results: List<UploadResult>)
    }

    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Uploads files[i] (a content/file Uri, a File or a path) under objectNames[i], one after the
     * other on a worker thread. The callback runs on the main thread: onStart first, onProgress
     * per file, then onAllFinished with one entry per file in the given order; a file that could
     * not be read or uploaded gives a null entry.
     */
    fun uploadMultiple(objectNames: List<String>, files: List<*>, callback: MultiUploadCallback) {
        mainHandler.post { callback.onStart() }
        EXECUTOR.execute {
            val results = ArrayList<UploadResult?>()
            for (index in files.indices) {
                val objectName = objectNames.getOrNull(index) ?: "upload_$index.jpg"
                val result = try {
                    uploadOne(objectName, files[index]) { current, total ->
                        mainHandler.post { callback.onProgress(index, current, total) }
                    }
                } catch (e: Exception) {
                    null
                }
                results.add(result)
            }
            @Suppress("UNCHECKED_CAST")
            mainHandler.post { callback.onAllFinished(results as List<UploadResult>) }
        }
    }

    /**
     * Uploads the images at imageUrls (paths or Uri strings) and calls back on the main thread
     * with the URLs of those that were stored and passed moderation, in the given order.
     */
    fun uploadMultipleImages(imageUrls: List<String>, callback: (List<String>) -> Unit) {
        val time = System.currentTimeMillis()
        val names = imageUrls.indices.map { "${time}_$it.jpg" }
        uploadMultiple(names, imageUrls, object : MultiUploadCallback {
            override fun onStart() {}

            override fun onProgress(index: Int, currentSize: Long, totalSize: Long) {}

            override fun onAllFinished(results: List<UploadResult>) {
                @Suppress("USELESS_CAST")
                callback((results as List<UploadResult?>).mapNotNull { r -> r?.takeIf { it.isLegal }?.result })
            }
        })
    }

    private fun readBytes(source: Any?): ByteArray {
        return when (source) {
            is Uri -> if (source.scheme == null || source.scheme == "file") {
                File(source.path ?: throw IllegalArgumentException("empty uri")).readBytes()
            } else {
                context.contentResolver.openInputStream(source)?.use { it.readBytes() }
                    ?: throw IllegalArgumentException("cannot open $source")
            }
            is File -> source.readBytes()
            is String -> if (source.contains("://")) readBytes(Uri.parse(source)) else File(source).readBytes()
            else -> throw IllegalArgumentException("unsupported source $source")
        }
    }

    private fun uploadOne(objectName: String, source: Any?, progress: (Long, Long) -> Unit): UploadResult {
        val bytes = readBytes(source)
        val total = bytes.size.toLong()
        progress(0L, total)
        // Only the bounds are decoded, for the width and height reported with the URL.
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeByteArray(bytes, 0, bytes.size, options)
        val name = objectName.substringAfterLast('/')
        val url = UrlUtils.join(ApiRequest.API_HOST, "/api/v1/common/upload") +
            "?name=" + Uri.encode(name)
        val builder = Request.Builder().url(url)
            .post(bytes.toRequestBody(null))
        for ((k, v) in ApiRequest.buildHeaders(true)) builder.header(k, v.toString())
        builder.header("Content-Type", "application/octet-stream")
        CLIENT.newCall(builder.build()).execute().use { response ->
            val text = response.body.string()
            val json = JSONObject(text)
            if (json.optInt("code") != 200) {
                return UploadResult(options.outWidth, options.outHeight, null, true,
                    Exception(json.optString("message", "upload failed")))
            }
            val data = json.optJSONObject("data") ?: JSONObject()
            progress(total, total)
            val legal = data.optBoolean("is_legal", true)
            return UploadResult(
                options.outWidth,
                options.outHeight,
                data.optString("url").takeIf { it.isNotEmpty() },
                legal,
                if (legal) null else Exception("illegal image")
            )
        }
    }

    companion object {
        private val EXECUTOR = Executors.newSingleThreadExecutor()
        private val CLIENT = OkHttpClient()
    }
}
