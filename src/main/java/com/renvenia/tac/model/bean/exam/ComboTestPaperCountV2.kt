/*
 * Holds a paper's sent and answered counts plus a map from question id, stored as a string, to
 * that question's correct-answer count, and turns them into accuracy text. The parcel layout is
 * the two counts, then the map size, then alternating key and value entries, and Creator reads
 * them back in that order.
 */
package com.renvenia.tac.model.bean.exam

import android.os.Parcel
import android.os.Parcelable
import java.util.Locale
import unnamed.NullSafeType

data class ComboTestPaperCountV2(
    val count_sent: Int = 0,
    val count_answerd: Int = 0,
    @field:NullSafeType(IsCorrectCountMapDeserializer::class)
    val is_correct: Map<String, Int> = emptyMap()
) : Parcelable {
    /**
     * The int id is turned into its decimal string to match the map's keys, and an id with no
     * entry counts as 0.
     */
    fun getCorrectCountForQuestion(questionId: Int): Int = is_correct[questionId.toString()] ?: 0

    fun formatQuestionAccuracyRate(questionId: Int): String {
        // Returning early when nothing was answered avoids dividing by zero.
        if (count_answerd <= 0) return "0.0%"
        // For example, 3 correct out of 8 answered gives 37.5, shown as "37.5%".
        val rate = getCorrectCountForQuestion(questionId) * 100.0 / count_answerd
        // Using the default locale can change the decimal separator, giving "37,5%" in locales
        // that use a comma.
        return String.format(Locale.getDefault(), "%.1f%%", rate)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(count_sent)
        parcel.writeInt(count_answerd)
        // The size is written first so the reader knows how many key and value pairs follow.
        parcel.writeInt(is_correct.size)
        is_correct.forEach { (key, value) ->
            parcel.writeString(key)
            parcel.writeInt(value)
        }
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<ComboTestPaperCountV2> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): ComboTestPaperCountV2 {
            val countSent = parcel.readInt()
            val countAnswered = parcel.readInt()
            val size = parcel.readInt()
            // LinkedHashMap keeps the entries in the order they were written.
            val mapResult = LinkedHashMap<String?, Int>(size)
            repeat(size) {
                mapResult[parcel.readString()] = parcel.readInt()
            }
            return ComboTestPaperCountV2(countSent, countAnswered, mapResult as Map<String, Int>)
        }

        override fun newArray(size: Int): Array<ComboTestPaperCountV2?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ComboTestPaperCountV2> = Creator()
    }
}
