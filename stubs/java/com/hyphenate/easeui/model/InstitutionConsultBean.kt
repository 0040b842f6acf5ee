// Stand-in for the chat UI kit (com.hyphenate.easeui): a user starting a chat with an institution,
// handed to the app's navigator (onInstitutionConsult). Own code.
package com.hyphenate.easeui.model

data class InstitutionConsultBean(
    /** The institution's user id. */
    val user_id: String? = null,
    /** The institution's name as the chat shows it. */
    val nickname: String? = null
)
