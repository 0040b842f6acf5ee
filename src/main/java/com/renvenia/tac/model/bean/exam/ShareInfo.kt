/*
 * Carries a nullable ShareBean and a type string across an Android Parcel: writeToParcel writes a
 * presence flag, the bean when present, then type, and CREATOR reads them back in that same order.
 */
package com.renvenia.tac.model.bean.exam

import android.os.Parcel
import android.os.Parcelable

/**
 * @Description: 试卷分享信息
 */
data class ShareInfo(

    var shareInfo: ShareBean? = null,
    var type : String?=null,

) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val shareInfo = this.shareInfo
        if (shareInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            shareInfo.writeToParcel(parcel, flags)
        }
        parcel.writeString(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ShareInfo> {
        /**
         * A zero flag yields a null shareInfo without reading any bean data, so the next string
         * read is type.
         */
        override fun createFromParcel(parcel: Parcel): ShareInfo {
            return ShareInfo(
                if (parcel.readInt() == 0) null else ShareBean.CREATOR.createFromParcel(parcel),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ShareInfo?> {
            return arrayOfNulls(size)
        }
    }
}
