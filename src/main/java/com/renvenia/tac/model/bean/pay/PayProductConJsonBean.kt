/*
 * Holds product display and count settings. Every field defaults to an empty string or zero, so
 * the bean can be built with any subset of arguments.
 */
package com.renvenia.tac.model.bean.pay

data class PayProductConJsonBean(
	val paper: String = "",
	val translate: String = "",
	val pay_title_en: String = "",
	val pay_title_zh: String = "",
	val pay_subtitle_en: String = "",
	val pay_subtitle_zh: String = "",
	val name: String = "",
	val first_send_count: Int = 0,
	val first_reply_count: Int = 0,
	val thread_count: Int = 0,
)
