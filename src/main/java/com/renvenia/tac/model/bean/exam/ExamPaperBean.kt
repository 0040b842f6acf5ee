/*
 * Exam paper summary with hand-written Parcelable support: writeToParcel and the Parcel
 * constructor handle seven fields in one fixed order, so answer_id is never written and reads back
 * as 0.
 */
package com.renvenia.tac.model.bean.exam

import android.os.Parcel
import android.os.Parcelable

data class ExamPaperBean(
    val paper_id: Int,
    val paper_name: String,
    val paper_description: String,
    val type_id: Int,
    val type_name: String,
    val duration: Int,
    val question_count: Int,
    val answer_id: Int = 0  // 答案ID，默认为0
) : Parcelable {
    // answer_id 不写入 Parcel，读取时取默认值
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readInt()
    )

    /**
     * The write order must match the constructor's read order; changing only one side shifts every
     * later field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(paper_id)
        parcel.writeString(paper_name)
        parcel.writeString(paper_description)
        parcel.writeInt(type_id)
        parcel.writeString(type_name)
        parcel.writeInt(duration)
        parcel.writeInt(question_count)
    }

    override fun describeContents(): Int = 0

    /**
     * Named CREATOR so Android can find it when it rebuilds this bean from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<ExamPaperBean> {
        override fun createFromParcel(parcel: Parcel): ExamPaperBean = ExamPaperBean(parcel)
        override fun newArray(size: Int): Array<ExamPaperBean?> = arrayOfNulls(size)
    }
}
