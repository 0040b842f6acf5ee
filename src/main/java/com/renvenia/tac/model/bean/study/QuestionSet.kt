/*
 * Parcels a question set by delegating entirely to its single data field, so its parcel layout is
 * exactly that of DAT.
 */
package com.renvenia.tac.model.bean.study

import android.os.Parcel
import android.os.Parcelable

data class QuestionSet(val data: DAT) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        data.writeToParcel(parcel, flags)
    }

    companion object CREATOR : Parcelable.Creator<QuestionSet> {
        /**
         * No header or flag is added, so reading must start where DAT's own writeToParcel began.
         */
        override fun createFromParcel(parcel: Parcel): QuestionSet {
            return QuestionSet(
                DAT.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<QuestionSet?> {
            return arrayOfNulls(size)
        }
    }
}
