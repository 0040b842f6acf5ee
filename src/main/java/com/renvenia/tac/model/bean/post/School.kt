/*
 * Writes its four nullable strings to a Parcel and reads them back in the same order. PostUser
 * embeds this layout inside its own parcel after a flag, so changing the order or count here
 * changes what PostUser reads after it.
 */
package com.renvenia.tac.model.bean.post

import android.os.Parcel
import android.os.Parcelable

/**
 * A school as profiles and posts show it (UserInfoBean.school, PostUser.ext).
 */
data class School(
    val code: String?,
    val cn_name: String?,
    val en_name: String?,
    val short_name_en: String? = null
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(code)
        dest.writeString(cn_name)
        dest.writeString(en_name)
        dest.writeString(short_name_en)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<School> {
            override fun createFromParcel(parcel: Parcel): School =
                School(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString())

            override fun newArray(size: Int): Array<School?> = arrayOfNulls(size)
        }
    }
}
