package unnamed

import android.text.TextUtils
import com.renvenia.tac.R
import com.renvenia.tac.model.bean.message.MessageAttentionData
import com.renvenia.tac.model.bean.message.MessageCommentAtData
import com.renvenia.tac.model.bean.message.MessageStartData
import com.renvenia.tac.model.bean.message.NotificationData
import com.renvenia.tac.model.bean.post.PostImg
import com.renvenia.tac.model.repository.BaseRepository
import com.renvenia.tac.ui.message.activity.MessageAttentionActivity
import com.renvenia.tac.ui.message.activity.MessageCommentAtActivity
import com.renvenia.tac.ui.message.activity.MessageStartActivity
import com.renvenia.tac.ui.message.activity.NotificationsActivity
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import java.util.concurrent.atomic.AtomicInteger
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * The view model of the inbox lists: system notifications, comments and @-mentions, likes and
 * stars received, new followers. What other users did reaches the viewer as these notifications.
 * Opening a list marks its group read.
 */
class MessageViewModel : ViewModel() {

    private suspend fun body(path: String, params: Map<String, Any?>, method: HttpMethod): String =
        ApiException.check(RequestHelper().postWithContext(path, params, emptyMap(), true, method))

    private fun pageParams(page: Int) = mapOf("page" to page, "per_page" to PAGE_SIZE)

    suspend fun fetchNotifications(page: Int): NotificationData {
        val data: NotificationData = BaseRepository.fromJson(body("/api/v1/notifications/list", pageParams(page), HttpMethod.GET))
        data.list.forEach { it.imgList = parseImgs(it.post_imgs) }
        return data
    }

    suspend fun fetchCommentAt(page: Int): MessageCommentAtData {
        val data: MessageCommentAtData = BaseRepository.fromJson(body("/api/v1/notifications/comments", pageParams(page), HttpMethod.GET))
        data.list.forEach { it.imgList = parseImgs(it.post_imgs) }
        return data
    }

    suspend fun fetchLikes(page: Int): MessageStartData {
        val data: MessageStartData = BaseRepository.fromJson(body("/api/v1/notifications/likes", pageParams(page), HttpMethod.GET))
        data.list.forEach { it.imgList = parseImgs(it.post_imgs) }
        return data
    }

    /**
     * Page 1 of an inbox list as a flow, by the groups of markRead (1 likes and stars, 2 new
     * followers, 3 comments and mentions, 4 system); the group is marked read once its rows came.
     * Any other group marks the notifications listed in ids read and emits no rows.
     */
    fun pageFlow(group: Int, ids: String): Flow<List<Any?>> = flow {
        val list: List<Any?> = when (group) {
            1 -> fetchLikes(1).list
            2 -> fetchFollows(1).list
            3 -> fetchCommentAt(1).list
            4 -> fetchNotifications(1).list
            else -> emptyList()
        }
        if (list.isNotEmpty() || group !in 1..4) markRead(group, ids)
        emit(list)
    }

    /** A further page of the likes and stars received. */
    suspend fun pageFlowSearch(userId: String?, page: Int): List<Any?> = fetchLikes(page).list

    /** A further page of the comments and mentions received, as a flow. */
    fun fetchPage(userId: String?, page: Int): Flow<List<Any?>> = flow {
        emit(fetchCommentAt(page).list)
    }

    suspend fun fetchFollows(page: Int): MessageAttentionData =
        BaseRepository.fromJson(body("/api/v1/notifications/follows", pageParams(page), HttpMethod.GET))

    /**
     * Marks notifications read: group 1 likes and stars (202,203,205), 2 new followers (301),
     * 3 comments and mentions (201,204,206), 4 system (101 to 104); any other group marks the
     * notifications whose ids are listed.
     */
    suspend fun markRead(group: Int, ids: String = ""): Boolean {
        val params = when (group) {
            1 -> mapOf("type" to "202,203,205")
            2 -> mapOf("type" to "301")
            3 -> mapOf("type" to "201,204,206")
            4 -> mapOf("type" to "101,102,103,104")
            else -> mapOf("ids" to ids)
        }
        body("/api/v1/notifications/mark-as-read", params, HttpMethod.POST)
        return true
    }

    suspend fun pagedLoadResources(
        activity: NotificationsActivity, refreshLayout: SmartRefreshLayout, adapter: BaseLoadMoreAdapter,
        pageNumber: AtomicInteger, userId: String?, isLoadMore: Boolean,
    ) = loadPage(refreshLayout, adapter, pageNumber, isLoadMore, 4) { page ->
        fetchNotifications(page).let { it.list to it.pagination.hasMore }
    }

    suspend fun pagedLoadResources(
        activity: MessageCommentAtActivity, refreshLayout: SmartRefreshLayout, adapter: BaseLoadMoreAdapter,
        pageNumber: AtomicInteger, userId: String?, isLoadMore: Boolean,
    ) = loadPage(refreshLayout, adapter, pageNumber, isLoadMore, 3) { page ->
        fetchCommentAt(page).let { it.list to it.pagination.hasMore }
    }

    suspend fun pagedLoadResources(
        activity: MessageStartActivity, refreshLayout: SmartRefreshLayout, adapter: BaseLoadMoreAdapter,
        pageNumber: AtomicInteger, userId: String?, isLoadMore: Boolean,
    ) = loadPage(refreshLayout, adapter, pageNumber, isLoadMore, 1) { page ->
        fetchLikes(page).let { it.list to it.pagination.hasMore }
    }

    suspend fun pagedLoadResources(
        activity: MessageAttentionActivity, refreshLayout: SmartRefreshLayout, adapter: BaseLoadMoreAdapter,
        pageNumber: AtomicInteger, userId: String?, isLoadMore: Boolean,
    ) = loadPage(refreshLayout, adapter, pageNumber, isLoadMore, 2) { page ->
        fetchFollows(page).let { it.list to it.pagination.hasMore }
    }

    /**
     * Loads page 1 (replacing the rows) or the page after pageNumber (appending them) and closes
     * the refresh layout's indicators. The first page marks the list's group read on the server;
     * the rows keep their unread dots until the list is loaded again.
     */
    private suspend fun loadPage(
        refreshLayout: SmartRefreshLayout, adapter: BaseLoadMoreAdapter, pageNumber: AtomicInteger,
        isLoadMore: Boolean, group: Int, fetch: suspend (Int) -> kotlin.Pair<List<Any?>, Boolean>,
    ) {
        val page = if (isLoadMore) pageNumber.get() + 1 else 1
        try {
            val (list, hasMore) = fetch(page)
            pageNumber.set(page)
            if (isLoadMore) {
                adapter.addItems(list.toMutableList(), !hasMore)
                refreshLayout.finishLoadMore()
            } else {
                adapter.setItemsAndFinishLoad(list.toMutableList(), hasMore)
                refreshLayout.finishRefresh()
                if (list.isNotEmpty()) markRead(group)
            }
            refreshLayout.setEnableLoadMore(hasMore)
        } catch (e: Exception) {
            Logger3.e("MessageViewModel", "page $page failed: ${e.message}")
            refreshLayout.finishRefresh(false)
            refreshLayout.finishLoadMore(false)
            ToastUtils.showToast(0, e.message ?: refreshLayout.context.getString(R.string.net_error))
        }
    }

    private fun parseImgs(imgs: String?): ArrayList<PostImg>? {
        if (imgs == null || TextUtils.isEmpty(imgs.trim())) return null
        return try {
            ArrayList(JsonListParser.parseList(PostImg::class.java, imgs).filterIsInstance<PostImg>())
        } catch (e: Exception) {
            Logger3.error("MessageRepository", e.message + ", " + imgs)
            null
        }
    }

    companion object {
        const val PAGE_SIZE = 20
    }
}
