package com.renvenia.tac.model.bean.settings

import com.renvenia.tac.model.bean.CommonPagination

/**
 *   查询加入的企业列表实体
 */
data class MyInstitutionListData(
    val list: List<MyInstitutionData>,
    val pagination: CommonPagination
)
