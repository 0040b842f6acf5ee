/*
 * Parcels an id followed by a DataType, handing the type's bytes to DataType's own writeToParcel
 * and CREATOR. The two sides must stay in the same order.
 */
package com.renvenia.tac.model.bean.study

import android.os.Parcel
import android.os.Parcelable

data class DAT(
	val id: String,
	val type: DataType,
) : Parcelable {

	override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
		writeString(id)
		type.writeToParcel(dest, flags)
	}

	override fun describeContents() = 0


	companion object CREATOR : Parcelable.Creator<DAT> {

		override fun createFromParcel(parcel: Parcel): DAT = DAT(
			parcel.readString()!!,
			DataType.CREATOR.createFromParcel(parcel),
		)

		override fun newArray(size: Int): Array<DAT?> = arrayOfNulls(size)
	}
}
