/*
 * Holds one test paper's id, name, level and sender details, and turns them into an Android Parcel
 * and back.
 */
package com.renvenia.tac.model.bean.exam

import android.os.Parcel
import android.os.Parcelable

data class ComboTestPaperInfoV2(
        val id: Int,
        val name: String,
        val level_id: Int,
        val from_user_id: String = "",
        val from_user_role: String? = null,
        val created_at: Long = 0
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ComboTestPaperInfoV2> {
            // Reads the fields back in the same order writeToParcel wrote them. name and
            // from_user_id are non-null fields, so their strings are always written, and the !!
            // only throws on a parcel that was not written by this class.
            override fun createFromParcel(parcel: Parcel) = ComboTestPaperInfoV2(
                    parcel.readInt(), parcel.readString()!!, parcel.readInt(),
                    parcel.readString()!!, parcel.readString(), parcel.readLong())

            override fun newArray(size: Int) = arrayOfNulls<ComboTestPaperInfoV2>(size)
        }
    }

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(id);writeString(name);writeInt(level_id)
        writeString(from_user_id);writeString(from_user_role);writeLong(created_at)
    }

}
