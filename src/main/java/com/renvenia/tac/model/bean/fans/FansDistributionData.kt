package com.renvenia.tac.model.bean.fans

//粉丝分布
data class FansDistributionData(
    val gender: FansGender,
    val region: List<FansRegion> = listOf(),
    val school: List<FansSchool> = listOf(),
    val system: FansSystem
)
