/*
 * Holds a study system's id, code, name and description; none can change.
 */
package com.renvenia.tac.model.bean.user

data class StudySystem (
        val id: Int,
        val code: String,
        val name: String,
        val description: String
)
