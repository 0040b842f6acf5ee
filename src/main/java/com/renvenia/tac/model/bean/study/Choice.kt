/*
 * Parcels an answer choice by hand as id, order, a counted list of Problem content, then the
 * correctness flag as an int. createFromParcel must read fields in exactly this order, because a
 * Parcel stores no field names.
 */
package com.renvenia.tac.model.bean.study

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

data class Choice(
    val id: String,
    val order: Int,
    var content: List<Problem> = emptyList(),
    val is_correct: Boolean
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeString(id)
        writeInt(order)
        // 先写数量，再逐个写入（无空值标记）
        writeInt(content.size)
        content.forEach { it.writeToParcel(dest, flags) }
        writeInt(if (is_correct) 1 else 0)//boolean转int
    }

    override fun describeContents() = 0

    companion object {

        /**
         * CREATOR must be a static field for Android's Parcelable lookup, so JvmField exposes it
         * without a getter.
         */
        @JvmField//可见性
        val CREATOR = object : Parcelable.Creator<Choice> {

            override fun createFromParcel(parcel: Parcel): Choice {
                val id = parcel.readString()!!
                val order = parcel.readInt()
                val size = parcel.readInt()
                // The count read first sizes the list. An empty content list writes 0 and reads
                // back as an empty list.
                val content = ArrayList<Problem>(size)
                for (i in 0 until size) {
                    // parcelableCreator looks up Problem's CREATOR, which reads one Problem's
                    // fields.
                    content.add(parcelableCreator<Problem>().createFromParcel(parcel))
                }
                val isCorrect = parcel.readInt() != 0//int转boolean，非0时为true
                return Choice(id, order, content, isCorrect)
            }
            //按写入顺序从parcel读取各字段，并返回生成的实例

            override fun newArray(size: Int): Array<Choice?> =
                arrayOfNulls(size)
            //为这个类生成了一个数组
        }
    }

}
