/*
 * Parcels a list of DAT entries as a count followed by each entry, and reads them back in order
 * through DAT.CREATOR.
 */
package com.renvenia.tac.model.bean.study

import android.os.Parcel
import android.os.Parcelable

data class DuplicatedTo(
	val data: List<DAT>,
): Parcelable {

	override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
		// size first, then each item without a null marker
		writeInt(data.size)
		data.forEach { it.writeToParcel(dest, flags) }
	}

	override fun describeContents() = 0


	companion object CREATOR : Parcelable.Creator<DuplicatedTo> {

		override fun createFromParcel(parcel: Parcel): DuplicatedTo {
			val size = parcel.readInt()
			val data = ArrayList<DAT>(size)
			// Reads exactly size entries, so an empty list loops zero times, while a wrong count
			// would shift every later read.
			for (i in 0 until size) {
				data.add(DAT.CREATOR.createFromParcel(parcel))
			}
			return DuplicatedTo(data)
		}

		override fun newArray(size: Int): Array<DuplicatedTo?> = arrayOfNulls(size)
	}
}
