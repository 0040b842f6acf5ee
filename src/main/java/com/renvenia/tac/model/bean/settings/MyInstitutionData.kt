package com.renvenia.tac.model.bean.settings

/**
 * 机构数据
 * @param user_id 机构ID
 * @param ent_name 机构名称
 * @param avatar 机构头像
 * @param nickname 机构昵称
 * @param csat 好评数量
 * @param consult_count 电话咨询量
 * @param member_count 机构成员数量
 * @param post_star_count 项目点赞数量
 * @param created_time 加入时间
 * @param created_at 加入时间
 */
data class MyInstitutionData(
    val id: Int,
    val user_id: String,
    val ent_name: String,
    val avatar: String,
    val nickname: String,
    val csat: Int,
    val consult_count: Int,
    val member_count: Int,
    val post_star_count: Int,
    val created_time: Long,
    val created_at: String,
    val verify_type: String = "",
)
