package com.renvenia.tac.model.repository

import com.renvenia.tac.model.bean.user.AppVersionData

/**
 * User calls that read the envelope through ApiClient.
 */
open class UserRepository : BaseRepository() {

    /** The latest app versions, by platform ("Android", "IOS"). */
    suspend fun versionCheck(): AppVersionData = client().get("/api/v1/common/lastversion")
}
