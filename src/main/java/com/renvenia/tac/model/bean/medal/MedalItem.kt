/*
 * Models one medal entry and flattens it into an Android Parcel. writeToParcel writes a presence
 * flag for claim_time, then every other field in declaration order, and Creator reads them back in
 * exactly that order; the companion's CREATOR exposes that Creator to the platform.
 */
package com.renvenia.tac.model.bean.medal

import android.os.Parcel
import android.os.Parcelable

data class MedalItem(
    //领取勋章的时间
    val claim_time: Long?,
    val description: String,
    val get_time: Long,
    val image: String?,
    val medal_id: Int,
    val name: String,
    val notes: String,
    val role: String,
    var status: Int,
    val user_id: String
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A leading flag marks whether claim_time is present
        if (claim_time == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(claim_time)
        }
        dest.writeString(this.description)
        dest.writeLong(this.get_time)
        dest.writeString(this.image)
        dest.writeInt(this.medal_id)
        dest.writeString(this.name)
        dest.writeString(this.notes)
        dest.writeString(this.role)
        dest.writeInt(this.status)
        dest.writeString(this.user_id)
    }

    class Creator : Parcelable.Creator<MedalItem> {
        override fun createFromParcel(parcel: Parcel): MedalItem {

            // Flag 0 means no long was written, so claim_time stays null; otherwise the next long
            // is read.
            val claimTime: Long? = if (parcel.readInt() == 0) null else parcel.readLong()

            // Reads must match the write order; each !! throws if the parcel holds a null string
            // there.
            return MedalItem(
                claimTime,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<MedalItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * Makes CREATOR a static field, where the Parcelable lookup expects it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<MedalItem> = Creator()
    }
}
