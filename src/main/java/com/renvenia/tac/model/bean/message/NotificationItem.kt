/*
 * Holds one notification entry as a plain data class with no behaviour of its own: sender details,
 * a read flag, and optional references to a post, comment, reply, medal or paper.
 */
package com.renvenia.tac.model.bean.message

import com.renvenia.tac.model.bean.post.PostImg

/**
 * Fields with defaults can be left out when constructing, so an entry that lacks them gets 0, an
 * empty string or null. is_read, post_imgs and imgList are var and may be changed after creation;
 * because the generated equals, hashCode and copy cover every constructor property, such a change
 * also changes equality and hash.
 */
data class NotificationItem(
        val id: Int,
        /**
         * 消息类型
         */
        val type: Int,
        val user_id: String,
        /**
         * 是否已读
         */
        var is_read: Int,
        val nickname: String,
        val avatar: String?,
        val phone_code: String,
        val phone: String,
        val role: String,
        val createdat: String,
        val body: String,
        val create_time: Long,
        /**
         * 帖子id
         */
        val invitation_id: Int = 0,
        /**
         * 帖子id
         */
        val post_id: Int = 0,
        /**
         * 贴子标题
         */
        val post_title: String = "",
        var post_imgs: String? = null,
        /**
         * 评论内容
         */
        val comment_content: String? = null,
        /**
         * 评论id
         */
        val comment_id: Int = 0,
        /**
         * 回复内容
         */
        val reply_content: String? = null,

        var imgList: ArrayList<PostImg>? = null,
        /**
         * 【勋章】描述
         */
        val medal_description: String = "",
        /**
         * 【勋章】id
         */
        val medal_id: Int = 0,
        /**
         * 【勋章】名字
         */
        val medal_name: String = "",
        /**
         * push的通知状态
         */
        val push_status: Int = 0,
        /**
         * 试卷id
         */
        val paper_id: Int = 0,
        /**
         * 来源试卷id
         */
        val from_paper_id: Int = 0,
        val verify_type: String = ""
)
