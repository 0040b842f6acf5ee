/*
 * Pairs the user's per-day answer stats with an average series.
 */
package com.renvenia.tac.model.bean.study

data class DailyAnswerStatsData(
    val mine: List<DailyAnswerStat>,
    val average: List<DailyAnswerStat>
)
