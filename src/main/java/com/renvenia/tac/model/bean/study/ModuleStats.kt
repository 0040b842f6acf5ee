/*
 * Holds per-module answer, question and topic counts as five ints. They pass through a Parcel in
 * one fixed order, shared by writeToParcel and createFromParcel.
 */
package com.renvenia.tac.model.bean.study

import android.os.Parcel
import android.os.Parcelable

data class ModuleStats(
    val answer_count: Int,
    val completed_topic_count: Int,
    val module_id: Int,
    val question_count: Int,
    val topic_count: Int
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(answer_count)
        dest.writeInt(completed_topic_count)
        dest.writeInt(module_id)
        dest.writeInt(question_count)
        dest.writeInt(topic_count)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ModuleStats> {
        /**
         * Reads the ints in write order. All five share one type, so swapping any two mixes up the
         * counts without an error.
         */
        override fun createFromParcel(parcel: Parcel): ModuleStats {
            return ModuleStats(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<ModuleStats?> = arrayOfNulls(size)
    }
}
