/*
 * Holds one question-bank module with its counts, tags and optional stats, and passes it between
 * Android components through a Parcel. The name and edition getters pick the Chinese or default
 * field by the current language. Two comma-separated tag strings merge into one list.
 * writeToParcel and Creator.createFromParcel must handle the fields in the same order, and a 0/1
 * flag comes before the nullable stats.
 */
package com.renvenia.tac.model.bean.study

import android.os.Parcel
import android.os.Parcelable
import unnamed.LanguageUtils

/**
 * 题库的分组类
 */
data class SubjectBean(
    var tags: String? = "",
    var tags3: String? = "",
    var isSelected: Boolean = false,
    val module_id: Int,
    val subject_name: String,
    val module_name: String,
    val cn_module_name: String? = null,
    val topics_count: Int,
    val questions_count: Int,
    val question_start_count: Int = 0,
    var mistake_count: Int = 0,
    val module_icon: String? = null,
    val edition: String? = null,
    val cn_edition: String? = null,
    var moduleStats: ModuleStats? = null
) : Parcelable {
    /**
     * When the language is "zh" this returns cn_module_name, which can be null even when
     * module_name is set.
     */
    val compatModuleName: String? get() = if (LanguageUtils.isCurrentLanguage("zh")) cn_module_name else module_name

    val compatEdition: String? get() = if (LanguageUtils.isCurrentLanguage("zh")) cn_edition else edition

    /**
     * Entries from tags come before those from tags3, and duplicates are kept; for example, "a, b"
     * and ",c" give [a, b, c].
     */
    val splitTagsList: List<String> get() = mutableListOf<String>().also { list ->
        splitTagString(tags).forEach { list.add(it) }
        splitTagString(tags3).forEach { list.add(it) }
    }.toList()

    private fun splitTagString(value: String?): List<String> {
        if (value.isNullOrBlank()) {
            return emptyList()
        }
        // Each piece is trimmed and empty pieces are dropped, so "a,,b " gives [a, b].
        return value.split(',').map { it.trim() }.filter { it.isNotEmpty() }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(tags)
        dest.writeString(tags3)
        // The Boolean is written as 1 or 0 and read back as nonzero.
        dest.writeInt(if (isSelected) 1 else 0)
        dest.writeInt(module_id)
        dest.writeString(subject_name)
        dest.writeString(module_name)
        dest.writeString(cn_module_name)
        dest.writeInt(topics_count)
        dest.writeInt(questions_count)
        dest.writeInt(question_start_count)
        dest.writeInt(mistake_count)
        dest.writeString(module_icon)
        dest.writeString(edition)
        dest.writeString(cn_edition)
        // This presence flag tells the reader whether ModuleStats data follows.
        if (moduleStats == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            moduleStats!!.writeToParcel(dest, flags)
        }
    }

    class Creator : Parcelable.Creator<SubjectBean> {
        /**
         * The reads follow the constructor's parameter order, which matches the write order above.
         */
        override fun createFromParcel(parcel: Parcel): SubjectBean = SubjectBean(
            parcel.readString(),
            parcel.readString(),
            parcel.readInt() != 0,
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) {
                null
            } else {
                ModuleStats.CREATOR.createFromParcel(parcel)
            }
        )

        override fun newArray(size: Int): Array<SubjectBean?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR : Parcelable.Creator<SubjectBean> = Creator()
    }
}
