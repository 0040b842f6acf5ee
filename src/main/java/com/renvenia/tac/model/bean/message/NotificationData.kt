/*
 * Pairs one page of notification items with its pagination details.
 */
package com.renvenia.tac.model.bean.message

import com.renvenia.tac.model.bean.CommonPagination

data class NotificationData(
    val list: List<NotificationItem>,
    val pagination: CommonPagination
)
