/*
 * Four profile counters passed between Android components as a Parcelable; writing and reading
 * must keep the same field order, as a Parcel stores bare ints.
 */
package com.renvenia.tac.model.bean.post

import android.os.Parcel
import android.os.Parcelable

data class Count(
        val post_count: Int,//推送的数量
        val fan_count: Int,//粉丝数量
        val follow_count: Int,//关注数量
        val post_like_count: Int//点赞的数量
):Parcelable{
        override fun describeContents(): Int {
                return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeInt(post_count)
                dest.writeInt(fan_count)
                dest.writeInt(follow_count)
                dest.writeInt(post_like_count)
        }

        class Creator : Parcelable.Creator<Count> {
                /**
                 * Arguments are read left to right, matching the order writeToParcel wrote them.
                 */
                override fun createFromParcel(parcel: Parcel): Count {
                        return Count(parcel.readInt(),parcel.readInt(),parcel.readInt(),parcel.readInt())
                }

                override fun newArray(size: Int): Array<Count?> {
                        return arrayOfNulls(size)
                }
        }

        companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Count> = Creator()
        }

}
