/*
 * Parcels a question list together with two untyped values and an exam session. The list is
 * written as its size followed by each QuestionData in order. createFromParcel mirrors this by
 * reading the count, then that many entries, and then the remaining fields in write order.
 */
package com.renvenia.tac.model.bean.study

import android.os.Parcel
import android.os.Parcelable

data class QuestionDatum(
    val questions : List<QuestionData>,

    val first_session_uuid: Any? = null,
    val first_exam_result: Any? = null,
    val exam_session: ExamSession
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(questions.size)
        questions.forEach {
            it.writeToParcel(parcel, flags)
        }
        // writeValue tags each value with its type, so the two Any? fields can be null or any type
        // Parcel.writeValue supports; other types make it throw.
        parcel.writeValue(first_session_uuid)
        parcel.writeValue(first_exam_result)
        exam_session.writeToParcel(parcel, flags)
    }

    companion object CREATOR : Parcelable.Creator<QuestionDatum> {
        override fun createFromParcel(parcel: Parcel): QuestionDatum {
            val questions = mutableListOf<QuestionData>()
            var i = 0
            val iterBound = parcel.readInt()
            while (i != iterBound) {
                questions.add(QuestionData.createFromParcel(parcel))
                i++
            }
            return QuestionDatum(
                questions,
                parcel.readValue(QuestionDatum::class.java.classLoader),
                parcel.readValue(QuestionDatum::class.java.classLoader),
                ExamSession.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<QuestionDatum?> {
            return arrayOfNulls(size)
        }
    }
}
