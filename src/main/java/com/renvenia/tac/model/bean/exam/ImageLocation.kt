package com.renvenia.tac.model.bean.exam

/**
 * 图片位置枚举
 */
enum class ImageLocation {
    /**
     * Names are stored in parcels, so renaming a constant breaks reading existing ones.
     */
    QUESTION,    // 题目内容中
    OPTIONS,     // 选项中
    ANALYSIS     // 解析中
}
