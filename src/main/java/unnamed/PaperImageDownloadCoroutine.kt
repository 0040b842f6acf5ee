/*
 * Downloads the images referenced by one exam paper into the manager's per-paper image directory,
 * one at a time, and reports progress to the callback on the main thread. invoke extracts the
 * image list from the paper detail and downloads each entry under a time limit. It keeps each
 * successful entry with its local file path, then has ImageIndexSaver persist those entries on the
 * IO dispatcher. The caller's scope is checked before each image so cancellation ends the loop.
 * The result is true when the list is empty or at least one image downloaded, and false when none
 * did or an unexpected exception escapes.
 */
package unnamed

import com.renvenia.tac.model.bean.exam.ExamPaperDetailBean
import com.renvenia.tac.model.bean.exam.ImageIndexInfo
import java.io.File
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

/**
 * 试卷图片下载协程
 */
class PaperImageDownloadCoroutine(
    private val paperId: Int,
    private val manager: ExamDownloadManager,
    private val paperDetail: ExamPaperDetailBean,
    private val callback: ActionDispatcher2
) {
            /**
             * Takes the caller's scope only to poll isActive. A partial download still returns
             * true, so a caller cannot tell it apart from a full one by the result alone.
             */
            suspend operator fun invoke(scope: CoroutineScope): Boolean {
                var successCount = 0
                var failedCount = 0
                try {
                    Logger3.info("ExamDownloadManager", "Start downloading images for paper $paperId")
                    // An extraction failure is logged and turned into an empty list, so it takes
                    // the no-images path below instead of failing the paper.
                    val imageInfos = try {
                        ExamDownloadManager.collectImageInfo(paperDetail)
                    } catch (e: Exception) {
                        Logger3.error("ExamDownloadManager", "Exception while extracting image info: ${e.message}")
                        Logger3.error("ExamDownloadManager", "Stack trace: ${ExceptionUtils.stackTraceToString(e)}")
                        emptyList<ImageIndexInfo>()
                    }
                    Logger3.info("ExamDownloadManager", "Extracted ${imageInfos.size} image(s)")
                    // When there are no images, including when extraction threw, this counts as
                    // success, and the callback gets 100.
                    if (imageInfos.isEmpty()) {
                        Logger3.info("ExamDownloadManager", "Paper $paperId has no images to download")
                        withContext(Dispatchers.Main) { DelayedCallbackCoroutine(callback, null, 0.toByte()).invokeSuspend(Unit) }
                        return true
                    }
                    val examImagesDir = manager.getExamImagesDir(paperId)
                    // The result of mkdirs is only logged. If the directory cannot be created,
                    // each download is still attempted and left to fail on its own.
                    if (!examImagesDir.exists()) {
                        val created = examImagesDir.mkdirs()
                        Logger3.info("ExamDownloadManager", "Created image directory: ${examImagesDir.absolutePath}, success=$created")
                    }
                    val totalImages = imageInfos.size
                    // Collects only the successfully downloaded entries, each copied with its
                    // absolute local path; failed images never reach the saved index.
                    val finalImageInfos = mutableListOf<ImageIndexInfo>()
                    Logger3.info("ExamDownloadManager", "Start downloading $totalImages image(s)...")
                    for ((index, imageInfo) in imageInfos.withIndex()) {
                        // The scope is polled only between images, so an image already in progress
                        // is not interrupted by this check.
                        if (!scope.isActive) {
                            Logger3.warn("ExamDownloadManager", "Download cancelled, stopping")
                            break
                        }
                        try {
                            Logger3.info("ExamDownloadManager", "Downloading image ${index + 1}/$totalImages: ${imageInfo.imageName}")
                            Logger3.info("ExamDownloadManager", "Image URL: ${imageInfo.originalUrl}")
                            val imageFile = File(examImagesDir, imageInfo.imageName)
                            // A download that exceeds 30 seconds makes withTimeoutOrNull return
                            // null, which is mapped to false and counted as a failure rather than
                            // thrown.
                            val success = withTimeoutOrNull(30000L) { ImageDownloader(imageInfo, imageFile, 0.toByte()).invokeSuspend() } ?: false
                            if (success) {
                                successCount++
                                finalImageInfos.add(imageInfo.copy(localPath = imageFile.absolutePath))
                                Logger3.info("ExamDownloadManager", "Image downloaded: ${imageInfo.imageName}")
                            } else {
                                failedCount++
                                Logger3.warn("ExamDownloadManager", "Image download failed: ${imageInfo.imageName}")
                            }
                            // 10% reserved before downloading, the remaining 90% follows successful downloads
                            val progress = 10 + ((successCount.toFloat() / totalImages) * 90f).toInt()
                            // Progress advances only on success. With 4 images and 1 success it is
                            // 10 + (0.25 × 90 = 22.5, truncated to 22) = 32; if every image fails
                            // it stays at 10.
                            withContext(Dispatchers.Main) { callback.invoke(progress) }
                            // The pause is also a suspension point: if the coroutine is cancelled
                            // here, the CancellationException lands in the catch below.
                            delay(100)
                        } catch (e: Exception) {
                            failedCount++
                            Logger3.error("ExamDownloadManager", "Exception downloading image ${imageInfo.imageName}: ${e.message}")
                            Logger3.error("ExamDownloadManager", "Stack trace: ${ExceptionUtils.stackTraceToString(e)}")
                            // A cancellation is first counted as a failure and logged, then ends
                            // the loop; images already downloaded are still indexed below.
                            if (e is CancellationException) {
                                Logger3.warn("ExamDownloadManager", "Download cancelled")
                                break
                            }
                        }
                    }
                    // Nothing is saved when no image succeeded, so an existing index is not
                    // overwritten with an empty list.
                    if (finalImageInfos.isNotEmpty()) {
                        withContext(Dispatchers.IO) { ImageIndexSaver(manager, paperId, finalImageInfos, null, 1.toByte()).invokeSuspend(Unit) }
                        Logger3.info("ExamDownloadManager", "Saved image index: ${finalImageInfos.size} image(s)")
                    }
                    Logger3.info("ExamDownloadManager", "Paper $paperId images download finished: success=$successCount, failed=$failedCount, total=$totalImages")
                    return successCount > 0
                } catch (e2: Exception) {
                    // Cancellation is rethrown so the enclosing coroutine sees it, while any other
                    // exception is turned into a false result.
                    if (e2 is CancellationException) throw e2
                    Logger3.error("ExamDownloadManager", "Failed to download paper images: ${e2.message}")
                    Logger3.error("ExamDownloadManager", "Stack trace: ${ExceptionUtils.stackTraceToString(e2)}")
                    return false
                }
            }
        }
