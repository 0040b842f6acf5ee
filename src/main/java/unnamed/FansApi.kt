package unnamed

import com.renvenia.tac.model.bean.fans.FansDailyIncrease
import com.renvenia.tac.model.bean.fans.FansData
import com.renvenia.tac.model.bean.fans.FansDistributionData
import com.renvenia.tac.model.bean.message.MessageCommentAtData
import com.renvenia.tac.model.bean.message.MessageStartData
import com.renvenia.tac.model.bean.message.NotificationData
import com.renvenia.tac.model.bean.settings.MyInstitutionListData
import com.renvenia.tac.model.repository.ApiClient

/**
 * The fans, follow, visitor and message lists (ExamFansRepository implements it). The lists go
 * through the shared API client; key filters by nickname, userId names whose list (empty: the
 * viewer's).
 */
interface FansApi {

    suspend fun getFansDailyIncreaseByUser(userId: String): List<FansDailyIncrease>?

    suspend fun getFansDistributionByUser(userId: String): FansDistributionData?

    suspend fun getFansList(key: String?, page: Int): FansData =
        fansApiClient().get("/api/v1/user/follow/fans", listParams(key, page, 20))

    suspend fun getFollowList(key: String?, page: Int): FansData =
        fansApiClient().get("/api/v1/user/follow/following", listParams(key, page, 20))

    /** The people the viewer follows, for picking whom to mention in a comment. */
    suspend fun getFollowListForComment(key: String?, page: Int): FansData =
        fansApiClient().get("/api/v1/user/follow/following", listParams(key, page, 20))

    /** Mutual follows. */
    suspend fun getFriendList(key: String?, page: Int): FansData =
        fansApiClient().get("/api/v1/user/follow/friends", listParams(key, page, 20))

    /** Who visited the viewer's profile, last visit first. */
    suspend fun getVisitorList(page: Int, size: Int, key: String?): FansData =
        fansApiClient().get("/api/v1/user/visitors", listParams(key, page, size))

    /** The fans of userId (empty: the viewer), filtered by key. */
    suspend fun loadFans(userId: String?, page: Int, key: String?): FansData =
        fansApiClient().get(
            "/api/v1/user/follow/fans",
            listParams(key, page, 20) + (if (userId.isNullOrEmpty()) emptyMap() else mapOf("user_id" to userId))
        )

    /** Users matching keyword; scope is not sent. */
    suspend fun searchContacts(keyword: String?, page: Int, scope: String?): FansData =
        fansApiClient().get(
            "/api/v1/user/search",
            mapOf("keyword" to (keyword ?: ""), "page" to page, "per_page" to 20)
        )

    /** System, medal, paper and link notifications (types 101 to 104). */
    suspend fun getNotificationList(page: Int, size: Int, userId: String?): NotificationData =
        fansApiClient().get("/api/v1/notifications/list", mapOf("page" to page, "per_page" to size))

    /** Comment, reply and mention messages. */
    suspend fun getMessageAttentionList(page: Int, size: Int, userId: String?): MessageCommentAtData =
        fansApiClient().get("/api/v1/notifications/comments", mapOf("page" to page, "per_page" to size))

    /** Like and star messages. */
    suspend fun getMedals(page: Int, size: Int, userId: String?): MessageStartData =
        fansApiClient().get("/api/v1/notifications/likes", mapOf("page" to page, "per_page" to size))

    /** The institutions the viewer belongs to. */
    suspend fun getMyInstitution(page: Int?): MyInstitutionListData =
        fansApiClient().get("/api/v1/institution/mine", mapOf("page" to (page ?: 1), "per_page" to 20))
}

/** The client the default calls use; it holds no state, so one per call is enough. */
internal fun fansApiClient(): ApiClient = RequestHelper()

private fun listParams(key: String?, page: Int, size: Int): Map<String, Any?> =
    mapOf("page" to page, "per_page" to size) + (if (key.isNullOrEmpty()) emptyMap() else mapOf("keyword" to key))
