/*
 * Knowledge point item for a combination test that can pass through a Parcel, with two display
 * helpers. displayTopicName picks a name for the current language and falls back to topic_name,
 * then id. formatFrequencyPercent shows mquestions_count as a share of a given total. The Parcel
 * order is id, the three names, then the count.
 */
package com.renvenia.tac.model.bean.exam

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import java.util.Locale
import unnamed.AppCommonUtils
import unnamed.LanguageUtils

/**
 * 组合测试的知识点项。
 * 中/日优先用对应语言字段，缺省再用 [topic_name]。
 */
data class ComboTestKnowledgePointBeanV2(
    val id: String = "",
    val topic_name: String = "",
    val cn_topic_name: String = "",
    val jp_topic_name: String = "",
    /**
     * 考频：该知识点的题目数。
     */
    val mquestions_count: Int = 0,
) : Parcelable {

    /**
     * 按当前语言取对应名称，名称为空时返回 [id]。
     */
    fun displayTopicName(): String {
        val name = when {
            // For zh, a blank cn_topic_name falls back to topic_name.
            LanguageUtils.isLanguage("zh") ->
                cn_topic_name.ifBlank { topic_name }

            else -> {
                val language = LanguageUtils.getLanguage()
                // Both "ja" and "jp" count as Japanese, and any other language uses topic_name
                // directly.
                if (TextUtils.equals("ja", language) || TextUtils.equals("jp", language))
                    jp_topic_name.ifBlank { topic_name }
                else topic_name
            }
        }
        // If every name is blank, the id is shown instead, so id "42" with empty names gives "42".
        return name.ifBlank { id }
    }

    /**
     * 考频占 [countQuestions] 的百分比，保留一位小数并去掉末尾的 0；
     * [countQuestions] 不大于 0 或考频为 0 时展示 0%。
     */
    fun formatFrequencyPercent(countQuestions: Int): String {
        // This stops a division by zero or by a negative total.
        if (countQuestions <= 0) return "0%"
        val pct =
            AppCommonUtils.roundToOneDecimal(mquestions_count * 100f / countQuestions.toFloat())
        // Locale.US keeps the decimal separator a dot, so the trims work: 25.0 becomes "25", 33.3
        // stays "33.3", and 0.0 becomes "0".
        val body = String.format(Locale.US, "%.1f", pct).trimEnd('0').trimEnd('.')
        return "${body}%"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(topic_name)
        dest.writeString(cn_topic_name)
        dest.writeString(jp_topic_name)
        dest.writeInt(mquestions_count)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ComboTestKnowledgePointBeanV2> {
            override fun createFromParcel(source: Parcel): ComboTestKnowledgePointBeanV2 {
                return ComboTestKnowledgePointBeanV2(
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readInt(),
                )
            }

            override fun newArray(size: Int): Array<ComboTestKnowledgePointBeanV2?> {
                return arrayOfNulls(size)
            }
        }
    }
}
