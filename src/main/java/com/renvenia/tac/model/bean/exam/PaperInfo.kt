/*
 * Parcels a paper's id, name, description and duration as int, string, string, int, and
 * createFromParcel reads them back in that order.
 */
package com.renvenia.tac.model.bean.exam

import android.os.Parcel
import android.os.Parcelable

/**
 * 卷子信息model
 */
data class PaperInfo(
    val id: Int,
    val name: String,
    val description: String,
    val duration: Int //测试时长
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<PaperInfo> {
        override fun createFromParcel(parcel: Parcel): PaperInfo {
            // The order of reads must match writeToParcel, or the values land in the wrong fields.
            return PaperInfo(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<PaperInfo?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeInt(id)
        writeString(name)
        writeString(description)
        writeInt(duration)
    }
}
