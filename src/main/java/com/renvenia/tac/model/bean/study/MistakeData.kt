/*
 * Holds a page of MistakeItem entries plus pagination, and sends them through a Parcel. Each
 * nullable field is preceded by an int flag, so null survives the round trip. writeToParcel and
 * createFromParcel must keep the same sequence: list flag, size, items, pagination flag,
 * pagination.
 */
package com.renvenia.tac.model.bean.study

import android.os.Parcel
import android.os.Parcelable
import com.renvenia.tac.model.bean.CommonPagination

data class MistakeData(
    val list: List<MistakeItem>?,
    val pagination: CommonPagination?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {

        // A flag of 0 means null. An empty list writes 1 and then size 0, so it comes back as an
        // empty list, not null.
        if (list == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(list.size)
            // Each item writes its own fields in place, with no per-item flag, so no element may
            // be null.
            list.forEach { it.writeToParcel(dest,flags) }
        }

        if (pagination == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            pagination.writeToParcel(dest,flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<MistakeData> {
        override fun createFromParcel(parcel: Parcel): MistakeData {
            return MistakeData(
                list = if (parcel.readInt() == 0) null else ArrayList<MistakeItem>().apply {
                    val size = parcel.readInt()
                    for (i in 0 until size)
                        add(MistakeItem.CREATOR.createFromParcel(parcel))
                },
                pagination = if (parcel.readInt() == 0) null else CommonPagination.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<MistakeData?> {
            return arrayOfNulls(size)
        }
    }
}
