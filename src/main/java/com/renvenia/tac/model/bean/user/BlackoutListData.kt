/*
 * Holds one page of blacklisted users together with its pagination info.
 */
package com.renvenia.tac.model.bean.user

import com.renvenia.tac.model.bean.CommonPagination

data class BlackoutListData(
    val list: List<BlackoutData>,
    val pagination: CommonPagination
)
