/*
 * Holds one product price entry as strings, each defaulting to empty.
 */
package com.renvenia.tac.model.bean.pay

data class PayProductCostBean(
	val cu: String = "",
	val type: String = "",
	val unit: String = "",
	val price: String = "",
	val app_id: String = "",
	val google_id: String = "",
)
