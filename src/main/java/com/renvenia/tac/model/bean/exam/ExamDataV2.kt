/*
 * Holds one exam attempt as a parcelable record: paperDetail carries the questions and answers,
 * and the record adds timing, score and an image index. Answers change only by replacing
 * paperDetail with a copy built on a fresh map, so anyone holding the earlier detail keeps the old
 * answers. completeExam stamps the end time and derives elapsed milliseconds from startTime, which
 * defaults to construction time. The image lookups filter the index by name, location, question id
 * or question position.
 */
package com.renvenia.tac.model.bean.exam

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * 版本2
 *
 */
@Parcelize
data class ExamDataV2(
    val paperId: Int,
    var paperDetail: ComboTestPaperDetailBeanV2,
    val startTime: Long = System.currentTimeMillis(),
    var endTime: Long? = null,
    var isCompleted: Boolean = false,
    var score: Int = 0,
    var totalScore: Int = 0,
    var timeSpent: Long = 0, // 毫秒
    val imageIndex: List<ImageIndexInfo> = emptyList() // 图片索引信息
) : Parcelable {

    /**
     * 获取已回答的题目数量
     */
    fun getAnsweredCount(): Int {
        val answers = paperDetail.answers
        // Only keys that parse as integers are counted, so answers stored under other keys by
        // setAnswer do not add to the total.
        if (answers.isEmpty()) return 0
        // 只统计键为数字的答案
        return answers.count { it.key.toIntOrNull() != null }
    }

    /**
     * 获取总题目数量
     */
    fun getQuestionCount(): Int {
        return paperDetail.questions.size
    }

    /**
     * 获取答题进度百分比
     */
    fun getProgressPercentage(): Int {
        val questionCount = getQuestionCount()
        if (questionCount > 0) {
            // Integer division truncates, so 2 answered out of 3 questions gives 66.
            return getAnsweredCount() * 100 / questionCount
        }
        return 0
    }

    /**
     * 完成考试
     */
    fun completeExam() {
        endTime = System.currentTimeMillis()
        // Calling this again restamps endTime and recomputes timeSpent from the original
        // startTime.
        timeSpent = endTime!! - startTime
        isCompleted = true
    }

    /**
     * 根据图片名称获取图片信息
     */
    fun getImageIndexInfo(imageName: String): ImageIndexInfo? {
        // Returns the first entry with that name, or null when none matches.
        return imageIndex.find { it.imageName == imageName }
    }

    /**
     * 根据图片位置获取图片列表
     */
    fun getImagesByLocation(location: ImageLocation): List<ImageIndexInfo> {
        return imageIndex.filter { it.location == location }
    }

    /**
     * 根据题目ID获取图片列表
     */
    fun getImagesByQuestionId(questionId: String): List<ImageIndexInfo> {
        return imageIndex.filter { it.questionId == questionId }
    }

    /**
     * 根据题目序号获取图片列表
     */
    fun getImagesByQuestionIndex(questionIndex: Int): List<ImageIndexInfo> {
        return imageIndex.filter { it.questionIndex == questionIndex }
    }

    /**
     * 设置答案
     */
    fun setAnswer(questionId: String, answer: String) {
        val detail = paperDetail
        val newAnswers = detail.answers.toMutableMap()
        newAnswers[questionId] = answer
        paperDetail = detail.copy(answers = newAnswers)
    }
}
