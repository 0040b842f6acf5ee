/*
 * Groups student products into three lists and picks one list by tab index.
 */
package com.renvenia.tac.model.bean.pay

/**
 * 学生产品三列：learn / practice / master
 */
data class PayStudentProductGroup(
	val learn: List<PayProductBean> = emptyList(),
	val practice: List<PayProductBean> = emptyList(),
	val master: List<PayProductBean> = emptyList()
) {
	/**
	 * True only when all three lists are empty.
	 */
	val isEmpty: Boolean get() = learn.isEmpty() && practice.isEmpty() && master.isEmpty()

	/**
	 * Indices outside 0..2, such as 3 (TAB_COUNT) or -1, return an empty list instead of failing.
	 */
	fun tabProducts(tabIndex: Int): List<PayProductBean> = when (tabIndex) {
		TAB_LEARN -> learn
		TAB_PRACTICE -> practice
		TAB_MASTER -> master
		else -> emptyList()
	}

	companion object {
		const val TAB_LEARN = 0
		const val TAB_PRACTICE = 1
		const val TAB_MASTER = 2
		/**
		 * Equals the number of tab indices that tabProducts maps to a list.
		 */
		const val TAB_COUNT = 3
	}
}
