/*
 * Carries one mistake-book entry, with its nested Question, through an Android Parcel.
 * writeToParcel and CREATOR.createFromParcel must handle the fields in the same order, because a
 * Parcel stores values by position and keeps no field names.
 */
package com.renvenia.tac.model.bean.study

import android.os.Parcel
import android.os.Parcelable

/** 错题本单项 */
data class MistakeItem(
    val answer_time: Long,
    val create_time: String,
    val difficulty_level: String,
    val is_correct: Boolean,
    val module_icon: String,
    val module_name: String,
    val question: Question,
    val question_type: String,
    val section_name: String,
    val subject_name: String,
    val topic_name: String,
    val user_answer: String
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeLong(answer_time)
            writeString(create_time)
            writeString(difficulty_level)
            // Stored as an int, 1 for true and 0 for false; the reader turns any nonzero value
            // back into true.
            writeInt(if (is_correct) 1 else 0)
            writeString(module_icon)
            writeString(module_name)
            // The question's own fields are written inline here, between module_name and
            // question_type, so the reader must call Question.CREATOR at this same point.
            question.writeToParcel(dest, flags)
            writeString(question_type)
            writeString(section_name)
            writeString(subject_name)
            writeString(topic_name)
            writeString(user_answer)
        }
    }
    override fun describeContents(): Int = 0
    companion object CREATOR : Parcelable.Creator<MistakeItem> {
        /**
         * Reads values in write order. Each !! throws NullPointerException if a null string was
         * stored in that slot.
         */
        override fun createFromParcel(parcel: Parcel): MistakeItem =
            MistakeItem(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()!!,
                Question.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        override fun newArray(size: Int): Array<MistakeItem?> = arrayOfNulls(size)
    }
}
