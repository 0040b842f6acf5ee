package unnamed

import androidx.lifecycle.ViewModel
import com.renvenia.tac.model.bean.fans.FansComment
import com.renvenia.tac.model.bean.fans.FansCommentData
import com.renvenia.tac.model.bean.fans.FansDailyIncrease
import com.renvenia.tac.model.bean.fans.FansData
import com.renvenia.tac.model.bean.fans.FansDistributionData

/**
 * View model of the fans, following, visitor and contact-search lists (FansFragment, VisitorActivity,
 * AddFriendActivity, comment @-picker, share dialog). UserCenterFragment only creates it for its page;
 * the list calls (getFansList, searchFans, ...) come with the screens that use them.
 */
class FansViewModel : ViewModel() {

    /**
     * One page (20) of the people userId follows (empty: the viewer), for the comment dialog's
     * @-picker.
     */
    suspend fun getFansList(userId: String?, page: Int): List<FansComment> =
        fansApiClient().get<FansCommentData>(
            "/api/v1/user/follow/following",
            mapOf("page" to page, "per_page" to 20) + (if (userId.isNullOrEmpty()) emptyMap() else mapOf("user_id" to userId))
        ).list

    /**
     * One page (size rows) of who visited userId's profile (empty: the viewer), last visit first;
     * for VisitorActivity.
     */
    suspend fun searchFans(page: Int, userId: String?, size: Int): FansData =
        fansApiClient().get(
            "/api/v1/user/visitors",
            mapOf("page" to page, "per_page" to size) + (if (userId.isNullOrEmpty()) emptyMap() else mapOf("user_id" to userId))
        )

    /**
     * One page (20) of userId's list (empty: the viewer's): kind 1 the people followed, 0 the
     * fans, any other kind the mutual follows.
     */
    suspend fun loadFansList(userId: String?, page: Int, kind: Int): FansData =
        fansApiClient().get(
            when (kind) {
                1 -> "/api/v1/user/follow/following"
                0 -> "/api/v1/user/follow/fans"
                else -> "/api/v1/user/follow/friends"
            },
            mapOf("page" to page, "per_page" to 20) + (if (userId.isNullOrEmpty()) emptyMap() else mapOf("user_id" to userId))
        )

    /** New fans of userId per day (FansDataAnalysisActivity's line chart). */
    suspend fun getFansDailyIncreaseByUser(userId: String): List<FansDailyIncrease> =
        fansApiClient().get("/api/v1/user/follow/daily-increase", mapOf("user_id" to userId))

    /** How userId's fans split by system, role, gender and school (FansDataAnalysisActivity). */
    suspend fun getFansDistributionByUser(userId: String): FansDistributionData =
        fansApiClient().get("/api/v1/user/follow/distribution", mapOf("user_id" to userId))

    /** One page (20) of the users whose nickname contains keyword or whose phone is keyword (AddFriendActivity). */
    suspend fun searchUserInfoList(page: Int, keyword: String): FansData =
        fansApiClient().get("/api/v1/user/search", mapOf("keyword" to keyword, "page" to page, "per_page" to 20))
}
