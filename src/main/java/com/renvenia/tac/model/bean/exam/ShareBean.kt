package com.renvenia.tac.model.bean.exam

import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable

/**
 * 分享数据类
 * @param topicId: 分享主题ID
 * @param title: 分享标题
 * @param desc: 分享描述
 * @param cover_img: 封面图片
 * @param url: 分享URL
 * @param link: 分享链接
 * @param bitmap: 分享图片的Bitmap
 * @param local_url: 本地图片URL
 */
data class ShareBean(
    var topicId: String? = null,
    var title: String? = null,
    var desc: String? = null,
    var cover_img: String? = null,
    var url: String? = null,
    var link: String? = null,
    var bitmap: Bitmap? = null,
    var local_url: String? = null
) : Parcelable {

    /**
     * 实现Parcelable接口的序列化方法
     * @param parcel 目标Parcel
     * @param flags 标志位
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(topicId)
        parcel.writeString(title)
        parcel.writeString(desc)
        parcel.writeString(cover_img)
        parcel.writeString(url)
        parcel.writeString(link)
        // A null bitmap is written as a null marker and read back as null.
        parcel.writeParcelable(bitmap, flags)
        parcel.writeString(local_url)
    }

    /**
     * 实现Parcelable接口的描述方法
     * @return 状态描述值
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives ShareBean the static CREATOR field that Parcelable
     * requires.
     */
    companion object CREATOR : Parcelable.Creator<ShareBean> {
        override fun createFromParcel(parcel: Parcel): ShareBean {
            // Fields are read in the same order writeToParcel writes them, with the bitmap
            // seventh.
            return ShareBean(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readParcelable(ShareBean::class.java.classLoader),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ShareBean?> {
            return arrayOfNulls(size)
        }
    }
}
