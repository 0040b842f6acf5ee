/*
 * Holds one integer count per category field; each defaults to zero when omitted, so callers may
 * pass only some.
 */
package com.renvenia.tac.model.bean.fans

data class FansSystem(
        val ALEVEL: Int = 0,
        val AP: Int = 0,
        val IB: Int = 0,
        val IGCSE: Int = 0,
        val institution: Int = 0,
        val parent: Int = 0,
        val AS: Int = 0,
        val SQA: Int = 0,
        val OLevel: Int = 0
)
