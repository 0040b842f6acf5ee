/*
 * Carries a flatter mistake-book entry through a Parcel. The question appears only as its title
 * and a file name, next to numeric id and module_id, so no nested parcelable is read or written.
 * Writing and reading use one fixed field order, because the Parcel holds values only by position.
 */
package com.renvenia.tac.model.bean.study

import android.os.Parcel
import android.os.Parcelable

/**
 * 错题本单项 V2
 */
data class MistakeItemV2(
    val id: Int,
    val question_title: String,
    val qfile_name: String,
    val module_id: Int,
    val question_type: String,
    val difficulty_level: String,
    val module_name: String,
    val subject_name: String,
    val section_name: String,
    val topic_name: String,
    val module_icon: String,
    val user_answer: String,
    val is_correct: Boolean,
    val answer_time: Long,
    val create_time: String
) : Parcelable {
    /**
     * Writes in constructor order. A new field must go in the same position in createFromParcel,
     * or every later value will be read into the wrong field.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeInt(id)
            writeString(question_title)
            writeString(qfile_name)
            writeInt(module_id)
            writeString(question_type)
            writeString(difficulty_level)
            writeString(module_name)
            writeString(subject_name)
            writeString(section_name)
            writeString(topic_name)
            writeString(module_icon)
            writeString(user_answer)
            // Stored as 1 or 0; the reader's != 0 check turns it back into a Boolean.
            writeInt(if (is_correct) 1 else 0)
            writeLong(answer_time)
            writeString(create_time)
        }
    }
    override fun describeContents(): Int = 0
    companion object CREATOR : Parcelable.Creator<MistakeItemV2> {
        /**
         * Each !! throws NullPointerException if a null string was stored in that slot.
         */
        override fun createFromParcel(parcel: Parcel): MistakeItemV2 =
            MistakeItemV2(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readLong(),
                parcel.readString()!!
            )
        override fun newArray(size: Int): Array<MistakeItemV2?> = arrayOfNulls(size)
    }
}
