/*
 * Mutable record of a country's English and Chinese names, code and group name.
 */
package com.renvenia.tac.model.bean.user

data class CountryCodeBean(
    var enName: String,
    var zhName: String,
    var code: String,
    var groupName: String
)
