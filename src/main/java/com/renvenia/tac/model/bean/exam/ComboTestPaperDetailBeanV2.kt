/*
 * Groups a paper's info, its optional counts, its question list and its answer map into one
 * Parcelable. writeToParcel hands each nested object to that object's own writeToParcel, and
 * Creator rebuilds them through their CREATOR fields, so each nested type must read back exactly
 * what it wrote. Parts that are optional or vary in length get a prefix: a 0 or 1 flag for
 * paper_count, and an element count before the questions and before the answers.
 */
package com.renvenia.tac.model.bean.exam

import android.os.Parcel
import android.os.Parcelable

data class ComboTestPaperDetailBeanV2(
    val paper: ComboTestPaperInfoV2,
    val paper_count: ComboTestPaperCountV2? = null,
    val questions: List<ComboTestQuestionBeanV2> = emptyList(),
    val answers: Map<String, String> = emptyMap(),
    val count_questions: Int = 0
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        paper.writeToParcel(parcel, flags)
        // A 0 flag marks a missing paper_count, so the reader skips the nested read entirely.
        if (paper_count == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            paper_count.writeToParcel(parcel, flags)
        }
        // The question count comes first so the reader knows how many nested question records
        // follow.
        parcel.writeInt(questions.size)
        for (question in questions) {
            question.writeToParcel(parcel, flags)
        }
        parcel.writeInt(answers.size)
        answers.forEach { (key, value) ->
            parcel.writeString(key)
            parcel.writeString(value)
        }
        // count_questions is a separate stored value, not derived from questions.size, and it is
        // written last.
        parcel.writeInt(count_questions)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<ComboTestPaperDetailBeanV2> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): ComboTestPaperDetailBeanV2 {
            // Named arguments are evaluated in the order they are written here, and that order
            // matches the write order, so reordering them would read fields from the wrong
            // positions.
            return ComboTestPaperDetailBeanV2(
                paper = ComboTestPaperInfoV2.CREATOR.createFromParcel(parcel),
                paper_count = if (parcel.readInt() == 0) null else ComboTestPaperCountV2.CREATOR.createFromParcel(parcel),
                questions = run {
                    val size = parcel.readInt()
                    val list = ArrayList<ComboTestQuestionBeanV2>(size)
                    repeat(size) {
                        list.add(ComboTestQuestionBeanV2.CREATOR.createFromParcel(parcel))
                    }
                    list
                },
                answers = run {
                    val size = parcel.readInt()
                    // LinkedHashMap keeps the answers in the order they were written.
                    val map = LinkedHashMap<String?, String?>(size)
                    repeat(size) {
                        map[parcel.readString()] = parcel.readString()
                    }
                    // Each answer is stored as a key string followed by a value string, matching
                    // the pairs written by writeToParcel.
                    map as Map<String, String>
                },
                count_questions = parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<ComboTestPaperDetailBeanV2?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ComboTestPaperDetailBeanV2> = Creator()
    }
}
