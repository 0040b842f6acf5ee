/*
 * Carries loosely typed mark attributes that can be passed through an Android Parcel. The three
 * Any? fields go through Parcel.writeValue, so they must hold types that Parcel supports, or
 * writing fails at runtime.
 */
package com.renvenia.tac.model.bean.study

import android.os.Parcel
import android.os.Parcelable

data class MarkAttrs(
    val definition: Any? = null,
    val label: Any? = null,
    val level: Any? = null,
    val type: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order (definition, label, level, then type) must match the read order in
     * createFromParcel exactly.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeValue(definition)
        dest.writeValue(label)
        dest.writeValue(level)
        dest.writeString(type)
    }

    companion object CREATOR : Parcelable.Creator<MarkAttrs> {
        override fun createFromParcel(parcel: Parcel): MarkAttrs {
            // readValue gets this class's loader so that it can rebuild values whose classes need
            // one, such as nested Parcelables.
            return MarkAttrs(
                definition = parcel.readValue(MarkAttrs::class.java.classLoader),
                label = parcel.readValue(MarkAttrs::class.java.classLoader),
                level = parcel.readValue(MarkAttrs::class.java.classLoader),
                type = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<MarkAttrs?> {
            return arrayOfNulls(size)
        }
    }
}
