/*
 * Carries one exam session's ids, question count, start time, status and an optional topic_name,
 * and lets Android move it in a Parcel. A Parcel is read back by position, so writeToParcel and
 * createFromParcel must keep the same field order.
 */
package com.renvenia.tac.model.bean.study

import android.os.Parcel
import android.os.Parcelable

data class ExamSession(
    val session_uuid: String,
    val topic_id: String,
    val total_questions: Int,
    val start_time: String,
    val session_status: String,
    val topic_name: Any? = null
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(session_uuid)
        parcel.writeString(topic_id)
        parcel.writeInt(total_questions)
        parcel.writeString(start_time)
        parcel.writeString(session_status)
        // writeValue records the value's type with it, so null or any supported type survives for
        // topic_name.
        parcel.writeValue(topic_name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ExamSession> {
        override fun createFromParcel(parcel: Parcel): ExamSession {
            // Each !! throws if its string slot reads back null.
            return ExamSession(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readValue(ExamSession::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<ExamSession?> {
            return arrayOfNulls(size)
        }
    }
}
