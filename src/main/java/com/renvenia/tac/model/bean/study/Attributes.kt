/*
 * Parcels a difficulty string and a list of parts by hand. writeToParcel writes the string, then
 * the part count, then each part. CREATOR reads them back in that same order, relying on each Part
 * to read exactly what it wrote.
 */
package com.renvenia.tac.model.bean.study

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

data class Attributes(
    val difficulty: String,
    val parts: List<Part>,
) : Parcelable {

	override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
		writeString(difficulty)
		// size first, then each part without a null marker
		writeInt(parts.size)
		parts.forEach { it.writeToParcel(dest, flags) }
	}

	override fun describeContents() = 0

	companion object CREATOR : Parcelable.Creator<Attributes> {

		override fun createFromParcel(parcel: Parcel): Attributes {
			// The !! throws if a null string was read, which writeToParcel never writes.
			val difficulty = parcel.readString()!!
			val size = parcel.readInt()
			val parts = ArrayList<Part>(size)
			for (i in 0 until size) {
				parts.add(parcelableCreator<Part>().createFromParcel(parcel))
			}
			return Attributes(difficulty, parts)
		}

		override fun newArray(size: Int): Array<Attributes?> = arrayOfNulls(size)
	}
}
