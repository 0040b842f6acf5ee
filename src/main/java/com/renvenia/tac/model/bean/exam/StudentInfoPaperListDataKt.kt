/*
 * Extension helpers for StudentInfoPaperItem lists and items: a nonzero paper_id marks an item as
 * distributed, the selection helpers set selected to true on such items in place, and
 * toSystemStudentItem copies the shared fields into a SystemStudentItem.
 */
@file:JvmName("StudentInfoPaperListDataKt")

package com.renvenia.tac.model.bean.exam

/**
 * 为列表数据应用选择状态
 */
fun List<StudentInfoPaperItem>.applyDistributedSelection(
) {
    this.forEach { item ->
        item.applyDistributedSelection()
    }
}

/**
 * 判断试卷是否已分发，对应老师发给学生的状态（paperId != 0）
 */
fun StudentInfoPaperItem.isPaperDistributed(): Boolean = this.paper_id != 0

// 扩展函数：将StudentInfoPaperItem转换为SystemStudentItem,老师发给学生的数据模型跟学生发给老师的模型是不同的，注意区分使用
fun StudentInfoPaperItem.toSystemStudentItem(): SystemStudentItem {
    return SystemStudentItem(
        selected = this.selected,
        id = this.id,
        user_id = this.user_id,
        system_code = this.system_code,
        school_code = this.school_code,
        entry_year = this.entry_year,
        status = this.status,
        created_by = this.created_by,
        last_modified_by = this.last_modified_by,
        created_at = this.created_at,
        updated_at = this.updated_at,
        user = this.user,
        study_system = this.study_system,
        school = this.school
    )
}

/**
 * 为单个项目应用选择状态
 *
 */
fun StudentInfoPaperItem.applyDistributedSelection(
) {
    // Only ever sets selected to true, so an item with paper_id 0 keeps whatever selection it
    // already had.
    if (this.isPaperDistributed()) {
        this.selected = true
    }
}
