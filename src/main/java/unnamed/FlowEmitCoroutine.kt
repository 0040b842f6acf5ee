package unnamed

import kotlinx.coroutines.flow.flow

/**
 * Cold flow: the repository call runs only when collected, once per collection.
 */
fun PostViewModel.emitDeletePost(
    unreadConversationId: Int
) = flow {
    emit(ServiceRepository(5).deletePost(unreadConversationId))
}

fun PostViewModel.emitDeleteComment(
    numericLiteral: Int
) = flow {
    emit(ServiceRepository(5).deleteComment(numericLiteral))
}
