/*
 * Holds one combo test list entry and carries it across Android Parcel boundaries. writeToParcel
 * writes all fourteen fields in declaration order, and Creator.createFromParcel reads them back in
 * that same order with matching read calls, so both lists must change together.
 */
package com.renvenia.tac.model.bean.exam

import android.os.Parcel
import android.os.Parcelable

data class ComboTestListItem(
    val id: Int,
    val name: String,
    val level: String,
    val topics: String,
    val level_id: Int,
    val level_name: String,
    val subject_name: String,
    val question_count: Int,
    val from_user_id: String,
    val from_user_role: String? = null,
    val answer_id: Int,
    val created_at: Long,
    val count_answerd: Int = 0,
    val count_sent: Int = 0
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(level)
        parcel.writeString(topics)
        parcel.writeInt(level_id)
        parcel.writeString(level_name)
        parcel.writeString(subject_name)
        parcel.writeInt(question_count)
        parcel.writeString(from_user_id)
        // from_user_role is the only nullable field, so it is the only string read back without a
        // non-null assertion.
        parcel.writeString(from_user_role)
        parcel.writeInt(answer_id)
        // created_at is written as a long, so the reader must use readLong here or every later
        // field is read from the wrong position.
        parcel.writeLong(created_at)
        parcel.writeInt(count_answerd)
        parcel.writeInt(count_sent)
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<ComboTestListItem> {
        /**
         * Each non-null string field is asserted with !!, so a parcel holding null for any of them
         * throws NullPointerException during reading.
         */
        override fun createFromParcel(parcel: Parcel): ComboTestListItem =
            ComboTestListItem(
                id = parcel.readInt(),
                name = parcel.readString()!!,
                level = parcel.readString()!!,
                topics = parcel.readString()!!,
                level_id = parcel.readInt(),
                level_name = parcel.readString()!!,
                subject_name = parcel.readString()!!,
                question_count = parcel.readInt(),
                from_user_id = parcel.readString()!!,
                from_user_role = parcel.readString(),
                answer_id = parcel.readInt(),
                created_at = parcel.readLong(),
                count_answerd = parcel.readInt(),
                count_sent = parcel.readInt()
            )

        override fun newArray(size: Int): Array<ComboTestListItem?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ComboTestListItem> = Creator()
    }
}
