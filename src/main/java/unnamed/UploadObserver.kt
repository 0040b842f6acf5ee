package unnamed

/**
 * Upload progress of one request (NetworkRequests.executePostRequest): the bytes written so far
 * and the body's total length, updated by UploadRequestBody as it writes.
 */
class UploadObserver {
    @Volatile
    @JvmField
    var bytesWritten: Long = 0L

    @Volatile
    @JvmField
    var totalBytes: Long = -1L
}
