/*
 * Turns paging requests into TimelineResult pages for an image-viewer timeline, using the
 * repository's current list, a lazily created item source and an async live list. A refresh
 * returns the current list, or the source's current items when it is empty. An OffsetFilterRequest
 * appends items after the request key, and a NonNullValue request prepends items before it. Each
 * branch publishes the merged list with setValueAsync, then returns a page keyed by the first and
 * last photo ids of the items it returned.
 */
package unnamed

import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

// 将数据源的加载结果适配为分页结果。
class TimelineLoader(private val repository: PaymentBinding) {

    private val requestQueue = OverlayHolder(SvgValueScaler(0.toByte()))

    suspend fun load(request: ValueBase): TimelineResult? {
        // These casts throw ClassCastException if the repository fields hold other types;
        // lazySource.value creates the source on first access.
        val listData = repository.secondary as AsyncLiveData

        val lazySource = repository.primary as Lazy<ViewerItemSource>

        when (request) {
            is RefreshRequest -> {
                // 刷新使用当前列表，若列表为空则从数据源取初始数据。
                val currentList = repository.currentList() as List<ImageViewerPhoto>
                // A non-empty list is reused without asking the source.
                val targetList = if (currentList.isEmpty()) lazySource.value.getCurrentAsList() else currentList
                listData.setValueAsync(targetList)
                return TimelineResult(
                    targetList,
                    targetList.firstOrNull()?.photoId,
                    targetList.lastOrNull()?.photoId,
                    Int.MIN_VALUE,
                    Int.MIN_VALUE
                )
            }

            is OffsetFilterRequest -> {
                // 按请求中的键向后加载。
                val older = suspendCancellableCoroutine<List<ImageViewerPhoto>> { continuation ->
                    lazySource.value.sendFollowingItems(request.value as Long) { continuation.resume(it) }
                }
                // 新加载的数据追加到列表末尾。
                val mergedList = repository.currentList().toMutableList()
                // The page holds only the new items while the published list holds all; current
                // [5,6] with older [7,8] publishes [5,6,7,8] and returns keys 7 and 8.
                mergedList.addAll(older)
                listData.setValueAsync(mergedList)
                // An empty load returns null for both keys.
                return TimelineResult(
                    older,
                    older.firstOrNull()?.photoId,
                    older.lastOrNull()?.photoId,
                    Int.MIN_VALUE,
                    Int.MIN_VALUE
                )
            }

            is NonNullValue -> {
                // 按请求中的键向前加载。
                val newer = suspendCancellableCoroutine<List<ImageViewerPhoto>> { continuation ->
                    lazySource.value.sendPrecedingItems(request.value as Long) { continuation.resume(it) }
                }
                // 新加载的数据插入到列表开头。
                val mergedList = repository.currentList().toMutableList()
                // Current [5,6] with newer [3,4] publishes [3,4,5,6] and returns keys 3 and 4.
                mergedList.addAll(0, newer)
                listData.setValueAsync(mergedList)
                return TimelineResult(
                    newer,
                    newer.firstOrNull()?.photoId,
                    newer.lastOrNull()?.photoId,
                    Int.MIN_VALUE,
                    Int.MIN_VALUE
                )
            }

            else -> throw NoWhenBranchMatchedException()
        }
    }
}
