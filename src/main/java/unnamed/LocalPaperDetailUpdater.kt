/*
 * Syncs in-progress exam answers and the time used, picked by mode. Mode 0 only saves answers
 * through the activity. Mode 1 treats the activity as a combo exam: it merges the time into the
 * answers map, writes the new paper detail to paper_detail.json in the exam data directory, and
 * then saves answers. Any other mode treats it as a standard exam: it stores the time in use_time,
 * writes the same file and then deletes the local answers. update returns Unit in mode 0 and
 * otherwise returns what the last activity call returns.
 */
package unnamed

import com.renvenia.tac.ui.exam.activity.DoExamImplComboActivity
import com.renvenia.tac.ui.exam.activity.DoExamImplStandardActivity
import java.io.File

/**
 * 同步答题数据，并更新本地 paper_detail.json 的答案和用时
 * mode 0：直接保存答案；1：组合试卷；其他：标准试卷
 */
class LocalPaperDetailUpdater(
    val activity: DoExamBaseActivity,
    /** 用时 */
    val useTime: Long,
    val mode: Byte
) {
    suspend fun update(): Any? {
        return when (mode.toInt()) {
            0 -> {
                activity.saveAnswerToLocal(useTime)
                Unit
            }

            1 -> {
                // Casting throws ClassCastException if mode 1 comes with an activity that is not a
                // combo exam.
                val comboActivity = activity as DoExamImplComboActivity
                val paperDetail = comboActivity.paperDetail
                val examData = comboActivity.examData
                if (paperDetail != null && examData != null) {
                    // Answers are synced into examData first, so the map copied below holds the
                    // latest choices.
                    comboActivity.syncAnswersToExam(examData)
                    val updatedAnswers = examData.paperDetail.answers.toMutableMap().apply {
                        // The time is stored as a string and only when positive; for example, 95
                        // gives "95", while 0 leaves any earlier use_time entry as it was.
                        if (useTime > 0) {
                            put("use_time", useTime.toString())
                        }
                    }
                    // The copy starts from paperDetail but takes its answers from
                    // examData.paperDetail.
                    val updatedPaperDetail = paperDetail.copy(answers = updatedAnswers)
                    comboActivity.paperDetail = updatedPaperDetail
                    try {
                        val examDir = comboActivity.jobHolder.getExamDataDir(comboActivity.paperId)
                        // mkdirs creates the directory chain on the first write. A failed write is
                        // only logged, and answers are still saved after the block.
                        if (!examDir.exists()) examDir.mkdirs()
                        val file = File(examDir, "paper_detail.json")
                        FileUtils.write(file, JsonUtils.gson.toJson(updatedPaperDetail))
                    } catch (e: Exception) {
                        Logger3.warn("ComboExamDownloadManager", "Failed to update local combo paper detail: " + e.message)
                    }
                }
                comboActivity.saveAnswerToLocal(useTime)
            }

            else -> {
                val standardActivity = activity as DoExamImplStandardActivity
                val examData = standardActivity.examData
                if (examData != null) {
                    standardActivity.syncAnswersToExam(examData)
                    // Unlike mode 1, the time goes into the use_time field as a Long, even when it
                    // is 0.
                    val updatedPaperDetail = examData.paperDetail.copy(use_time = useTime)
                    try {
                        val examDir = standardActivity.jobHolder.getExamDataDir(standardActivity.paperId)
                        if (!examDir.exists()) examDir.mkdirs()
                        val file = File(examDir, "paper_detail.json")
                        FileUtils.write(file, JsonUtils.gson.toJson(updatedPaperDetail))
                        Logger3.info(
                            "ExamDownloadManager",
                            "Local paper detail updated: " + file.absolutePath
                        )
                    } catch (e: Exception) {
                        Logger3.warn("ExamDownloadManager", "Failed to update local paper detail: " + e.message)
                    }
                }
                // Runs even when examData is null or the file write failed.
                standardActivity.deleteLocalAnswers()
            }
        }
    }
}
