/*
 * Carries one typed piece of exam content with optional text, a resource path and an integer tag,
 * parcelled as four fields whose write order the parcel constructor must mirror.
 */
package com.renvenia.tac.model.bean.exam

import android.os.Parcel
import android.os.Parcelable

/**
 * 内容项
 */
data class ContentItem(
    val type: String,              // 内容类型
    val content: String? = null,   // 文本内容
    var src: String? = null,       // 资源路径
    var contentTag: Int = 0,       // 内容标记类型

) : Parcelable {
    /**
     * Reads in the same order as writeToParcel; the non-null assertion throws if the type string
     * comes back null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(content)
        parcel.writeString(src)
        parcel.writeInt(contentTag)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ContentItem> = object : Parcelable.Creator<ContentItem> {
            override fun createFromParcel(parcel: Parcel): ContentItem = ContentItem(parcel)
            override fun newArray(size: Int): Array<ContentItem?> = arrayOfNulls(size)
        }
    }
}
