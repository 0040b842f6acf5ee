/*
 * Downloads the images a combo paper references into the paper's image directory, then records the
 * ones that arrived. Each image is fetched in turn with a 30-second limit, and progress is
 * reported on the main thread after each attempt. Images whose canonical target lies outside the
 * directory are skipped. Entries that arrive are copied with their local path and saved on the IO
 * dispatcher, and the result is true when at least one image arrived or the paper has none.
 */
package unnamed

import com.renvenia.tac.model.bean.exam.ComboTestPaperDetailBeanV2
import com.renvenia.tac.model.bean.exam.ImageIndexInfo
import java.io.File
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

class ComboPaperImageDownloadJob(
    private val manager: ComboExamDownloadManager,
    private val paper: ComboTestPaperDetailBeanV2,
    private val paperId: Int,
    private val onProgress: (Int) -> Unit
) : suspend (CoroutineScope) -> Boolean {

    override suspend fun invoke(scope: CoroutineScope): Boolean {
        return try {
            val imageInfos = ComboExamDownloadManager.collectImageIndex(paper)
            // An empty index reports 0 progress and counts as success without touching the disk.
            if (imageInfos.isEmpty()) {
                withContext(Dispatchers.Main) { onProgress(0) }
                true
            } else {
                val imageDir = manager.getExamImageDir(paperId)
                if (!imageDir.exists()) {
                    imageDir.mkdirs()
                }
                var completed = 0
                val total = imageInfos.size
                val downloaded = ArrayList<ImageIndexInfo>()
                for (info in imageInfos) {
                    // Checked before each image, so a cancelled scope stops further downloads.
                    if (!scope.isActive) break
                    // A failing image is skipped; cancellation ends the loop but keeps what was already downloaded.
                    try {
                        val target = File(imageDir, info.imageName)
                        val success = if (isInsideDir(imageDir, target)) {
                            // A timeout yields null, which counts as a failure just like false.
                            withTimeoutOrNull(30_000L) { ImageDownloader(info, target, 0.toByte()).invokeSuspend() }
                        } else {
                            null
                        }
                        if (success == true) {
                            completed++
                            downloaded.add(info.copy(localPath = target.absolutePath))
                        }
                        // Progress tops out at 90; for example, 3 of 10 images gives 27.
                        val progress = (completed.toFloat() / total * 90f).toInt()
                        withContext(Dispatchers.Main) { onProgress(progress) }
                        delay(100L)
                    } catch (ex: Exception) {
                        if (ex is CancellationException) break
                    }
                }
                // Nothing is saved when every image failed.
                if (downloaded.isNotEmpty()) {
                    withContext(Dispatchers.IO) { ImageIndexSaver(manager, paperId, downloaded, null, 0.toByte()).invokeSuspend(Unit) }
                }
                completed > 0 || total == 0
            }
        } catch (ex: Exception) {
            // Cancellation is rethrown so the coroutine ends; other errors are logged and give
            // false.
            if (ex is CancellationException) throw ex
            LogUtils.w(
                "Failed to download combo paper images: ",
                ex.message,
                "ComboExamDownloadManager"
            )
            false
        }
    }

    private fun isInsideDir(dir: File, file: File): Boolean {
        // The trailing separator keeps a sibling such as img2 from matching a base directory named
        // img.
        val basePath = dir.canonicalPath.trimEnd(File.separatorChar) + File.separator
        return file.canonicalPath.startsWith(basePath)
    }
}
