/*
 * Holds one page of FansBean items in a MutableList, so callers can add or remove entries.
 */
package com.renvenia.tac.model.bean.fans

import com.renvenia.tac.model.bean.CommonPagination

data class FansData(
    val list: MutableList<FansBean>,
    val pagination: CommonPagination
)
