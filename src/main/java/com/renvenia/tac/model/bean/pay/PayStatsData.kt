/*
 * Parcelable stats record. Only the two first_* counts are var, so only they can change after
 * construction.
 */
package com.renvenia.tac.model.bean.pay

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PayStatsData(
	val date_translate: String,
	var first_reply_count: Int,
	val date_cpaper: String,
	val thread_count: Int,
	val current_time: String,
	var first_send_count: Int,
) : Parcelable
