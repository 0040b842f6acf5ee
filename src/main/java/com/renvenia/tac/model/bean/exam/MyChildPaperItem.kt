/*
 * Carries one paper item across Android Parcel boundaries, such as Intent extras or saved state.
 * writeToParcel writes the twelve fields in constructor order, and CREATOR.createFromParcel reads
 * them back in that same order. Both sides must change together when a field is added, removed or
 * reordered.
 */
package com.renvenia.tac.model.bean.exam

import android.os.Parcel
import android.os.Parcelable

/**
 * 我给孩子出的卷子列表项model
 */
data class MyChildPaperItem(
    val id: Int,
    val name: String,               //卷子名称
    val level: String,              //难度等级
    val topics: String,             //主题
    val level_id: Int,
    val level_name: String,
    val subject_name: String,
    val question_count: Int,        //问题(题测)数量
    val from_user_id: String,
    val from_user_role: String? = null,
    val answer_id: Int,
    val created_at: Long
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<MyChildPaperItem> {
        override fun createFromParcel(parcel: Parcel): MyChildPaperItem {
            // Reads are positional: each call takes the next value, so one mismatch with
            // writeToParcel shifts every later field. Only from_user_role may come back null,
            // since every other string read is asserted with !!.
            return MyChildPaperItem(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readInt(),
                parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<MyChildPaperItem?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeInt(id)
        writeString(name)
        writeString(level)
        writeString(topics)
        writeInt(level_id)
        writeString(level_name)
        writeString(subject_name)
        writeInt(question_count)
        writeString(from_user_id)
        // writeString accepts null, which matches the unasserted read of from_user_role.
        writeString(from_user_role)
        writeInt(answer_id)
        writeLong(created_at)
    }
}
