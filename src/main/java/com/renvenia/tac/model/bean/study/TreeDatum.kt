/*
 * Holds one section of a module with its topics, and picks display names for the module and the
 * section according to the current language.
 */
package com.renvenia.tac.model.bean.study

import android.text.TextUtils
import java.util.Locale
import unnamed.LogUtils

data class TreeDatum(
    val id: Int,
    val section_id: Int,
    val module_id: Int,
    val module_name: String,
    val cn_module_name: String,
    val section_name: String,
    val cn_section_name: String,
    val topics: List<TreeTopic>
) {
    fun getCompatModuleName(): String{
        // Uses the Chinese name only when the language check passes and that name is non-empty;
        // otherwise it returns the default name.
        return if (LogUtils.isLanguage(Locale.CHINESE.language)
            && !TextUtils.isEmpty(cn_module_name)){
            cn_module_name
        } else {
            module_name
        }
    }

    fun getCompatSectionName(): String{
        return if (LogUtils.isLanguage(Locale.CHINESE.language)
            && !TextUtils.isEmpty(cn_section_name)){
            cn_section_name
        } else {
            section_name
        }
    }
}
