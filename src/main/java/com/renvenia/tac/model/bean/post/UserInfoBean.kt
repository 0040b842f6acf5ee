/*
 * Carries a user's profile, flags and counters, plus optional nested System, School and Count
 * objects, and flattens them into an Android Parcel and rebuilds them from it. writeToParcel
 * writes the fields in declaration order, and each nullable nested object gets a presence int
 * before it. The Parcel constructor, which CREATOR calls, reads the same sequence back.
 */
package com.renvenia.tac.model.bean.post

import android.os.Parcel
import android.os.Parcelable

data class UserInfoBean(
    var is_my_children: Int,
    var is_member: Int,
    var consult_count: Int,
    var csat: Int,
    var relationship_status: String?,
    var institution_join: Int,
    val role: String?,
    val verify_type: String? = null,
    val user_id: String,
    var avatar: String?,
    var nickname: String?,
    var signature: String?,
    val gender: Int,
    var background_image: String? = "",
    val entry_year: Int,
    val system: System?,
    val school: School?,
    val count: Count?
):Parcelable {
    /**
     * Each read consumes the next value in the order writeToParcel wrote it, so both methods must
     * change together when a field is added, removed or moved.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt()!!,
            parcel.readString(),
            parcel.readInt(),
            if (parcel.readInt() == 0) null else System.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else School.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else Count.CREATOR.createFromParcel(parcel)
    ) {
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(is_my_children)
        dest.writeInt(is_member)
        dest.writeInt(consult_count)
        dest.writeInt(csat)
        dest.writeString(relationship_status)
        dest.writeInt(institution_join)
        dest.writeString(role)
        dest.writeString(verify_type)
        dest.writeString(user_id)
        dest.writeString(avatar)
        dest.writeString(nickname)
        dest.writeString(signature)
        dest.writeInt(gender)
        dest.writeString(background_image)
        dest.writeInt(entry_year)
        // Writing the flag before the nested fields is what lets the reader tell a missing object
        // apart from an empty one. The nested writeToParcel receives the same flags.
        if (system == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            system.writeToParcel(dest, flags)
        }
        if (school == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            school.writeToParcel(dest, flags)
        }
        if (count == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            count.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<UserInfoBean> {
        override fun createFromParcel(parcel: Parcel): UserInfoBean {
            return UserInfoBean(parcel)
        }

        override fun newArray(size: Int): Array<UserInfoBean?> {
            return arrayOfNulls(size)
        }
    }
}
