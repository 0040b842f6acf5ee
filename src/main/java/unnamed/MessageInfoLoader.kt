package unnamed

import com.hyphenate.easeui.feature.conversation.MessageUnreadDataIm
import com.renvenia.tac.model.bean.message.NotificationData
import com.renvenia.tac.model.repository.BaseRepository

/**
 * The unread state of the inbox header row (likes and stars, new followers, comments and
 * mentions, system notifications) for ConversationListFragment, which hands it to the header row
 * (showMessageInfo). Reads one page of the signed-in user's notifications of all
 * groups, newest first: page is 0-based. Returns null with no signed-in account or when the
 * request fails; isRefresh only tags the log line.
 */
suspend fun PagedResourceViewModel.cMessageInfo(isRefresh: Boolean, page: Int): MessageUnreadDataIm? {
    if (!TacAccountManager.isLoggedIn()) return null
    return try {
        val params = mapOf("type" to ALL_TYPES, "page" to page + 1, "per_page" to INFO_PAGE_SIZE)
        val body = ApiException.check(
            RequestHelper().postWithContext("/api/v1/notifications/list", params, emptyMap(), true, HttpMethod.GET)
        )
        val data: NotificationData = BaseRepository.fromJson(body)
        val unread = data.list.filter { it.is_read == 0 }
        // The newest system notification fills the header's last row.
        val lastSystem = data.list.firstOrNull { it.type in SYSTEM_TYPES }
        MessageUnreadDataIm(
            likeCount = unread.count { it.type in LIKE_TYPES },
            attentionCount = unread.count { it.type in FOLLOW_TYPES },
            commentCount = unread.count { it.type in COMMENT_TYPES },
            notificationCount = unread.count { it.type in SYSTEM_TYPES },
            lastContent = lastSystem?.body,
            lastTime = lastSystem?.createdat
        )
    } catch (e: Exception) {
        Logger3.e("PagedResourceViewModel", "cMessageInfo(refresh=$isRefresh) failed: ${e.message}")
        null
    }
}

private val SYSTEM_TYPES = setOf(101, 102, 103, 104)
private val LIKE_TYPES = setOf(202, 203, 205)
private val COMMENT_TYPES = setOf(201, 204, 206)
private val FOLLOW_TYPES = setOf(301)
private const val ALL_TYPES = "101,102,103,104,201,202,203,204,205,206,301"
private const val INFO_PAGE_SIZE = 100
