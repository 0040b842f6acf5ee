/*
 * Gson maps the lowercase wire strings to constants through SerializedName, while parcels carry
 * the constant name, so the two forms differ. The companion object named CREATOR becomes the
 * static CREATOR field that Parcelable needs, and valueOf throws for a name it does not know.
 */
package com.renvenia.tac.model.bean.study

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Resource type of a related record (the "type" of a relationship's data).
 */
enum class DataType : Parcelable {
    @SerializedName("question_sets")
    QUESTION_SETS,

    @SerializedName("topics")
    TOPICS,

    @SerializedName("paper_categories")
    PAPER_CATEGORIES;

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<DataType> {
        override fun createFromParcel(parcel: Parcel): DataType = valueOf(parcel.readString()!!)

        override fun newArray(size: Int): Array<DataType?> = arrayOfNulls(size)
    }
}
