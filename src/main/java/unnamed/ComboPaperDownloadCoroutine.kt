/*
 * Runs a paper download as a staged suspend pipeline and reports the outcome through
 * callback(success, message). run picks a path from variant and casts source and paperBean to the
 * matching manager and bean. Each path saves the paper JSON, then downloads or confirms the
 * images, then finishes, checking scope.isActive between stages. Manager work runs on
 * Dispatchers.IO and uiAction refreshes run on Dispatchers.Main. Cancellation is rethrown rather
 * than reported, and any other exception ends in a failure callback.
 */
package unnamed

import com.renvenia.tac.model.bean.exam.ComboTestPaperDetailBeanV2
import com.renvenia.tac.model.bean.exam.ExamPaperDetailBean
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

class ComboPaperDownloadCoroutine(
    private val variant: Byte,
    private val source: Any,
    private val paperId: Int,
    private val paperBean: Any,
    private val uiAction: (Any?) -> Unit,
    private val callback: (Boolean, String?) -> Unit,
) {
    /**
     * Variant 0 selects the combo path, and every other byte value, for example 1, selects the
     * exam path, so the casts there need source and paperBean of the exam types.
     */
    suspend fun run(scope: CoroutineScope) {
        when (variant) {
            0.toByte() -> downloadCombo(scope)
            else -> downloadExam(scope)
        }
    }

    private suspend fun downloadCombo(scope: CoroutineScope) {
        val manager = source as ComboExamDownloadManager
        val detailBean = paperBean as ComboTestPaperDetailBeanV2

        try {
            // This check runs before any IO work so no files are written for a scope that is
            // already cancelled; the stage reports failure through callback and returns instead of
            // throwing.
            if (!scope.isActive) {
                callback(false, "下载任务被取消")
                return
            }

            val jsonSaved = withContext(Dispatchers.IO) {
                manager.cacheExamData(paperId, detailBean)
            }
            if (!jsonSaved) {
                callback(false, "保存试卷JSON失败")
                return
            }

            withContext(Dispatchers.Main) {
                uiAction(null)
            }

            if (!scope.isActive) {
                callback(false, "下载任务被取消")
                return
            }

            // Exceptions from the image step become false, so they end with the image-specific
            // failure message rather than the generic one in the outer catch. Cancellation is
            // rethrown first because CancellationException is itself an Exception and would
            // otherwise be swallowed.
            val imagesDownloaded = try {
                withContext(Dispatchers.IO) {
                    manager.downloadExamImages(detailBean, paperId, uiAction)
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Logger3.e("ComboExamDownloadManager", "Exception in downloadExamImages: ${e.message}")
                false
            }
            if (!imagesDownloaded) {
                callback(false, "下载试卷图片失败")
                return
            }

            // This runs only after the images succeeded; a false result is only logged as a
            // warning, and the download still counts as successful.
            val jsonUpdated = withContext(Dispatchers.IO) {
                manager.updateImagePathsInJson(paperId, detailBean)
            }
            if (!jsonUpdated) {
                Logger3.w(
                    "ComboExamDownloadManager",
                    "Failed to update image paths in JSON, exam can still proceed",
                )
            }
            // Success is reported on the Main dispatcher, while the failure callbacks above run in
            // the caller's context.
            withContext(Dispatchers.Main) {
                uiAction(null)
                callback(true, null)
            }
        } catch (e: CancellationException) {
            // Rethrowing keeps structured cancellation working instead of turning it into a
            // failure callback.
            throw e
        } catch (e: Exception) {
            LogUtils.w("Failed to download combo paper: ", e.message, "ComboExamDownloadManager")
            callback(false, "下载失败: ${e.message}")
        }
    }

    private suspend fun downloadExam(scope: CoroutineScope) {
        val manager = source as ExamDownloadManager
        val detailBean = paperBean as ExamPaperDetailBean

        try {
            Logger3.i("ExamDownloadManager", "Start downloading paper $paperId")

            if (!scope.isActive) {
                Logger3.w("ExamDownloadManager", "Coroutine cancelled, stopping download")
                callback(false, "下载任务被取消")
                return
            }

            Logger3.i("ExamDownloadManager", "Start saving JSON locally")
            // download() writes paper_detail.json together with the images and the index.
            val jsonSaved = withContext(Dispatchers.IO) {
                // Progress values from the manager are passed unchanged to uiAction.
                manager.download(paperId, detailBean) { uiAction(it) }
            }
            if (!jsonSaved) {
                callback(false, "保存试卷JSON失败")
                return
            }

            withContext(Dispatchers.Main) {
                uiAction(null)
            }

            if (!scope.isActive) {
                Logger3.w("ExamDownloadManager", "Coroutine cancelled, stopping download")
                callback(false, "下载任务被取消")
                return
            }

            Logger3.i("ExamDownloadManager", "Start downloading images")
            val imagesDownloaded = try {
                withContext(Dispatchers.IO) {
                    // This step only checks the local data that download() wrote; when isComplete
                    // is false, the run ends with the image failure message.
                    manager.checkLocalDataComplete(paperId).isComplete
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Logger3.e("ExamDownloadManager", "Exception in downloadExamImages: ${e.message}")
                Logger3.e("ExamDownloadManager", "Stack trace: ${ExceptionUtils.stackTraceToString(e)}")
                false
            }
            if (!imagesDownloaded) {
                callback(false, "下载试卷图片失败")
                return
            }

            // ExamDownloadManager finds each image by its URL (imageFileFor), so the JSON keeps
            // its URLs and there are no paths to rewrite.
            val jsonUpdated = true
            if (!jsonUpdated) {
                Logger3.w(
                    "ExamDownloadManager",
                    "Failed to update image paths in JSON, exam can still proceed",
                )
            }

            withContext(Dispatchers.Main) {
                uiAction(null)
                callback(true, null)
            }
            Logger3.i("ExamDownloadManager", "Paper $paperId download completed")
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            LogUtils.w("Failed to download paper: ", e.message, "ExamDownloadManager")
            callback(false, "下载失败: ${e.message}")
        }
    }
}
