/*
 * Holds one user's answer record for a paper; is_correct goes through
 * IsCorrectCountMapDeserializer and is read back through the is_correct() function.
 */
package com.renvenia.tac.model.bean.exam

import unnamed.JsonAdapter

data class ModulePapersAnswersItem(
    val paper_id : Int,
    val user_id : String,
    val nickname : String,
    val avatar : String? = null,
    val gender : Int = 0,
    val phone_code : String,
    val phone : String,
    val answer_id : Int = 0,
    @JsonAdapter(IsCorrectCountMapDeserializer::class)
    private val is_correct: Map<String, Int> = emptyMap()
){
    fun is_correct(): Map<String, Int> = is_correct
}
