/*
 * Pairs two required, non-null GreetingsData values, held under the properties en and zh.
 */
package com.renvenia.tac.config

data class GreetingsConfig(
    val en: GreetingsData,
    val zh: GreetingsData
)
