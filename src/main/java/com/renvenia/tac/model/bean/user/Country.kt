/*
 * Describes a country by its name, English name, two-letter code and phone code.
 */
package com.renvenia.tac.model.bean.user

data class Country(
    val country: String,
    val english_name: String,
    val alpha2_code: String,
    val phone_code: String
)
