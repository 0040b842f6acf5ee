/*
 * Describes a module by two Int ids, level, subject and module names, a system_code and a
 * module_icon, and can be written to and rebuilt from an Android Parcel.
 */
package com.renvenia.tac.model.bean.study

import android.os.Parcel
import android.os.Parcelable

data class InstitutionModule(
    var module_id: Int,
    var level_id: Int,
    var level_name: String,
    val subject_name: String,
    val module_name: String,
    val system_code: String,

    val module_icon: String,
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<InstitutionModule> {
        override fun createFromParcel(parcel: Parcel): InstitutionModule {
            // Reads two ints then five strings, matching the order writeToParcel writes them; a
            // null string slot makes !! throw.
            return InstitutionModule(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<InstitutionModule?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Any reordering here must be mirrored in createFromParcel, or values land in the wrong
     * fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(module_id)
        parcel.writeInt(level_id)
        parcel.writeString(level_name)
        parcel.writeString(subject_name)
        parcel.writeString(module_name)
        parcel.writeString(system_code)
        parcel.writeString(module_icon)
    }

    /**
     * Zero means no file descriptors are among the written contents.
     */
    override fun describeContents(): Int {
        return 0
    }
}
