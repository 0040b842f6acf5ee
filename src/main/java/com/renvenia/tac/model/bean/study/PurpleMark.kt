/*
 * Parcels a mark made of a type string and optional attributes, writing the type first and then a
 * 0/1 flag that says whether the attributes follow.
 */
package com.renvenia.tac.model.bean.study

import android.os.Parcel
import android.os.Parcelable

data class PurpleMark(val type: String, val attrs: MarkAttrs?) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        // createFromParcel reads this flag back, so 0 restores a null attrs and 1 hands the parcel
        // to MarkAttrs.createFromParcel at the same position.
        if (attrs == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            attrs.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<PurpleMark> {
        override fun createFromParcel(parcel: Parcel): PurpleMark {
            return PurpleMark(
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else MarkAttrs.createFromParcel(
                    parcel
                )
            )
        }

        override fun newArray(size: Int): Array<PurpleMark?> {
            return arrayOfNulls(size)
        }
    }
}
