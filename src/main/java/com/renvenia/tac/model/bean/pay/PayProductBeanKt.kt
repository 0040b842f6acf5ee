/*
 * Turns product config fields into display text: titles and subtitles choose the Chinese or
 * English field by device language, falling back to the other when blank, and duration keys become
 * string resources.
 */
@file:JvmName("PayProductBeanKt")

package com.renvenia.tac.model.bean.pay

import android.content.Context
import android.text.TextUtils
import com.renvenia.tac.R
import java.util.Locale

fun PayProductConJsonBean.displayTitle(): String {
    val language = Locale.getDefault().language
    // Only the language code is compared, so any Chinese locale matches and every other language
    // prefers English.
    return if (TextUtils.equals("zh", language)) {
        pay_title_zh.takeIf { it.isNotBlank() } ?: pay_title_en
    } else {
        pay_title_en.takeIf { it.isNotBlank() } ?: pay_title_zh
    }
}

fun PayProductConJsonBean.displaySubtitle(): String {
    val language = Locale.getDefault().language
    return if (TextUtils.equals("zh", language)) {
        pay_subtitle_zh.takeIf { it.isNotBlank() } ?: pay_subtitle_en
    } else {
        pay_subtitle_en.takeIf { it.isNotBlank() } ?: pay_subtitle_zh
    }
}

fun PayProductConJsonBean.displayPlanName(): String {
    return this.name
}

fun PayProductConJsonBean.displayPlanDuration(context: Context): String {
    // Translate wins unless blank; e.g. translate "" with paper "year" yields the year string.
    return displayPlanDuration(context, translate.ifBlank { paper })
}

fun PayProductConJsonBean.displayTranslateDuration(context: Context): String {
    return displayPlanDuration(context, translate)
}

private fun displayPlanDuration(
    context: Context,
    durationKey: String,
): String {
    // Any other key, blank included, is shown as is.
    return when (durationKey) {
        "month" -> context.getString(R.string.pay_duration_month)
        "year" -> context.getString(R.string.pay_duration_year)
        "lifetime" -> context.getString(R.string.pay_duration_lifetime)
        else -> durationKey
    }
}
