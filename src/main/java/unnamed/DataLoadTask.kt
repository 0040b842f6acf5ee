package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * The coroutine body that loads piece `part` of a DataLoader for userId.
 */
class DataLoadTask(
    private val loader: DataLoader,
    private val userId: String?,
    private val part: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        loader.load(userId, part)
    }
}
