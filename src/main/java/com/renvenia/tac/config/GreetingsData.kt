/*
 * Groups one default string with fourteen string lists: first, n_1 through n_6, and y_1 through
 * y_7.
 */
package com.renvenia.tac.config

/**
 * Every property is required and non-null, but any list may be empty.
 */
data class GreetingsData(
    val default: String,
    val first: List<String>,
    val n_1: List<String>,
    val n_2: List<String>,
    val n_3: List<String>,
    val n_4: List<String>,
    val n_5: List<String>,
    val n_6: List<String>,
    val y_1: List<String>,
    val y_2: List<String>,
    val y_3: List<String>,
    val y_4: List<String>,
    val y_5: List<String>,
    val y_6: List<String>,
    val y_7: List<String>
)
