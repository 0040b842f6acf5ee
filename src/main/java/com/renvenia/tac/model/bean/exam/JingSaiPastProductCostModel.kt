/*
 * Holds a product's price and unit strings, each defaulting to empty.
 */
package com.renvenia.tac.model.bean.exam

import unnamed.SerializedName

data class JingSaiPastProductCostModel(
    val price: String = "",
    val app_idval: String = "",
    val google_idval: String = "",
    val typeval: String = "",
    @SerializedName(value = "unit") val unit: String = "",
    val unitval: String = "",
    val cu: String = "",
) {
    /**
     * Returns the first non-blank of unit, unitval and cu, or cu as it is.
     */
    fun displayUnit(): String = unit.ifBlank { unitval }.ifBlank { cu }
}
