/*
 * Parcels an id and two nullable strings, read back in the order they were written. Inside this
 * package the name System means this class, so code here must write java.lang.System to reach the
 * platform one.
 */
package com.renvenia.tac.model.bean.post

import android.os.Parcel
import android.os.Parcelable

/**
 * The study system on a profile (UserInfoBean.system), e.g. code "ALEVEL".
 */
data class System(
    val id: Int,
    val code: String?,
    val name: String?
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(code)
        dest.writeString(name)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<System> {
            override fun createFromParcel(parcel: Parcel): System =
                System(parcel.readInt(), parcel.readString(), parcel.readString())

            override fun newArray(size: Int): Array<System?> = arrayOfNulls(size)
        }
    }
}
