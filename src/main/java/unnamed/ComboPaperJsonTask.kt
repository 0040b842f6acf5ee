/*
 * Writes a combo paper's detail to paper_detail.json in that paper's data directory, and can
 * rewrite the file so image items point at downloaded local paths. saveJson serializes the detail
 * as given. updateImagePaths reads the paper's image index from the download manager, maps each
 * original URL to its local path, swaps matching image sources in every question's stem, options
 * and analysis, and writes the result over the same file. Both log a failure and return false
 * rather than throwing, and the held detail is never modified; only copies are written.
 */
package unnamed

import com.renvenia.tac.model.bean.exam.ComboTestPaperDetailBeanV2
import com.renvenia.tac.model.bean.exam.ContentItem
import java.io.File

/**
 * 负责组合试卷下载过程中对试卷详情 JSON 的保存与图片路径局部替换。
 */
class ComboPaperJsonTask(
    private val downloadManager: ComboExamDownloadManager,
    private val paperId: Int,
    private val paperDetail: ComboTestPaperDetailBeanV2
) {
    /** 保存试卷详情 JSON。 */
    suspend fun saveJson(): Boolean {
        return try {
            val paperDir = downloadManager.getExamDataDir(paperId)
            if (!paperDir.exists()) {
                // Parent directories are created as well.
                paperDir.mkdirs()
            }
            val jsonFile = File(paperDir, "paper_detail.json")
            FileUtils.writeText(jsonFile, JsonListParser.gson.toJson(paperDetail))
            true
        } catch (e: Exception) {
            LogUtils.logMessage("Failed to save combo paper JSON: ", e.message, "ComboExamDownloadManager")
            false
        }
    }

    /** 用图片索引中的本地路径替换试卷内容中的远程 URL。 */
    suspend fun updateImagePaths(): Boolean {
        return try {
            val index = downloadManager.getImageIndex(paperId)
            // An empty index counts as success, and the file is left as saveJson wrote it.
            if (index.isEmpty()) return true

            // Entries without a local path or URL are dropped; if two entries share a URL, the
            // later one wins.
            val urlToRelativePath = index
                .filter { it.localPath.isNotEmpty() && it.originalUrl != null }
                .associate { it.originalUrl!! to it.localPath }
            // An index with entries but no usable pair reports false, unlike the empty index
            // above.
            if (urlToRelativePath.isEmpty()) return false

            val newQuestions = paperDetail.questions.map { question ->
                val newQuestionContent = question.question.map { replaceImageSource(urlToRelativePath, it) }
                val newOptions = question.options.map { option ->
                    option.copy(content = option.content.map { replaceImageSource(urlToRelativePath, it) })
                }
                val newAnalysis = question.analysis.map { replaceImageSource(urlToRelativePath, it) }
                question.copy(
                    question = newQuestionContent,
                    options = newOptions,
                    analysis = newAnalysis
                )
            }

            val newPaperDetail = paperDetail.copy(questions = newQuestions)
            // The directory is not created here.
            val paperDir = downloadManager.getExamDataDir(paperId)
            val jsonFile = File(paperDir, "paper_detail.json")
            FileUtils.writeText(jsonFile, JsonListParser.gson.toJson(newPaperDetail))
            true
        } catch (e: Exception) {
            LogUtils.logMessage("Failed to update combo image paths in JSON: ", e.message, "ComboExamDownloadManager")
            false
        }
    }

    companion object {
        private fun replaceImageSource(
            urlToLocalPath: Map<String, String>,
            content: ContentItem
        ): ContentItem {
            // Only image items with a src are looked up, and the src must equal an index URL
            // exactly; any other item is returned unchanged.
            if (content.type == "image" && content.src != null) {
                val localPath = urlToLocalPath[content.src]
                if (localPath != null) {
                    return content.copy(src = localPath)
                }
            }
            return content
        }
    }
}
