package com.renvenia.tac.model.oss

import android.content.Context

/**
 * Uploads images (avatar, profile background, post and comment images, verification and binding
 * photos) to object storage and reports each file's URL and moderation result as an UploadResult.
 * Created per screen with its context. Only the parts the compiled callers use are here so far:
 * the constructor and the callback type; the upload calls come with their callers.
 */
class OSSClientManager(val context: Context) {

    /** Progress and result of one multi-file upload, in the order the files were given. */
    interface MultiUploadCallback {
        fun onStart()

        fun onProgress(index: Int, currentSize: Long, totalSize: Long)

        fun onAllFinished(results: List<UploadResult>)
    }
}
