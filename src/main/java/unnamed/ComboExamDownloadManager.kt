/*
 * Caches a combo exam paper on device storage. collectImageIndex walks each question's stem,
 * option and analysis items and builds one ImageIndexInfo per image. downloadExamImages fetches
 * those images into a per-user, per-paper image folder and writes image_index.json, and
 * cacheExamData saves the paper JSON and rewrites its image addresses through ComboPaperJsonTask.
 * checkLocalExamDataComplete and getLocalExamDetail read the saved paper_detail.json back, and
 * getImageIndex reads the saved index. launchDownload runs the download in the shared IO scope and
 * cancels the previous job before each start; cancel stops that job, while cancelJobs also ends
 * the scope.
 */
package unnamed

import android.content.Context
import com.google.gson.reflect.TypeToken
import com.renvenia.tac.model.bean.exam.ComboTestPaperDetailBeanV2
import com.renvenia.tac.model.bean.exam.ImageIndexInfo
import com.renvenia.tac.model.bean.exam.ImageLocation
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 组合试卷下载管理器，负责图片收集、索引生成、试卷数据缓存。
 */
class ComboExamDownloadManager(val context: Context) {

    companion object {
        /**
         * 收集组合试卷中所有图片的索引信息
         * - question: 区分题干图片
         * - analysis: 区分解析图片
         * - options: 区分选项图片
         */
        @JvmStatic
        fun collectImageIndex(data: ComboTestPaperDetailBeanV2): ArrayList<ImageIndexInfo> {
            // Entries go in per question: stem images first, then option images, then analysis
            // images; downloadExamImages reports progress in this same order.
            val index = arrayListOf<ImageIndexInfo>()

            data.questions.forEachIndexed { qIndex, q ->
                val qId = "${q.questioin_id}"
                val qRef = StringHelper.concat(qIndex + 1, "题目")

                // 题干图片
                q.question.forEachIndexed { imgIndex, item ->
                    item.src?.let { src ->
                        if (item.type == "image") {
                            // Only items whose type is "image" and whose src is non-null get an
                            // entry. Name numbers count every item, so a stem of a text item
                            // followed by an image gives q1_2.jpg for question 1, while imageIndex
                            // keeps the 0-based position 1. localPath stays empty until
                            // downloadExamImages copies in the saved path, and downloadTime is the
                            // time of collecting.
                            index.add(ImageIndexInfo(
                                imageName = "q${qIndex + 1}_${imgIndex + 1}.jpg",
                                originalUrl = src,
                                localPath = "",
                                questionId = qId,
                                questionIndex = qIndex,
                                imageIndex = imgIndex,
                                location = ImageLocation.QUESTION,  // 区分题干图片
                                context = "题目${qIndex + 1}: $qRef",
                                downloadTime = System.currentTimeMillis()
                            ))
                        }
                    }
                }
                
                // 选项图片
                q.options.forEachIndexed { optionIndex, option ->
                    val optionLetter = option.index
                    option.content.forEachIndexed { contentIndex, item ->
                        item.src?.let { src ->
                            if (item.type == "image") {
                                // The option image name is built from the 1-based question, option
                                // and content positions. imageIndex is the position within that
                                // option's content, so the same imageIndex can repeat across the
                                // options of one question.
                                index.add(ImageIndexInfo(
                                    imageName = JoinHelper.join(
                                        StringHelper.concat(qIndex + 1, optionIndex + 1, "q", "_opt", "_"),
                                        contentIndex + 1,
                                        ".jpg"
                                    ),
                                    originalUrl = src,
                                    localPath = "",
                                    questionId = qId,
                                    questionIndex = qIndex,
                                    imageIndex = contentIndex,
                                    location = ImageLocation.OPTIONS,  // 标记为选项位置
                                    context = LabelBuilder.build(qIndex + 1, "题目", "选项", optionLetter, ": ").append(qRef).toString(),
                                    downloadTime = System.currentTimeMillis()
                                ))
                            }
                        }
                    }
                }

                // 解析图片
                q.analysis.forEachIndexed { analysisIndex, analysisItem ->
                    analysisItem.src?.let { src ->
                        if (analysisItem.type == "image") {
                            // The analysis name follows the stem pattern with an analysis part;
                            // for example, the first item of question 3 is q3_analysis_1.jpg.
                            index.add(ImageIndexInfo(
                                imageName = "q${qIndex + 1}_analysis_${analysisIndex + 1}.jpg",
                                originalUrl = src,
                                localPath = "",
                                questionId = qId,
                                questionIndex = qIndex,
                                imageIndex = analysisIndex,
                                location = ImageLocation.ANALYSIS,  // 区分解析图片
                                context = "题目${qIndex + 1}解析: $qRef",
                                downloadTime = System.currentTimeMillis()
                            ))
                        }
                    }
                }
            }

            return index
        }
    }

    /**
     * Holds the latest launchDownload job, so that the next launch, cancel or cancelJobs can stop
     * it.
     */
    var job: Job? = null
    /**
     * SupervisorJob keeps one failed child from cancelling the scope, so a failed download does
     * not block later launches; only cancelJobs ends the scope.
     */
    val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    /**
     * 校验本地组合试卷数据是否完整
     */
    fun checkLocalExamDataComplete(paperId: Int): ComboPaperStatus {
        // Any read or parse failure is caught and reported as hasLocalData = false, so callers never
        // see the exception.
        return try {
            // Reads the same paper_detail.json that getLocalExamDetail reads, under the user- and
            // paper-specific data dir.
            val jsonFile = File(getExamDataDir(paperId), "paper_detail.json")
            if (jsonFile.exists()) {
                val data = JsonUtils.gson.fromJson<ComboTestPaperDetailBeanV2>(FileUtils.readText(jsonFile), object : TypeToken<ComboTestPaperDetailBeanV2>() {}.type)
                val missingImages = mutableListOf<String>()
                var totalImages = 0
                var existingImages = 0

                // 统计所有图片
                data.questions.forEach { question ->
                    // 题干图片
                    question.question.forEach { item ->
                        item.src?.let { src ->
                            if (item.type == "image") {
                                // Each src is tested as a local file path, so an image whose src
                                // still holds a remote address counts as missing.
                                totalImages++
                                existingImages++
                                if (!File(src).exists()) {
                                    missingImages.add("题目图片: $src")
                                }
                            }
                        }
                    }
                    
                    // 选项图片
                    question.options.forEach { option ->
                        option.content.forEach { item ->
                            item.src?.let { src ->
                                if (item.type == "image") {
                                    totalImages++
                                    existingImages++
                                    if (!File(src).exists()) {
                                        missingImages.add("选项图片: $src")
                                    }
                                }
                            }
                        }
                    }
                    
                    // 解析图片
                    question.analysis.forEach { analysisItem ->
                        analysisItem.src?.let { src ->
                            if (analysisItem.type == "image") {
                                totalImages++
                                existingImages++
                                if (!File(src).exists()) {
                                    missingImages.add("解析图片: $src")
                                }
                            }
                        }
                    }
                }

                // A single absent file gives the incomplete status (code 16). The complete status
                // (32) needs every image of every kind on disk, so a paper with no images at all
                // counts as complete with totalImages 0.
                if (missingImages.isNotEmpty()) {
                     ComboPaperStatus(
                        paperId = paperId,
                        hasLocalData = true,
                        totalImages = totalImages,
                        downloadedImages = 0,
                        missingImages = missingImages,
                        isComplete = false,
                        statusText = "缺少 ${missingImages.size} 张图片",
                        statusCode = 16
                    )
                } else {
                    ComboPaperStatus(
                        paperId = paperId,
                        hasLocalData = true,
                        totalImages = totalImages,
                        downloadedImages = existingImages,
                        missingImages = null,
                        isComplete = true,
                        statusText = "本地数据完整",
                        statusCode = 32
                    )
                }
            } else {
                // Without paper_detail.json, images on disk do not count: the status is hasLocalData =
                // false.
                ComboPaperStatus(paperId = paperId, hasLocalData = false, totalImages = 0, downloadedImages = 0, missingImages = null, isComplete = false, statusText = "JSON文件不存在", statusCode = 60)
            }
        } catch (e: Exception) {
            // Code 60 is shared by a missing JSON file and a failure here, so callers can tell
            // these apart only by statusText.
            Logger3.error("ComboExamDownloadManager", "Failed to check local combo data for paper $paperId: ${e.message}")
            ComboPaperStatus(paperId = paperId, hasLocalData = false, totalImages = 0, downloadedImages = 0, missingImages = null, isComplete = false, statusText = "检查失败: ${e.message}", statusCode = 60)
        }
    }

    /**
     * 启动异步下载任务
     */
    fun launchDownload(
        paperId: Int,
        paperDetail: ComboTestPaperDetailBeanV2,
        progressCallback: (Any?) -> Unit,
        completionCallback: (Boolean, String?) -> Unit
    ) {
        // The earlier download is cancelled first, so the job field always refers to the newest
        // run; the earlier run stops at its next cancellation check.
        job?.cancel()
        job = scope.launch {
            // The launched coroutine's own scope is passed in; ComboPaperDownloadCoroutine gets
            // this manager, the paper and both callbacks.
            ComboPaperDownloadCoroutine(0, this@ComboExamDownloadManager, paperId, paperDetail, progressCallback, completionCallback).run(this)
        }
    }

    /**
     * 获取本地试卷数据存储目录
     */
    fun getExamDataDir(paperId: Int): File {
        // The data and image dirs share the userId_paperId key, so each account keeps its own copy
        // of a paper.
        val userId = TacAccountManager.currentAccount?.user?.user_id ?: ""
        return File(context.getExternalFilesDir(null), "exam/combo_exam_data/${userId}_${paperId}")
    }

    /**
     * 获取本地图片目录
     */
    fun getExamImageDir(paperId: Int): File {
        val userId = TacAccountManager.currentAccount?.user?.user_id ?: ""
        return File(context.getExternalFilesDir(null), "exam/combo_exam_images/${userId}_${paperId}")
    }

    /**
     * 读取本地组合图片索引
     */
    fun getImageIndex(paperId: Int): List<ImageIndexInfo> {
        return try {
            // A missing file and a read or parse error both give an empty list, so an empty result
            // does not tell callers which case happened.
            val indexFile = File(getExamDataDir(paperId), "image_index.json")
            if (indexFile.exists()) {
                val json = FileUtils.readText(indexFile)
                JsonUtils.gson.fromJson<List<ImageIndexInfo>>(json, object : TypeToken<List<ImageIndexInfo>>() {}.type)
            } else {
                emptyList()
            }
        } catch (e: Exception) {
            StringHelper.logFailure("Failed to read combo image index: ", e.message, "ComboExamDownloadManager")
            emptyList()
        }
    }

    /**
     * 读取本地组合试卷详情
     */
    fun getLocalExamDetail(paperId: Int): ComboTestPaperDetailBeanV2? {
        return try {
            // Returns null both when the file is absent and when reading or parsing fails; a
            // failure is only logged.
            val detailFile = File(getExamDataDir(paperId), "paper_detail.json")
            if (detailFile.exists()) {
                val json = FileUtils.readText(detailFile)
                JsonUtils.gson.fromJson<ComboTestPaperDetailBeanV2>(json, object : TypeToken<ComboTestPaperDetailBeanV2>() {}.type)
            } else {
                null
            }
        } catch (e: Exception) {
            StringHelper.logFailure("Failed to read local combo paper detail: ", e.message, "ComboExamDownloadManager")
            null
        }
    }

    /**
     * 缓存组合试卷数据到本地
     */
    suspend fun cacheExamData(paperId: Int, detail: ComboTestPaperDetailBeanV2): Boolean {
        // 第一步失败时不再执行第二步
        val jsonSaved = withContext(Dispatchers.IO) {
            // Each step builds its own ComboPaperJsonTask over the same paper and detail.
            ComboPaperJsonTask(this@ComboExamDownloadManager, paperId, detail).saveJson()
        }
        if (!jsonSaved) {
            return false
        }

        // Runs only after saveJson has succeeded, and on the IO dispatcher like the save.
        withContext(Dispatchers.IO) {
            ComboPaperJsonTask(this@ComboExamDownloadManager, paperId, detail).updateImagePaths()
        }

        return true
    }

    /**
     * Downloads every image of detail (collectImageIndex order) into getExamImageDir and writes
     * image_index.json with each local path. progress gets 0..100. false when any image failed.
     */
    suspend fun downloadExamImages(
        detail: ComboTestPaperDetailBeanV2,
        paperId: Int,
        progress: (Any?) -> Unit
    ): Boolean {
        // Uses collectImageIndex, so the file names and their order match the index it builds.
        val images = collectImageIndex(detail)
        val imageDir = getExamImageDir(paperId)
        // mkdirs creates the per-user, per-paper folder together with any missing parents.
        if (!imageDir.exists()) imageDir.mkdirs()
        val client = okhttp3.OkHttpClient()
        val index = ArrayList<ImageIndexInfo>()
        images.forEachIndexed { i, info ->
            kotlinx.coroutines.currentCoroutineContext().ensureActive()
            val url = info.originalUrl ?: return@forEachIndexed
            val file = File(imageDir, info.imageName)
            // A file that already has this name is kept and not fetched again, so a rerun after an
            // interruption downloads only what is absent.
            if (!file.exists()) {
                client.newCall(okhttp3.Request.Builder().url(url).build()).execute().use { response ->
                    if (!response.isSuccessful) {
                        Logger3.e("ComboExamDownloadManager", "HTTP ${response.code} for $url")
                        // This returns from downloadExamImages itself, not just the lambda. The
                        // first non-successful response ends the whole run with false, and
                        // image_index.json is not written.
                        return false
                    }
                    // The whole body is read into memory and then written in one call.
                    file.writeBytes(response.body.bytes())
                }
            }
            // Files that were skipped and files just fetched both get their absolute local path in
            // the index.
            index.add(info.copy(localPath = file.absolutePath))
            // The integer percentage is reported after each image; with 3 images the calls are 33,
            // 66 and 100.
            progress((i + 1) * 100 / images.size)
        }
        val dataDir = getExamDataDir(paperId)
        if (!dataDir.exists()) dataDir.mkdirs()
        // Reached only when no response failed, so the index lists every collected image with its
        // local path.
        FileUtils.writeText(File(dataDir, "image_index.json"), JsonUtils.gson.toJson(index))
        return true
    }

    /** 用本地图片路径替换试卷 JSON 中的图片地址 */
    suspend fun updateImagePathsInJson(paperId: Int, detail: ComboTestPaperDetailBeanV2): Boolean =
        ComboPaperJsonTask(this, paperId, detail).updateImagePaths()

    /** Stops the running download only; the manager can start another one. */
    fun cancel() {
        job?.cancel()
        // Clearing the field means a later cancel or launchDownload has no stopped job to cancel
        // again.
        job = null
    }

    /** 取消所有异步任务 */
    fun cancelJobs() {
        job?.cancel()
        job = null
        // After this the scope stays cancelled, so coroutines started by a later launchDownload
        // are cancelled at once.
        scope.cancel()
    }
}
