/*
 * Parcels a question as its id string followed directly by its attributes, with no presence flag,
 * so the attributes must always be present in the parcel.
 */
package com.renvenia.tac.model.bean.study

import android.os.Parcel
import android.os.Parcelable

data class Question(val id: String, val attributes: Attributes) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        attributes.writeToParcel(parcel, flags)
    }

    companion object CREATOR : Parcelable.Creator<Question> {
        /**
         * Reads in write order: first the id, then whatever Attributes.createFromParcel consumes;
         * a null id makes the !! throw.
         */
        override fun createFromParcel(parcel: Parcel): Question {
            return Question(
                parcel.readString()!!,
                Attributes.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<Question?> {
            return arrayOfNulls(size)
        }
    }
}
