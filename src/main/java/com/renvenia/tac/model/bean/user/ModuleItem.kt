package com.renvenia.tac.model.bean.user

/**
 * 单个模块数据
 */
data class ModuleItem(
    val id: Int,
    val module_id: Int,
    val level_id: Int,
    val level_name: String,    // 学段
    val subject_name: String,  // 赛道
    val module_name: String,   // 模块名称
    val system_code: String,   // 系统码
    val module_icon: String    // 模块图标
)
