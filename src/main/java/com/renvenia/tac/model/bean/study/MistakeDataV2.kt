/*
 * Wraps a page of MistakeItemV2 entries and their pagination for passing through a Parcel.
 * Nullable fields are encoded as an int flag followed by the content only when the flag is 1. Both
 * directions walk the fields in the same order, and any change to one must be mirrored in the
 * other.
 */
package com.renvenia.tac.model.bean.study

import android.os.Parcel
import android.os.Parcelable
import com.renvenia.tac.model.bean.CommonPagination

data class MistakeDataV2(
    val list: List<MistakeItemV2>?,
    val pagination: CommonPagination?
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {

        // For example, null gives 0, and three items give 1, 3, then the three items.
        if (list == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(list.size)
            // Each MistakeItemV2 writes itself directly into dest, so the reader must consume
            // exactly as many bytes per item.
            list.iterator().forEach { it.writeToParcel(dest, flags) }
        }

        if (pagination == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            pagination.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<MistakeDataV2> {
        override fun createFromParcel(parcel: Parcel): MistakeDataV2 {
            return MistakeDataV2(
                list = if (parcel.readInt() == 0) null else ArrayList<MistakeItemV2>().apply {
                    val size = parcel.readInt()
                    for (i in 0 until size)
                        add(MistakeItemV2.CREATOR.createFromParcel(parcel))
                },
                pagination = if (parcel.readInt() == 0) null else CommonPagination.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<MistakeDataV2?> {
            return arrayOfNulls(size)
        }
    }
}
