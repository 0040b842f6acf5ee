/*
 * Two mutable lists of InstitutionCount records, named mine and average.
 */
package com.renvenia.tac.model.bean.study

data class InstitutionCountList(
    val mine: MutableList<InstitutionCount>,
    val average: MutableList<InstitutionCount>
)
