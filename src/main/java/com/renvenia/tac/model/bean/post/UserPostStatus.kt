/*
 * Stores whether a post is starred and liked by the user, and parcels both flags for Android.
 */
package com.renvenia.tac.model.bean.post

import android.os.Parcel
import android.os.Parcelable

data class UserPostStatus(
    var star: Boolean,
    var like: Boolean
):Parcelable{
    /**
     * Parcel is written through writeInt here rather than a boolean call, so true is stored as 1
     * and false as 0; reading treats any nonzero int as true, in star-then-like order.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt() != 0,
            parcel.readInt() != 0
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (star) 1 else 0)
        dest.writeInt(if (like) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<UserPostStatus> {
        override fun createFromParcel(parcel: Parcel): UserPostStatus {
            return UserPostStatus(parcel)
        }

        override fun newArray(size: Int): Array<UserPostStatus?> {
            return arrayOfNulls(size)
        }
    }
}
