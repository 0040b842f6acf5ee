/*
 * Carries one saved in-progress answer record through an Android Parcel so it can move between
 * components. writeToParcel writes every field in declaration order and CREATOR.createFromParcel
 * reads them back positionally in that same order. The parcel holds no field names, so adding,
 * removing or reordering a property means changing both methods identically.
 */
package com.renvenia.tac.model.bean.study

import android.os.Parcel
import android.os.Parcelable

/**
 * 保存正在答题信息bean
 */
data class QuestionStart(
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
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(question_title)
        dest.writeString(qfile_name)
        dest.writeInt(module_id)
        dest.writeString(question_type)
        dest.writeString(difficulty_level)
        dest.writeString(module_name)
        dest.writeString(subject_name)
        dest.writeString(section_name)
        dest.writeString(topic_name)
        dest.writeString(module_icon)
        dest.writeString(user_answer)
        // The Boolean travels as an int: true becomes 1 and false becomes 0, and the reader treats
        // any nonzero value as true.
        dest.writeInt(if (is_correct) 1 else 0)
        dest.writeLong(answer_time)
        dest.writeString(create_time)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<QuestionStart> {
        /**
         * The arguments are read in exactly the order they were written. Each string read is
         * asserted with !!, so a parcel holding a null string for any field throws
         * NullPointerException here.
         */
        override fun createFromParcel(parcel: Parcel): QuestionStart =
            QuestionStart(
                parcel.readInt(), parcel.readString()!!, parcel.readString()!!,
                parcel.readInt(), parcel.readString()!!, parcel.readString()!!,
                parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
                parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
                parcel.readInt() != 0, parcel.readLong(), parcel.readString()!!
            )

        override fun newArray(size: Int): Array<QuestionStart?> = arrayOfNulls(size)
    }
}
