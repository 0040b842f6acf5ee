/*
 * Keeps exam papers on the device for answering without the network. download walks a paper's
 * stem, option and analysis content through collectImageInfo, fetches each image into a file named
 * by the MD5 of its URL, then writes image_index.json and paper_detail.json into a per-user,
 * per-paper directory. checkLocalDataComplete and readImageIndex later read those files back and
 * test the image files. The IO scope, downloadJob and job are state shared with callers that
 * launch downloads: cancel stops only the running download, while cancelDownloads also cancels the
 * scope itself, after which coroutines launched in it do not run.
 */
package unnamed

import android.content.Context
import com.renvenia.tac.model.bean.exam.ExamPaperDetailBean
import com.renvenia.tac.model.bean.exam.ImageIndexInfo
import com.renvenia.tac.model.bean.exam.ImageLocation
import com.google.gson.reflect.TypeToken
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.ensureActive

class ExamDownloadManager(private val context: Context) {

    /**
     * SupervisorJob keeps one failed child from cancelling the others; Dispatchers.IO suits the
     * blocking file and network calls that download makes.
     */
    val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    private var job: Job? = null

    /** The running download of ExamPaperLauncher; a new one cancels it first. */
    var downloadJob: Job? = null

    companion object {
        private const val TAG = "ExamDownloadManager"

        private const val EXAM_BASE = "exam"
        private const val EXAM_DATA_DIR = "exam_data"
        private const val EXAM_IMAGES_DIR = "exam_images"

        /**
         * Builds, in walk order, one record per content item whose type is "image" and whose src
         * is non-null, going through each question's stem, then its options, then its analysis.
         * Names use one-based numbers while the stored imageIndex keeps the zero-based content
         * position: for the first question, stem item 2 gives "q1_3.jpg", and item 0 of the second
         * option gives "q1_opt2_1.jpg". localPath is left empty for download to fill.
         */
        fun collectImageInfo(examDetail: ExamPaperDetailBean): ArrayList<ImageIndexInfo> {
            val imageInfos = ArrayList<ImageIndexInfo>()

            try {
                LogUtils.i(TAG, "Start extracting image info, questionCount=${examDetail.questions.size}")

                if (examDetail.questions.isEmpty()) {
                    LogUtils.w(TAG, "Paper detail has no questions")
                    return imageInfos
                }

                LogUtils.i(TAG, "Start iterating questions to extract image info")

                examDetail.questions.forEachIndexed { questionIndex, question ->
                    val questionNumber = questionIndex + 1

                    // A failure inside one question is logged and the walk goes on to the next;
                    // records already added for that question stay in the list.
                    try {
                        val questionId = question.questioin_id.toString()
                        val questionName = "题目$questionNumber"

                        var questionImageCount = 0
                        var optionImageCount = 0
                        var analysisImageCount = 0

                        question.question.forEachIndexed() { contentIndex, contentItem ->
                            val imageUrl = contentItem.src
                            if (contentItem.type == "image" && imageUrl != null) {
                                questionImageCount++
                                val imageIndex = contentIndex + 1
                                val imageName = "q${questionNumber}_${imageIndex}.jpg"
                                val description = "题目$questionNumber: $questionName"

                                LogUtils.i(TAG, "Found question image: $imageName, URL: $imageUrl")

                                imageInfos.add(
                                    ImageIndexInfo(
                                        imageName = imageName,
                                        originalUrl = imageUrl,
                                        localPath = "",
                                        questionId = questionId,
                                        questionIndex = questionIndex,
                                        imageIndex = contentIndex,
                                        location = ImageLocation.QUESTION,
                                        context = description,
                                        downloadTime = System.currentTimeMillis()
                                    )
                                )
                            }
                        }

                        question.options.forEachIndexed { optionIndex, option ->
                            val optionNumber = optionIndex + 1

                            option.content.forEachIndexed { contentIndex, contentItem ->
                                val imageUrl = contentItem.src
                                if (contentItem.type == "image" && imageUrl != null) {
                                    optionImageCount++
                                    val imageIndex = contentIndex + 1
                                    val imageName = "q${questionNumber}_opt${optionNumber}_${imageIndex}.jpg"
                                    val description = "题目${questionNumber}选项${option.index}: $questionName"

                                    LogUtils.i(TAG, "Found option image: $imageName, URL: $imageUrl")

                                    imageInfos.add(
                                        ImageIndexInfo(
                                            imageName = imageName,
                                            originalUrl = imageUrl,
                                            localPath = "",
                                            questionId = questionId,
                                            questionIndex = questionIndex,
                                            imageIndex = contentIndex,
                                            location = ImageLocation.OPTIONS,
                                            context = description,
                                            downloadTime = System.currentTimeMillis()
                                        )
                                    )
                                }
                            }
                        }

                        question.analysis.forEachIndexed { contentIndex, contentItem ->
                            val imageUrl = contentItem.src
                            if (contentItem.type == "image" && imageUrl != null) {
                                analysisImageCount++
                                val imageIndex = contentIndex + 1
                                val imageName = "q${questionNumber}_analysis_${imageIndex}.jpg"
                                val description = "题目${questionNumber}解析: $questionName"

                                LogUtils.i(TAG, "Found analysis image: $imageName, URL: $imageUrl")

                                imageInfos.add(
                                    ImageIndexInfo(
                                        imageName = imageName,
                                        originalUrl = imageUrl,
                                        localPath = "",
                                        questionId = questionId,
                                        questionIndex = questionIndex,
                                        imageIndex = contentIndex,
                                        location = ImageLocation.ANALYSIS,
                                        context = description,
                                        downloadTime = System.currentTimeMillis()
                                    )
                                )
                            }
                        }

                        LogUtils.i(
                            TAG,
                            "Question $questionNumber image stats: question=$questionImageCount, option=$optionImageCount, analysis=$analysisImageCount"
                        )

                    } catch (e: Exception) {
                        LogUtils.e(TAG, "Exception processing question $questionNumber: ${e.message}")
                        val stackTraceString = e.stackTraceToString()
                        LogUtils.e(TAG, "Stack trace: $stackTraceString")
                    }
                }

                LogUtils.i(TAG, "Extracted ${imageInfos.size} image info record(s)")
                imageInfos.forEachIndexed { index, imageInfo ->
                    LogUtils.i(TAG, "Image ${index + 1}: ${imageInfo.imageName} -> ${imageInfo.originalUrl}")
                }

            } catch (e: Exception) {
                // The outer catch returns whatever was gathered before the failure instead of
                // throwing.
                LogUtils.e(TAG, "Failed to extract image info: ${e.message}")
                LogUtils.e(TAG, "Stack trace: ${e.stackTraceToString()}")
            }

            return imageInfos
        }
    }
    /**
     * Besides both jobs, cancels scope itself; a cancelled scope stays cancelled, so nothing
     * launched in it afterwards runs. cancel stops only the current download.
     */
    fun cancelDownloads() {
        job?.cancel()
        job = null
        downloadJob?.cancel()
        downloadJob = null
        scope.cancel()
    }

    /** Stops the running download only (the user cancelled it); later downloads still run. */
    fun cancel() {
        downloadJob?.cancel()
        downloadJob = null
    }

    /**
     * Per-user, per-paper folder under the app's external files directory: user 7 and paper 42
     * give exam/exam_data/7_42. With no account the user part is empty, so paper 42 maps to
     * exam/exam_data/_42.
     */
    fun getExamDataDir(paperId: Int): File {
        val userId = TacAccountManager.currentAccount?.user?.user_id ?: ""
        return File(context.getExternalFilesDir(null), "$EXAM_BASE/$EXAM_DATA_DIR/${userId}_${paperId}")
    }

    /**
     * Keyed by question id in the same per-user way; imageFileFor does not use this folder and
     * writes images flat under exam/exam_images instead.
     */
    fun getExamImagesDir(questionId: Int): File {
        val userId = TacAccountManager.currentAccount?.user?.user_id ?: ""
        return File(
            context.getExternalFilesDir(null),
            "$EXAM_BASE/$EXAM_IMAGES_DIR/${userId}_${questionId}"
        )
    }

    fun readImageIndex(paperId: Int): List<ImageIndexInfo> {
        return try {
            val examDir = getExamDataDir(paperId)
            val indexFile = File(examDir, "image_index.json")
            // A missing index and an unreadable or malformed one both yield an empty list, so
            // callers cannot tell absent from broken.
            if (indexFile.exists()) {
                val jsonString = FileUtils.readText(indexFile)
                JsonUtils.gson.fromJson<List<ImageIndexInfo>>(
                    jsonString,
                    object : TypeToken<List<ImageIndexInfo>>() {}.type
                )
            } else {
                emptyList()
            }
        } catch (e: Exception) {
            LogUtils.e(TAG, "Failed to read image index: ${e.message}")
            emptyList()
        }
    }
    fun checkLocalDataComplete(paperId: Int): ComboPaperStatus {
        return try {
            // Only paper_detail.json and the image files are consulted; image_index.json plays no
            // part here.
            val paperDetailFile = File(getExamDataDir(paperId), "paper_detail.json")
            if (!paperDetailFile.exists()) {
                LogUtils.i(TAG, "Paper $paperId JSON file not found")
                return ComboPaperStatus(
                    paperId,
                    false,
                    0,
                    0,
                    null,
                    false,
                    "JSON文件不存在",
                    60
                )
            }
            val jsonString = FileUtils.readText(paperDetailFile)
            val examDetail = JsonUtils.gson.fromJson<ExamPaperDetailBean>(jsonString, object : TypeToken<ExamPaperDetailBean>() {}.type
            )
            val missingImages = mutableListOf<String>()
            var totalImages = 0
            // Incremented for every image, present or not, so it always ends equal to totalImages.
            var checkedImages = 0
            // Walks the same three content sources with the same type and src test as
            // collectImageInfo, so both count the same images for a paper.
            examDetail.questions.forEach { question ->
                question.question.forEach { contentItem ->
                    val imageUrl = contentItem.src
                    // Presence is tested through the hashed file path, so an image already
                    // downloaded for another paper with the same URL counts as available.
                    if (contentItem.type == "image" && imageUrl != null) {
                        totalImages++
                        if (!isImageAvailable(imageUrl)) {
                            missingImages.add("题目图片: $imageUrl")
                        }
                        checkedImages++
                    }
                }
                question.options.forEach { option ->
                    option.content.forEach { contentItem ->
                        val imageUrl = contentItem.src
                        if (contentItem.type == "image" && imageUrl != null) {
                            totalImages++
                            if (!isImageAvailable(imageUrl)) {
                                missingImages.add("选项图片: $imageUrl")
                            }
                            checkedImages++
                        }
                    }
                }
                question.analysis.forEach { contentItem ->
                    val imageUrl = contentItem.src
                    if (contentItem.type == "image" && imageUrl != null) {
                        totalImages++
                        if (!isImageAvailable(imageUrl)) {
                            missingImages.add("解析图片: $imageUrl")
                        }
                        checkedImages++
                    }
                }
            }
            // In this branch downloadedImages is passed as 0 whatever number of images were found,
            // and only the first three missing entries are logged.
            if (missingImages.isNotEmpty()) {
                LogUtils.i(
                    TAG,
                    "Paper $paperId missing ${missingImages.size} image(s): ${missingImages.take(3).joinToString(", ")}"
                )
                ComboPaperStatus(
                    paperId,
                    true, totalImages, 0, missingImages, false,
                    "缺少 ${missingImages.size} 张图片",
                    16
                )
            } else {
                LogUtils.i(TAG, "Paper $paperId local data complete, checked $checkedImages image(s)")
                ComboPaperStatus(
                    paperId, true, totalImages,
                    checkedImages, null,
                    true,
                    "本地数据完整",
                    32
                )
            }
        } catch (e: Exception) {
            // Read or parse failures, a corrupt detail file included, come back as a status rather
            // than an exception.
            LogUtils.e(TAG, "Failed to check local data for paper $paperId: ${e.message}")
            ComboPaperStatus(
                paperId = paperId,
                hasLocalData = false,
                totalImages = 0,
                downloadedImages = 0,
                missingImages = null,
                isComplete = false,
                statusText = "检查失败: ${e.message}",
                statusCode = 60
            )
        }
    }


    /** Where the image at url is kept once downloaded (one file per address). */
    fun imageFileFor(url: String): File {
        // The file name is the 32-character lowercase hex MD5 digest of the URL, so equal URLs
        // share one file and an image used by several papers is fetched once.
        val name = java.security.MessageDigest.getInstance("MD5").digest(url.toByteArray())
            .joinToString("") { "%02x".format(it) }
        return File(context.getExternalFilesDir(null), "$EXAM_BASE/$EXAM_IMAGES_DIR/$name")
    }

    /** Whether the image at url was downloaded (an empty address counts as available). */
    fun isImageAvailable(url: String?): Boolean = url.isNullOrEmpty() || imageFileFor(url).exists()

    /**
     * Stores a paper for answering: downloads its images (stem, options, analysis) and writes
     * paper_detail.json and image_index.json. onProgress gets 0..100. false when anything failed.
     */
    suspend fun download(paperId: Int, paperDetail: ExamPaperDetailBean, onProgress: (Int) -> Unit): Boolean {
        return try {
            // execute() below blocks the calling thread, so this must run on a background
            // dispatcher such as the IO one behind scope.
            val images = collectImageInfo(paperDetail)
            val client = okhttp3.OkHttpClient()
            val index = ArrayList<ImageIndexInfo>()
            // ensureActive at the top of each pass lets cancel stop the loop between images; a
            // write already in progress is not cut short by it.
            images.forEachIndexed { i, info ->
                kotlinx.coroutines.currentCoroutineContext().ensureActive()
                val url = info.originalUrl
                if (!url.isNullOrEmpty()) {
                    val file = imageFileFor(url)
                    // Files already on disk are reused, so a download stopped partway and started
                    // again fetches only what is not yet stored.
                    if (!file.exists()) {
                        file.parentFile?.mkdirs()
                        // A non-success status throws, which ends the whole download as failed;
                        // images fetched before it stay on disk. Each body is read fully into
                        // memory before writing.
                        client.newCall(okhttp3.Request.Builder().url(url).build()).execute().use { response ->
                            if (!response.isSuccessful) throw java.io.IOException("HTTP ${response.code} for $url")
                            file.writeBytes(response.body.bytes())
                        }
                    }
                    // Records with a null or empty URL are left out of the index, yet still count
                    // toward progress.
                    index.add(info.copy(localPath = file.absolutePath))
                }
                // Image downloads fill 0..90: with 4 images progress goes 22, 45, 67, 90, and 100
                // is sent only after both JSON files are written. With no images the loop never
                // runs, so there is no division by zero and progress goes straight to 100.
                onProgress((i + 1) * 90 / images.size)
            }
            val dir = getExamDataDir(paperId)
            dir.mkdirs()
            FileUtils.writeText(File(dir, "image_index.json"), JsonUtils.gson.toJson(index))
            // Written after all images, and checkLocalDataComplete treats this file's presence as
            // having local data, so an interrupted download leaves no new detail file behind.
            FileUtils.writeText(File(dir, "paper_detail.json"), JsonUtils.gson.toJson(paperDetail))
            onProgress(100)
            true
        } catch (e: kotlinx.coroutines.CancellationException) {
            // Rethrown so the caller's coroutine ends cancelled instead of seeing false.
            throw e
        } catch (e: Exception) {
            LogUtils.e(TAG, "Paper $paperId download failed: ${e.message}")
            false
        }
    }
}
