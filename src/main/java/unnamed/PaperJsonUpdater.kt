/*
 * Writes an exam paper's detail bean as JSON to paper_detail.json, in the directory the download
 * manager gives for the paper. Tag 0 saves the bean unchanged. Any other tag first swaps image
 * URLs for the local paths in the manager's image index, then saves that copy over the same file.
 * Both paths catch exceptions, log them and return false.
 */
package unnamed

import com.renvenia.tac.model.bean.exam.ContentItem
import com.renvenia.tac.model.bean.exam.ExamPaperDetailBean
import java.io.File

class PaperJsonUpdater(private val tag: Byte, private val paperId: Int, private val manager: ExamDownloadManager, private val paper: ExamPaperDetailBean) {

    suspend fun run(): Boolean {
        return if (tag == 0.toByte()) saveJson() else updateImagePaths()
    }

    private fun saveJson(): Boolean {
        return try {
            val jsonDir = manager.getExamDataDir(paperId)
            // Only this path creates the directory; the image-path update writes into it as it
            // finds it.
            if (!jsonDir.exists()) jsonDir.mkdirs()

            val jsonFile = File(jsonDir, "paper_detail.json")
            val jsonString = JsonUtils.gson.toJson(paper)
            FileUtils.writeText(jsonFile, jsonString)

            Logger.info("ExamDownloadManager", "Paper JSON saved: ${jsonFile.absolutePath}")
            true
        } catch (e: Exception) {
            LogUtils.logFailure("Failed to save paper JSON: ", e.message, "ExamDownloadManager")
            false
        }
    }

    private fun updateImagePaths(): Boolean {
        try {
            Logger.info("ExamDownloadManager", "Start updating image paths in JSON for paper $paperId")

            val imageIndex = manager.readImageIndex(paperId)

            // An empty index leaves nothing to replace and counts as success, but an index with no
            // usable entries returns false below.
            if (imageIndex.isEmpty()) {
                Logger.info("ExamDownloadManager", "Paper $paperId has no image index, skip JSON update")
                return true
            }

            // An entry needs a non-empty local path and a non-null URL; for a repeated URL,
            // associate keeps the later entry, so [(u1, p1), (u1, p2)] maps u1 to p2.
            val urlToLocalMap = imageIndex
                .filter { it.localPath.isNotEmpty() && it.originalUrl != null }
                .associate { it.originalUrl!! to it.localPath }

            if (urlToLocalMap.isEmpty()) {
                Logger.warn("ExamDownloadManager", "Paper $paperId has no valid local image paths")
                return false
            }

            // Only question stems, option contents and analysis items are rewritten; copy keeps
            // every other field.
            val updatedQuestions = paper.questions.map { question ->
                question.copy(
                    question = question.question.map { replaceImageSources(urlToLocalMap, it) },
                    options = question.options.map { option -> option.copy(content = option.content.map { replaceImageSources(urlToLocalMap, it) }) },
                    analysis = question.analysis.map { replaceImageSources(urlToLocalMap, it) }
                )
            }

            val updatedPaper = paper.copy(questions = updatedQuestions)
            val jsonDir = manager.getExamDataDir(paperId)
            val jsonFile = File(jsonDir, "paper_detail.json")

            FileUtils.writeText(jsonFile, JsonUtils.gson.toJson(updatedPaper))

            Logger.info("ExamDownloadManager", "Updated image paths in JSON for paper $paperId")
            Logger.info("ExamDownloadManager", "Updated ${urlToLocalMap.size} image path(s)")
            return true
        } catch (e: Exception) {
            Logger.error("ExamDownloadManager", "Failed to update image paths in JSON for paper $paperId: ${e.message}")
            return false
        }
    }

    companion object {
        @JvmStatic
        fun replaceImageSources(map: Map<String, String>, item: ContentItem): ContentItem {
            return if (item.type == "image" && item.src != null) {
                val localPath = map[item.src]
                if (localPath != null) {
                    item.copy(src = localPath)
                } else {
                    item
                }
            } else {
                item
            }
        }
    }
}
