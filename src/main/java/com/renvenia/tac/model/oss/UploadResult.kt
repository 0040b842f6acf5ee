/*
 * Holds an uploaded image's width and height with an optional result string, a legality flag and
 * an optional exception, and carries them across Android Parcels. writeToParcel and
 * createFromParcel must keep the same field order.
 */
package com.renvenia.tac.model.oss

import android.os.Parcel
import android.os.Parcelable

data class UploadResult(
    val width: Int,
    val height: Int,
    val result: String? = null,
    val isLegal: Boolean = true,
    val exception: Exception? = null
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<UploadResult> {
        override fun createFromParcel(parcel: Parcel): UploadResult {
            return UploadResult(
                width = parcel.readInt(),
                height = parcel.readInt(),
                result = parcel.readString(),
                isLegal = parcel.readInt() != 0,
                exception = parcel.readSerializable() as Exception?
            )
        }

        override fun newArray(size: Int): Array<UploadResult?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(width)
        parcel.writeInt(height)
        parcel.writeString(result)
        // isLegal travels as an int, 1 or 0, and createFromParcel reads any nonzero value back as
        // true.
        parcel.writeInt(if (isLegal) 1 else 0)
        parcel.writeSerializable(exception)
    }
}
