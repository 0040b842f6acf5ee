/*
 * Holds one topic of a section with its type, availability flag and progress, and picks the
 * Chinese or default topic name for display.
 */
package com.renvenia.tac.model.bean.study

import android.text.TextUtils
import java.util.Locale
import unnamed.LogUtils

data class TreeTopic(
    val id: Long,
    val topic_id: Int,
    val section_id: Int,
    val topic_name: String,
    val cn_topic_name: String,
    val type: Int,
    val is_available: Int,
    val progress: TopicProgress
) {
    fun getCompatTopicName(): String{
        // An empty Chinese name falls back to topic_name even under Chinese.
        return if (LogUtils.isLanguage(Locale.CHINESE.language)
            && !TextUtils.isEmpty(cn_topic_name)){
            cn_topic_name
        } else {
            topic_name
        }
    }
}
