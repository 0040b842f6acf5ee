/*
 * Parcels one answered question record field by field, and createFromParcel must read the values
 * in exactly the order writeToParcel writes them. The nullable fields question and star each get a
 * 0/1 presence flag before them. Every String field is written bare and read back with !!, so a
 * null string there throws on read.
 */
package com.renvenia.tac.model.bean.study

import android.os.Parcel
import android.os.Parcelable

data class QuestionData(
    val id: Int,
    val title: String,
    val question: Question?,
    val question_type: String,
    val question_index: Int,
    val difficulty_level: String,
    val difficulty: String,
    val created_at: String,
    val updated_at: String,
    var user_answer: String,
    val answer_time: String,
    var is_correct: Int,
    var star: Int? = 0,
    // 1 while the question belongs to an unfinished self test: its analysis stays closed
    var is_self_test: Int = 0
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(title)
        // Flag 0 means no question follows; flag 1 means the Question's own id and attributes come
        // next.
        if (question == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            question.writeToParcel(parcel, flags)
        }
        parcel.writeString(question_type)
        parcel.writeInt(question_index)
        parcel.writeString(difficulty_level)
        parcel.writeString(difficulty)
        parcel.writeString(created_at)
        parcel.writeString(updated_at)
        parcel.writeString(user_answer)
        parcel.writeString(answer_time)
        parcel.writeInt(is_correct)
        // star is a var, so the value is taken again with !! after the null check. The flag and
        // the value take two ints: star 3 writes 1 then 3, and null writes only 0.
        if (star == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(star!!)
        }
        // Written last and read last, so any new field must go in the same position in both
        // methods.
        parcel.writeInt(is_self_test)
    }

    companion object CREATOR : Parcelable.Creator<QuestionData> {
        override fun createFromParcel(parcel: Parcel): QuestionData {
            return QuestionData(
                parcel.readInt(),
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else Question.createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<QuestionData?> {
            return arrayOfNulls(size)
        }
    }
}
