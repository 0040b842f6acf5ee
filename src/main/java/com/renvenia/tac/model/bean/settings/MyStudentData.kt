package com.renvenia.tac.model.bean.settings

/**
 *
 * 学生 bean
 * @param institution_id 机构ID
 * @param user_id 学生ID
 * @param created_time 加入时间
 * @param nickname 学生昵称
 * @param avatar 学生头像
 * @param post_count 帖子数量
 * @param fan_count 粉丝数量
 * @param relationship_status 关系状态
 */
data class MyStudentData(
    val id: Int,
    val institution_id: Int,
    val user_id: String,
    val created_time: Long,
    val nickname: String,
    val avatar: String,
    val post_count: Int,
    val fan_count: Int,
    var relationship_status: String
)
