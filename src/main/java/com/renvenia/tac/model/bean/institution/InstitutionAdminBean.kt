/*
 * Holds an id, phone and nickname; all non-null without defaults, so each must be supplied.
 */
package com.renvenia.tac.model.bean.institution

data class InstitutionAdminBean(
		val id: Int,
		val phone: String,
		val nickname: String
)
