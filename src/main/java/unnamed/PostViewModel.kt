package unnamed

import androidx.lifecycle.ViewModel
import com.renvenia.tac.model.bean.post.PostBean
import com.renvenia.tac.model.bean.post.PostImg
import com.renvenia.tac.model.bean.post.PostListData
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

    /** Posts of one user, newest first. */
    suspend fun fetchUserPosts(userId: String, page: Int): PostListData {
        val data: PostListData = BaseRepository.fromJson(
            body("/api/v1/post/list", mapOf("user_id" to userId, "page" to page, "per_page" to PAGE_SIZE), HttpMethod.GET)
        )
        data.list?.forEach { parsePostImages(it) }
        return data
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
