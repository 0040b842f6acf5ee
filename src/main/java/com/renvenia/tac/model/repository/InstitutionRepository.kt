package com.renvenia.tac.model.repository

/**
 * Institution membership calls; the institution's user id is sent as user_id.
 */
open class InstitutionRepository : BaseRepository() {

    suspend fun addInstitution(institutionId: String?): String? =
        client().post("/api/v1/institution/join", mapOf("user_id" to (institutionId ?: "")))

    suspend fun exitInstitution(institutionId: String?): String? =
        client().post("/api/v1/institution/exit", mapOf("user_id" to (institutionId ?: "")))
}
