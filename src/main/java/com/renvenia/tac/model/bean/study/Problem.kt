/*
 * A typed problem element with optional attributes and nullable content, made Parcelable via
 * @Parcelize.
 */
package com.renvenia.tac.model.bean.study

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Problem(
    val type: String,
    val attrs: ProblemAttrs? = null,
    var content: List<ProblemContent>? = listOf()
) : Parcelable
