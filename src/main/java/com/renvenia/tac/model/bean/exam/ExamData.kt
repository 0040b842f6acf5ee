/*
 * Holds one exam attempt: paper detail, timing, completion, scores and an image index. Progress is
 * derived from the paper detail's answers and questions, setAnswer writes into that answers map,
 * and completeExam stamps the end and elapsed time; image lookups filter the index. Parcelling
 * writes fields in one order that the parcel constructor reads back.
 */
package com.renvenia.tac.model.bean.exam

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

/**
 * 测试卷数据模型
 */
data class ExamData(
    val paperId: Int,
    val paperDetail: ExamPaperDetailBean,
    val startTime: Long = System.currentTimeMillis(),
    var endTime: Long? = null,
    var isCompleted: Boolean = false,
    var score: Int = 0,                    // 得分
    var totalScore: Int = 0,              // 总分
    var timeSpent: Long = 0,              // 答题用时（毫秒）
    val imageIndex: List<ImageIndexInfo> = emptyList()  // 图片索引信息
) : Parcelable {
    /**
     * Mirrors writeToParcel: endTime is read only when its preceding flag is nonzero, and
     * imageIndex is rebuilt from a count followed by that many entries.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcelableCreator<ExamPaperDetailBean>().createFromParcel(parcel),
        parcel.readLong(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        parcel.readInt() != 0,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readLong(),
        mutableListOf<ImageIndexInfo>().apply { repeat(parcel.readInt()) { add(ImageIndexInfo.CREATOR.createFromParcel(parcel)) } }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(paperId)
        paperDetail.writeToParcel(parcel, flags)
        parcel.writeLong(startTime)
        // Presence flag so the reader knows whether a long follows.
        parcel.writeInt(if (endTime == null) 0 else 1)
        endTime?.let { parcel.writeLong(it) }
        parcel.writeInt(if (isCompleted) 1 else 0)
        parcel.writeInt(score)
        parcel.writeInt(totalScore)
        parcel.writeLong(timeSpent)
        parcel.writeInt(imageIndex.size)
        imageIndex.forEach { it.writeToParcel(parcel, flags) }
    }

    override fun describeContents(): Int = 0

    /**
     * 获取已答题数量
     */
    fun getAnsweredCount(): Int = paperDetail.answers.size

    /**
     * 获取题目总数
     */
    fun getQuestionCount(): Int = paperDetail.questions.size

    /**
     * 获取完成百分比
     */
    fun getProgressPercentage(): Int {
        // Integer division truncates: 7 answered of 20 gives 700 / 20 = 35; a paper with no
        // questions yields 0 instead of dividing by zero.
        val total = getQuestionCount()
        return if (total > 0) {
            (getAnsweredCount() * 100) / total
        } else 0
    }

    /**
     * 更新答案
     */
    fun setAnswer(questionId: String, answer: String) {
        (paperDetail.answers as MutableMap<String, String>)[questionId] = answer
    }

    /**
     * 完成测试
     */
    fun completeExam() {
        endTime = System.currentTimeMillis()
        // endTime was just assigned, so the 0 fallback is not reached; the difference is
        // milliseconds since startTime.
        timeSpent = (endTime ?: 0) - startTime
        isCompleted = true
    }

    /**
     * 根据位置信息获取图片
     */
    fun getImagesByLocation(location: ImageLocation): List<ImageIndexInfo> {
        return imageIndex.filter { it.location == location }
    }

    /**
     * 根据题目ID获取相关图片
     */
    fun getImagesByQuestionId(questionId: String): List<ImageIndexInfo> {
        return imageIndex.filter { it.questionId == questionId }
    }

    /**
     * 根据题目索引获取相关图片
     */
    fun getImagesByQuestionIndex(questionIndex: Int): List<ImageIndexInfo> {
        return imageIndex.filter { it.questionIndex == questionIndex }
    }

    /**
     * 获取指定图片名的索引信息
     */
    fun getImageIndexInfo(imageName: String): ImageIndexInfo? {
        // Returns the first entry with that name, or null if none matches.
        return imageIndex.find { it.imageName == imageName }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ExamData> = object : Parcelable.Creator<ExamData> {
            override fun createFromParcel(parcel: Parcel): ExamData = ExamData(parcel)
            override fun newArray(size: Int): Array<ExamData?> = arrayOfNulls(size)
        }
    }
}
