/*
 * Pairs a product id with an optional, reassignable cost model.
 */
package com.renvenia.tac.model.bean.exam

data class JingSaiPastProductModel(
    val id : Int,
    var cost : JingSaiPastProductCostModel? = null
)
