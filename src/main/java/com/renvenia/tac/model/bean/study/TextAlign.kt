/*
 * A JSON value "center" becomes CENTER through SerializedName, but writeToParcel stores "CENTER",
 * the constant name, which createFromParcel passes to valueOf. A null string fails at the !! and
 * an unknown one makes valueOf throw IllegalArgumentException.
 */
package com.renvenia.tac.model.bean.study

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Horizontal alignment of a rich text block ("textAlign" attribute).
 */
enum class TextAlign : Parcelable {
    @SerializedName("left")
    LEFT,

    @SerializedName("center")
    CENTER,

    @SerializedName("right")
    RIGHT,

    @SerializedName("justify")
    JUSTIFY;

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<TextAlign> {
        override fun createFromParcel(parcel: Parcel): TextAlign = valueOf(parcel.readString()!!)

        override fun newArray(size: Int): Array<TextAlign?> = arrayOfNulls(size)
    }
}
