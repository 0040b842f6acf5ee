/*
 * Holds one region entry: two nullable name strings and a count defaulting to zero.
 */
package com.renvenia.tac.model.bean.fans

data class FansRegion(
        val cn_name: String?,
        val count: Int = 0,
        val en_name: String?
)
