/*
 * Records where a downloaded image sits within a question and implements Parcelable by hand.
 * writeToParcel and createFromParcel must keep the same field order and types, because a Parcel is
 * read back in sequence with no field names.
 */
package com.renvenia.tac.model.bean.exam

import android.os.Parcel
import android.os.Parcelable

/**
 * 图片索引信息
 */
data class ImageIndexInfo(
    val imageName: String,          // 图片名称
    val originalUrl: String?,       // 原始URL
    val localPath: String,          // 本地路径
    val questionId: String?,        // 所属题目ID
    val questionIndex: Int,         // 题目序号
    val imageIndex: Int,            // 该题目中的图片序号
    val location: ImageLocation,    // 图片位置
    val context: String,            // 上下文描述
    val downloadTime: Long          // 下载时间
) : Parcelable {
    
    /**
     * Rebuilds instances from a Parcel. Naming the companion CREATOR exposes it as the static
     * field that Parcelable requires.
     */
    companion object CREATOR : Parcelable.Creator<ImageIndexInfo> {
        /**
         * The !! reads throw if a non-null field was written as null. An unrecognised location
         * name makes valueOf throw.
         */
        override fun createFromParcel(parcel: Parcel): ImageIndexInfo {
            return ImageIndexInfo(
                imageName = parcel.readString()!!,
                originalUrl = parcel.readString(),
                localPath = parcel.readString()!!,
                questionId = parcel.readString(),
                questionIndex = parcel.readInt(),
                imageIndex = parcel.readInt(),
                location = ImageLocation.valueOf(parcel.readString()!!),
                context = parcel.readString()!!,
                downloadTime = parcel.readLong()
            )
        }
        
        override fun newArray(size: Int): Array<ImageIndexInfo?> {
            return arrayOfNulls(size)
        }
    }
    
    override fun describeContents(): Int = 0
    
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(imageName)
        parcel.writeString(originalUrl)
        parcel.writeString(localPath)
        parcel.writeString(questionId)
        parcel.writeInt(questionIndex)
        parcel.writeInt(imageIndex)
        // The enum is stored by name, so renaming an ImageLocation constant breaks reading parcels
        // written before the rename.
        parcel.writeString(location.name)
        parcel.writeString(context)
        parcel.writeLong(downloadTime)
    }
}
