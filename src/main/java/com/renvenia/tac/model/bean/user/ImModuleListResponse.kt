package com.renvenia.tac.model.bean.user

import com.renvenia.tac.model.bean.CommonPagination

/**
 * 模块列表数据（list + pagination）
 */
data class ImModuleListResponse(
    val list: List<ModuleItem>,
    val pagination: CommonPagination
)
