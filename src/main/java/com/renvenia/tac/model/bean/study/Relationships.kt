/*
 * Parcels the related question set, paper categories, topic and optional duplicate target of a
 * study item. The three required members are written back to back with no flag, while
 * duplicated_to gets a 0/1 presence flag first. createFromParcel reads in that same order and
 * reuses QuestionSet's creator for both question_set and topic.
 */
package com.renvenia.tac.model.bean.study

import android.os.Parcel
import android.os.Parcelable

data class Relationships(
    val question_set: QuestionSet,
    val paper_categories: DuplicatedTo,
    val topic: QuestionSet,
    val duplicated_to: DuplicatedTo? = null
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        question_set.writeToParcel(dest, flags)
        paper_categories.writeToParcel(dest, flags)
        topic.writeToParcel(dest, flags)
        // Only the optional member needs a flag: 0 stands for null and ends the record, while 1 is
        // followed by the DuplicatedTo body.
        if (duplicated_to == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            duplicated_to.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Relationships> {
        override fun createFromParcel(parcel: Parcel): Relationships =
            Relationships(
                QuestionSet.CREATOR.createFromParcel(parcel),
                DuplicatedTo.CREATOR.createFromParcel(parcel),
                QuestionSet.CREATOR.createFromParcel(parcel),
                when (parcel.readInt()) {
                    0 -> null
                    else -> DuplicatedTo.CREATOR.createFromParcel(parcel)
                }
            )

        override fun newArray(size: Int): Array<Relationships?> = arrayOfNulls(size)
    }
}
