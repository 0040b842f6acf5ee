/*
 * Holds the paging state of a list result and passes it through an Android Parcel. writeToParcel
 * writes the five fields as ints in declaration order, and CREATOR reads them back in that same
 * order, so any field change must be made on both sides.
 */
package com.renvenia.tac.model.bean

import android.os.Parcel
import android.os.Parcelable

data class CommonPagination(
    val current: Int,
    val hasMore: Boolean,
    val lastPage: Int,
    val pageSize: Int,
    val total: Int,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CommonPagination> {
        override fun createFromParcel(`in`: Parcel): CommonPagination {
            return CommonPagination(
                `in`.readInt(),
                `in`.readInt() != 0,
                `in`.readInt(),
                `in`.readInt(),
                `in`.readInt()
            )
        }

        override fun newArray(size: Int): Array<CommonPagination?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(current)
        // The Boolean is written as 1 or 0, and createFromParcel reads any nonzero int as true.
        parcel.writeInt(if (hasMore) 1 else 0)
        parcel.writeInt(lastPage)
        parcel.writeInt(pageSize)
        parcel.writeInt(total)
    }

}
