package com.renvenia.tac.model.bean.post

import android.os.Parcel
import android.os.Parcelable

/**
 * One picture of a post; posts carry them as a JSON string in imgs, parsed into imgList.
 */
data class PostImg(
    val url: String?,
    val width: Int,
    val height: Int
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(url)
        dest.writeInt(width)
        dest.writeInt(height)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PostImg> {
            override fun createFromParcel(parcel: Parcel): PostImg =
                PostImg(parcel.readString(), parcel.readInt(), parcel.readInt())

            override fun newArray(size: Int): Array<PostImg?> = arrayOfNulls(size)
        }
    }
}
