/*
 * Moves a post author through a Parcel, writing the fields in declaration order and reading them
 * back in the same order in CREATOR. The optional School in ext is written after a presence flag,
 * so a null school and a present one can be told apart on read.
 */
package com.renvenia.tac.model.bean.post

import android.os.Parcel
import android.os.Parcelable

/**
 * The author of a post (PostBean.user). relationship_status is the viewer's follow state and is
 * updated in place after a follow or unfollow.
 */
data class PostUser(
    val id: Int,
    val user_id: String?,
    val nickname: String?,
    val avatar: String?,
    val role: String?,
    val gender: Int,
    val signature: String?,
    val verify_type: String?,
    var relationship_status: String?,
    val ent_name: String?,
    val ext: School? = null
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(user_id)
        dest.writeString(nickname)
        dest.writeString(avatar)
        dest.writeString(role)
        dest.writeInt(gender)
        dest.writeString(signature)
        dest.writeString(verify_type)
        dest.writeString(relationship_status)
        dest.writeString(ent_name)
        // Flag 0 means no school follows. Flag 1 means School.writeToParcel appended its four
        // strings, which createFromParcel reads back through School.CREATOR.
        if (ext == null) dest.writeInt(0) else {
            dest.writeInt(1)
            ext.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PostUser> {
            // Arguments are read by position, so any field added, removed or reordered in
            // writeToParcel must change here in step, or later values shift into the wrong fields.
            override fun createFromParcel(parcel: Parcel): PostUser = PostUser(
                parcel.readInt(), parcel.readString(), parcel.readString(), parcel.readString(),
                parcel.readString(), parcel.readInt(), parcel.readString(), parcel.readString(),
                parcel.readString(), parcel.readString(),
                if (parcel.readInt() == 0) null else School.CREATOR.createFromParcel(parcel)
            )

            override fun newArray(size: Int): Array<PostUser?> = arrayOfNulls(size)
        }
    }
}
