package unnamed

import com.renvenia.tac.model.bean.post.PostBean
import com.renvenia.tac.model.repository.BaseRepository
import com.renvenia.tac.ui.post.activity.PostActivity
import kotlinx.coroutines.CoroutineScope

/**
 * Kind 1 publishes the post written in PostActivity: title, content and the uploaded pictures as
 * the JSON string imgs ([{url, width, height}]) go to /api/v1/post/create. The created post goes
 * to UiEventCollector kind 16, which stores the returned pay status and closes the screen with
 * the post; a failure goes to ErrorHandler kind 19 (hides loading, the institution limit or a
 * toast).
 */
class SubmitPostTask(
    val activity: PostActivity,
    val title: String,
    val content: String,
    val imgs: String,
    val continuation: Any?,
    val kind: Byte
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val post: PostBean = try {
            val params = linkedMapOf<String, Any?>("title" to title, "content" to content)
            if (imgs.isNotEmpty()) params["imgs"] = imgs
            BaseRepository.fromJson(
                ApiException.check(RequestHelper().postWithContext("/api/v1/post/create", params, emptyMap(), true, HttpMethod.POST))
            )
        } catch (t: Throwable) {
            if (t is kotlinx.coroutines.CancellationException) throw t
            ErrorHandler(19.toByte(), activity).handle(t, null)
            return
        }
        UiEventCollector(activity, 16.toByte()).emit(post)
    }
}
