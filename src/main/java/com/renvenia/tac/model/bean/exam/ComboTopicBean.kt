/*
 * Holds one topic with its default, Chinese and Japanese names, its unit and a mutable selection
 * flag. It chooses which name to show from the current app language and turns itself into an
 * Android Parcel and back.
 */
package com.renvenia.tac.model.bean.exam

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

import unnamed.LanguageUtils

data class ComboTopicBean(
        val topic_id: Int,
        val topic_name: String = "",
        val cn_topic_name: String = "",
        val jp_topic_name: String = "",
        val unit_name: String,
        var selected: Boolean = false
) : Parcelable {

    /**
     * When showLocalized is false the result is always topic_name. Otherwise a zh language check
     * picks cn_topic_name, and a language code of ja or jp picks jp_topic_name. Each falls back to
     * topic_name when the localized name is blank.
     */
    fun displayName(showLocalized: Boolean): String {
        if (!showLocalized) {
            return topic_name
        }
        return when {
            LanguageUtils.isLanguage("zh") -> {
                if (cn_topic_name.isBlank()) topic_name else cn_topic_name
            }
            else -> {
                val lang = LanguageUtils.getLanguage()
                if (TextUtils.equals("ja", lang) || TextUtils.equals("jp", lang)) {
                    if (jp_topic_name.isBlank()) topic_name else jp_topic_name
                } else {
                    topic_name
                }
            }
        }
    }

    /**
     * Returns true only when topic_name is non-blank and the current language has a non-blank
     * localized name that differs from it. For example, under ja with jp_topic_name equal to
     * topic_name it returns false, because a toggle would show the same text.
     */
    fun canToggleLanguage(): Boolean {
        if (topic_name.isBlank()) return false
        if (LanguageUtils.isLanguage("zh")) return cn_topic_name.isNotBlank() && cn_topic_name != topic_name
        val lang = LanguageUtils.getLanguage()
        val isJp = TextUtils.equals("ja", lang) || TextUtils.equals("jp", lang)
        return isJp && jp_topic_name.isNotBlank() && jp_topic_name != topic_name
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ComboTopicBean> {
            override fun createFromParcel(parcel: Parcel) = ComboTopicBean(
                    parcel.readInt(), parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
                    parcel.readString()!!, parcel.readInt() != 0)

            override fun newArray(size: Int) = arrayOfNulls<ComboTopicBean>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(topic_id);writeString(topic_name);writeString(cn_topic_name);writeString(jp_topic_name)
        writeString(unit_name);writeInt(if (selected) 1 else 0)
    }

}
