/*
 * Holds a user's region and naming fields and lets Android pass them between components as a
 * Parcel. The secondary constructor reads the six strings back in the same order that
 * writeToParcel writes them, and CREATOR connects the two.
 */
package com.renvenia.tac.model.bean.post

import android.os.Parcel
import android.os.Parcelable

data class UserExt(
    val country_code: String?,
    val code: String?,
    val region_code: String?,
    val cn_name: String?,
    val en_name: String?,
    val short_name_en: String?,
):Parcelable{
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
    )

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order has to match the read order in the Parcel constructor, because Parcel values
     * carry no field names; swapping two lines here would put one field's value into another.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(country_code)
        dest.writeString(code)
        dest.writeString(region_code)
        dest.writeString(cn_name)
        dest.writeString(en_name)
        dest.writeString(short_name_en)
    }

    companion object CREATOR : Parcelable.Creator<UserExt> {
        override fun createFromParcel(parcel: Parcel): UserExt {
            return UserExt(parcel)
        }

        override fun newArray(size: Int): Array<UserExt?> {
            return arrayOfNulls(size)
        }
    }

}
