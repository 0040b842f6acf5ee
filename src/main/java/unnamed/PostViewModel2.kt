package unnamed

import android.text.TextUtils
import androidx.lifecycle.ViewModel
import com.renvenia.tac.model.bean.rank.RankInstitutionListData
import com.renvenia.tac.model.bean.rank.RankPostImg
import com.renvenia.tac.model.bean.rank.RankPostListData
import com.renvenia.tac.model.bean.rank.TopStudentListData
import com.renvenia.tac.model.repository.BaseRepository
import org.json.JSONObject

/**
 * The view model of the rank pages: top learners (by scope), top institutions, the most buzzed
 * posts, and following a user or joining an institution from a row. An envelope code other than
 * 200 throws ApiException with the server's message.
 */
class PostViewModel2 : ViewModel() {

    private suspend fun body(path: String, params: Map<String, Any?>, method: HttpMethod): String =
        ApiException.check(RequestHelper().postWithContext(path, params, emptyMap(), true, method))

    /**
     * Learners ranked by their practice; scope is "all", "school", "country" or "friends" (the
     * friends list needs an account).
     */
    suspend fun fetchTopStudents(scope: String, page: Int): TopStudentListData =
        BaseRepository.fromJson(
            body("/api/v1/rank/students", mapOf("scope" to scope, "page" to page, "per_page" to PAGE_SIZE), HttpMethod.GET)
        )

    suspend fun fetchInstitutionRank(page: Int): RankInstitutionListData =
        BaseRepository.fromJson(
            body("/api/v1/rank/institutions", mapOf("page" to page, "per_page" to PAGE_SIZE), HttpMethod.GET)
        )

    /**
     * The first page of posts by heat (likes, stars, comments and views); each post's imgs JSON
     * string is read into imgList for the row's cover.
     */
    suspend fun fetchHotPosts(): RankPostListData {
        val result: RankPostListData =
            BaseRepository.fromJson(body("/api/v1/post/hot_rank", mapOf("page" to 1, "per_page" to PAGE_SIZE), HttpMethod.GET))
        for (item in result.list) {
            try {
                if (!TextUtils.isEmpty(item.imgs)) {
                    item.imgList = ArrayList(JsonListParser.parseList(RankPostImg::class.java, item.imgs).filterIsInstance<RankPostImg>())
                }
            } catch (e: Exception) {
                Logger3.error("RankRepository", e.message + ", " + item.imgs)
            }
        }
        return result
    }

    /** Follows userId; returns the new relationship ("following" or "friend"). */
    suspend fun followUser(userId: String): String =
        relationship(body("/api/v1/user/follow/add", mapOf("source" to "app", "following_id" to userId), HttpMethod.POST))

    /** Stops following userId; returns the new relationship ("none" or "followed"). */
    suspend fun unfollowUser(userId: String): String =
        relationship(body("/api/v1/user/follow/remove", mapOf("following_id" to userId), HttpMethod.POST))

    /** A student joins the institution whose user id is given. */
    suspend fun joinInstitution(institutionUserId: String) {
        body("/api/v1/institution/join", mapOf("user_id" to institutionUserId), HttpMethod.POST)
    }

    /** A student leaves the institution whose user id is given. */
    suspend fun exitInstitution(institutionUserId: String) {
        body("/api/v1/institution/exit", mapOf("user_id" to institutionUserId), HttpMethod.POST)
    }

    private fun relationship(body: String): String =
        JSONObject(body).optJSONObject("data")?.optString("relationship_status", "") ?: ""

    companion object {
        const val PAGE_SIZE = 20
    }
}
