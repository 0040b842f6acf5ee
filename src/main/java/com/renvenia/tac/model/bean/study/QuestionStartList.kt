/*
 * Parcels one page of saved questions together with its pagination info. Both properties are
 * nullable, so each is preceded by an int flag, 0 for null and 1 for present. The reader checks
 * that flag before reading the body.
 */
package com.renvenia.tac.model.bean.study

import android.os.Parcel
import android.os.Parcelable

import com.renvenia.tac.model.bean.CommonPagination

import java.util.ArrayList

/**
 * 获取当前答题进度保存了的题目列表 bean
 */
data class QuestionStartList(val list: List<QuestionStart>?, val pagination: CommonPagination?) :
    Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (list == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            // The element count comes before the records so the reader knows how many to pull. For
            // example, a list of three is written as 1, 3, and then three QuestionStart records.
            dest.writeInt(list.size)
            list.forEach { it.writeToParcel(dest, flags) }
        }
        if (pagination == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            pagination.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<QuestionStartList> {
        override fun createFromParcel(parcel: Parcel): QuestionStartList =
            QuestionStartList(
                when (parcel.readInt()) {
                    0 -> null
                    else -> {
                        // Any nonzero flag means present. The stored size both presizes the
                        // ArrayList and sets how many records repeat reads.
                        val size = parcel.readInt()
                        ArrayList<QuestionStart>(size).apply {
                            repeat(size) {
                                add(QuestionStart.CREATOR.createFromParcel(parcel))
                            }
                        }
                    }
                },
                when (parcel.readInt()) {
                    0 -> null
                    else -> CommonPagination.CREATOR.createFromParcel(parcel)
                }
            )

        override fun newArray(size: Int): Array<QuestionStartList?> = arrayOfNulls(size)
    }
}
