package unnamed

import androidx.lifecycle.ViewModel
import com.renvenia.tac.model.bean.post.PostBean
import com.renvenia.tac.model.bean.post.PostImg
import com.renvenia.tac.model.bean.post.PostListData
import com.renvenia.tac.model.bean.post.UserPostStatus
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import org.json.JSONObject
import com.renvenia.tac.model.repository.BaseRepository

/**
 * The view model of the post screens: the discover feeds, a post and its comments, likes and stars,
 * following the author, writing a post. Calls whose envelope code is not 200 throw ApiException
 * with the server's message.
 */
class PostViewModel : ViewModel() {

    /** The post, comment, rank and ad calls of the app API. */
    val repository = AppApiRepository(5)

    private suspend fun body(path: String, params: Map<String, Any?>, method: HttpMethod): String =
        ApiException.check(RequestHelper().postWithContext(path, params, emptyMap(), true, method))

    /**
     * One page of a discover feed: "latest" (everyone's newest posts), "recommend" (others' posts by
     * heat), "follows" (posts of the users one follows) or "institution" (posts of institutions).
     * The pagination is the server's, so a filtered page may hold fewer posts than asked.
     */
    suspend fun fetchFeed(feed: String, page: Int): PostListData {
        val params = mapOf("page" to page, "per_page" to PAGE_SIZE)
        val data: PostListData = when (feed) {
            "recommend" -> BaseRepository.fromJson(body("/api/v1/post/recommend", params, HttpMethod.GET))
            else -> BaseRepository.fromJson(body("/api/v1/post/list", params, HttpMethod.GET))
        }
        val list = data.list ?: mutableListOf()
        val kept = when (feed) {
            "follows" -> list.filter {
                it.user?.relationship_status == "following" || it.user?.relationship_status == "friend"
            }
            "institution" -> list.filter { it.user?.role == "institution" }
            else -> list
        }
        kept.forEach { parsePostImages(it) }
        return PostListData(kept.toMutableList(), data.pagination)
    }

    /**
     * The guardian feed of a parent (everyone's newest posts, as RefreshListFragment4 shows them),
     * one page as a flow.
     */
    fun getFollowPostListWithParent(role: String, userId: String?, page: Int): Flow<PostListData> =
        flow { emit(fetchFeed("latest", page)) }

    /** Posts of one user, newest first. */
    suspend fun fetchUserPosts(userId: String, page: Int): PostListData {
        val data: PostListData = BaseRepository.fromJson(
            body("/api/v1/post/list", mapOf("user_id" to userId, "page" to page, "per_page" to PAGE_SIZE), HttpMethod.GET)
        )
        data.list?.forEach { parsePostImages(it) }
        return data
    }

    /**
     * Likes the post, or takes the like back when the viewer likes it. The post's like flag and
     * count change once the server has taken it; a failure is only logged.
     */
    fun togglePostLike(scope: CoroutineScope, post: PostBean) {
        scope.launch {
            val liked = post.user_post_status?.like == true
            try {
                body((if (liked) "/api/v1/post/unlike/" else "/api/v1/post/like/") + post.id, mapOf("type" to "1"), HttpMethod.POST)
                post.user_post_status = (post.user_post_status ?: UserPostStatus(false, false)).also { it.like = !liked }
                post.likes = maxOf(0, post.likes + if (liked) -1 else 1)
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                Logger3.error("PostViewModel", "like failed: " + e.message)
            }
        }
    }

    /** Stars (favorites) the post, or takes the star back; like togglePostLike for stars. */
    fun togglePostFavorite(scope: CoroutineScope, post: PostBean) {
        scope.launch {
            val starred = post.user_post_status?.star == true
            try {
                body((if (starred) "/api/v1/post/unstar/" else "/api/v1/post/star/") + post.id, emptyMap(), HttpMethod.POST)
                post.user_post_status = (post.user_post_status ?: UserPostStatus(false, false)).also { it.star = !starred }
                post.stars = maxOf(0, post.stars + if (starred) -1 else 1)
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                Logger3.error("PostViewModel", "star failed: " + e.message)
            }
        }
    }

    /**
     * Follows the post's author, or stops following when the viewer follows them ("following" or
     * "friend"). The author's relationship_status takes the server's new value.
     */
    fun toggleFollow(scope: CoroutineScope, post: PostBean) {
        val author = post.user ?: return
        scope.launch {
            val following = author.relationship_status == "following" || author.relationship_status == "friend"
            try {
                val reply = if (following) {
                    body("/api/v1/user/follow/remove", mapOf("following_id" to (author.user_id ?: "")), HttpMethod.POST)
                } else {
                    body("/api/v1/user/follow/add", mapOf("source" to "app", "following_id" to (author.user_id ?: "")), HttpMethod.POST)
                }
                author.relationship_status = JSONObject(reply).optJSONObject("data")?.optString("relationship_status", "") ?: ""
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                Logger3.error("PostViewModel", "follow failed: " + e.message)
            }
        }
    }

    companion object {
        const val PAGE_SIZE = 20

        /** Reads the post's imgs JSON string into imgList; a bad string is only logged. */
        fun parsePostImages(item: PostBean) {
            val imgs = item.imgs
            if (imgs.isNullOrBlank()) return
            try {
                item.imgList = ArrayList(JsonListParser.parseList(PostImg::class.java, imgs).filterIsInstance<PostImg>())
            } catch (e: Exception) {
                Logger3.error("PostRepository", e.message + ", " + imgs)
            }
        }
    }
}
