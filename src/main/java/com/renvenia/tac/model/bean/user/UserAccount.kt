/*
 * Bundles an access token, its expiry and the user profile; payStatus starts null and may be
 * assigned later.
 */
package com.renvenia.tac.model.bean.user

import com.renvenia.tac.model.bean.pay.PayStatsData

const val USER_ACCOUNT_STR = "user_account"

data class UserAccount(
    val access_token: String,
    val expires_in: Int,
    val is_new_user: Boolean,
    val user: UserBean,
    val openid: String,
    var payStatus: PayStatsData? = null
)
