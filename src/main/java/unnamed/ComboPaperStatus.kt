package unnamed

/**
 * What is stored locally for one paper (ExamDownloadManager.checkLocalDataComplete): whether its
 * JSON is there, how many of its images were found, the missing ones, and a status text and code.
 */
data class ComboPaperStatus(
    val paperId: Int,
    val hasLocalData: Boolean,
    val totalImages: Int,
    val downloadedImages: Int,
    val missingImages: List<String>?,
    val isComplete: Boolean,
    val statusText: String,
    val statusCode: Int,
) {
    val hasJsonFile: Boolean get() = hasLocalData
    val isJsonValid: Boolean get() = hasLocalData
    val checkedImages: Int get() = downloadedImages
    val message: String get() = statusText
}
