package com.renvenia.tac.config

/**
 * The study-centre greetings read from the asset StudentGreetings.json: one set per language.
 * In each set, default is for a student with no records, first for a first study day, y_1..y_7
 * for 1..7 days studied in a row (7 for seven or more), n_1..n_6 for 1..6 days missed (6 for six
 * or more).
 */
class StudentGreetings {

    data class GreetingsConfig(
        val zh: GreetingsData? = null,
        val en: GreetingsData? = null
    )

    data class GreetingsData(
        val default: String? = null,
        val first: List<String>? = null,
        val y_1: List<String>? = null,
        val y_2: List<String>? = null,
        val y_3: List<String>? = null,
        val y_4: List<String>? = null,
        val y_5: List<String>? = null,
        val y_6: List<String>? = null,
        val y_7: List<String>? = null,
        val n_1: List<String>? = null,
        val n_2: List<String>? = null,
        val n_3: List<String>? = null,
        val n_4: List<String>? = null,
        val n_5: List<String>? = null,
        val n_6: List<String>? = null
    )
}
