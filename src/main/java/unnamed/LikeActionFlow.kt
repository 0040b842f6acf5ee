/*
 * Runs one post action chosen by the byte type and emits its single result into the given
 * collector. Code 0 fetches the post detail through the view model's repository. Codes 1 to 5 and
 * every other value send POST requests through a new RequestHelper.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class LikeActionFlow(val postViewModel: PostViewModel, val postId: String, val type: Byte) {
    suspend fun emitInto(collector: FlowCollector<Any?>) {
                // Code 0 parses the post's images before emitting. Codes 1 and 2 call the like
                // path with type "1" and "0". Codes 4 and 5 call the unlike path with the same two
                // values. Code 3 stars the post, and any other byte unstars it.
                when (this.type) {
                    0.toByte() -> collector.emit(this.postViewModel.repository.fetchPostDetail(postId).also { PostViewModel.parsePostImages(it) })
                    1.toByte() -> collector.emit(RequestHelper().postWithContext("/api/v1/post/like/$postId", mapOf("type" to "1"), emptyMap(), true, HttpMethod.POST))
                    2.toByte() -> collector.emit(RequestHelper().postWithContext("/api/v1/post/like/$postId", mapOf("type" to "0"), emptyMap(), true, HttpMethod.POST))
                    3.toByte() -> collector.emit(RequestHelper().postWithContext("/api/v1/post/star/$postId", emptyMap(), emptyMap(), true, HttpMethod.POST))
                    4.toByte() -> collector.emit(RequestHelper().postWithContext("/api/v1/post/unlike/$postId", mapOf("type" to "1"), emptyMap(), true, HttpMethod.POST))
                    5.toByte() -> collector.emit(RequestHelper().postWithContext("/api/v1/post/unlike/$postId", mapOf("type" to "0"), emptyMap(), true, HttpMethod.POST))
                    else     -> collector.emit(RequestHelper().postWithContext("/api/v1/post/unstar/$postId", emptyMap(), emptyMap(), true, HttpMethod.POST))
                }
            }
}
