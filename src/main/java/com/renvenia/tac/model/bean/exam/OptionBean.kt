/*
 * Flattens an answer option into a Parcel and rebuilds it, storing its ContentItem list as a count
 * followed by each item's own parcel record.
 */
package com.renvenia.tac.model.bean.exam

import android.os.Parcel
import android.os.Parcelable

/**
 * 题目选项
 */
data class OptionBean(
    val index: String,          //排序
    val is_answer: Int,         //是否是正确答案
    val content: List<ContentItem>
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<OptionBean> {
        override fun createFromParcel(parcel: Parcel): OptionBean {
            val index = parcel.readString()!!
            val isAnswer = parcel.readInt()
            // 先读取数量，再逐个读取选项内容
            val size = parcel.readInt()
            val content = ArrayList<ContentItem>(size)
            // Items are rebuilt through ContentItem's CREATOR in list order; a list of two items
            // is stored as the int 2 followed by the two item records.
            repeat(size) { content.add(ContentItem.CREATOR.createFromParcel(parcel)) }
            return OptionBean(
                index,
                isAnswer,
                content
            )
        }

        override fun newArray(size: Int): Array<OptionBean?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeString(index)
        writeInt(is_answer)
        // The count is written before the items so createFromParcel knows how many records to
        // read.
        writeInt(content.size)
        content.forEach { it.writeToParcel(dest, flags) }
    }
}
