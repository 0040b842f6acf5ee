/*
 * Shows user posts in a load-more RecyclerView with feed ads from TacAdManager mixed in, and
 * reports ad clicks and ad exposures. The posts field holds only non-ad posts. Each change to it,
 * whether a set, append, prepend or remove, rebuilds the displayed items through buildMixedList,
 * so ads are worked out again each time rather than stored. Most changes then schedule an exposure
 * check. Attaching to a RecyclerView registers a scroll listener and a TacAdManager listener that
 * re-mixes the list when ads change, and detaching removes both. Exposure reporting needs the
 * attached view and adScope to be set.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.renvenia.tac.R
import com.renvenia.tac.model.bean.post.PostBean

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class DiscoverPostAdapter : BaseLoadMoreAdapter() {

    /**
     * Only non-ad posts, in display order; ads are added only by buildMixedList.
     */
    val posts = ArrayList<PostBean>()
    /**
     * The last paging flag received. buildMixedList reads it, and the prepend, remove and refresh
     * paths reuse it because they get no flag of their own.
     */
    private var hasMore2 = true

    init { loadMoreEnabled = true }

    override fun getFooterLayoutRes(): Int = R.layout.item_discover_no_more_footer

    /** 按请求结果替换用户发布列表（过滤广告），内部自动混入广告 */
    fun setPosts(list: List<PostBean>, hasMore: Boolean) {
        posts.clear()
        posts.addAll(list.filter { !it.isAd })
        hasMore2 = hasMore
        setItemsAndFinishLoad(buildMixedList().toMutableList(), hasMore)
        scheduleExposureCheck()
    }

    fun appendPosts(list: List<PostBean>?, hasMore: Boolean) {
        posts.addAll((list ?: emptyList()).filter { !it.isAd })
        hasMore2 = hasMore
        val mixed = buildMixedList()
        val old = items
        // 增量：mixed 若是 old 的扩展（前 old.size 项不变），只追加新增尾部
        if (mixed.size >= old.size && mixed.subList(0, old.size) == old) {
            addItems(mixed.subList(old.size, mixed.size).toMutableList(), hasMore)
        } else {
            setItemsAndFinishLoad(mixed.toMutableList(), hasMore)
        }
        scheduleExposureCheck()
    }

    /** 把帖子插到列表顶部（已存在则忽略），并滚动到顶部 */
    fun prependPost(post: PostBean, rv: RecyclerView?) {
        if (post.isAd) return
        // A post whose id is already present is ignored, so a repeated prepend is harmless.
        if (posts.any { !it.isAd && it.id == post.id }) return
        posts.add(0, post)
        setItemsAndFinishLoad(buildMixedList().toMutableList(), hasMore2)
        rv?.scrollToPosition(0)
        scheduleExposureCheck()
    }

    fun scheduleExposureCheck() {
        // This is posted so the check runs after the RecyclerView lays out the new items. When the
        // adapter is not attached, nothing is scheduled.
        recyclerView2?.post { reportVisibleAdExposures() }
    }

    private var recyclerView2: RecyclerView? = null
    var adScope: CoroutineScope? = null

    /**
     * Ad ids already reported. Each id is reported at most once for the life of this adapter.
     */
    private val exposedAdIds = ArrayList<Int>()

    /**
     * Kept in a field so the same lambda instance can be removed from the listeners on detach.
     */
    private val adManagerListener: () -> Unit = { refreshMixedList() }

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) { reportVisibleAdExposures() }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        recyclerView2 = recyclerView
        // Removing before adding keeps a repeated attach from registering the listener twice.
        recyclerView.removeOnScrollListener(scrollListener)
        recyclerView.addOnScrollListener(scrollListener)
        TacAdManager.listeners.add(adManagerListener)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        recyclerView.removeOnScrollListener(scrollListener)
        TacAdManager.listeners.remove(adManagerListener)
        // The stored view is cleared only if it is the one being detached.
        if (recyclerView2 == recyclerView) recyclerView2 = null
        super.onDetachedFromRecyclerView(recyclerView)
    }

    fun removePostById(postId: Int) {
        if (postId <= 0) return
        if (posts.removeAll { !it.isAd && it.id == postId }) {
            setItemsAndFinishLoad(buildMixedList().toMutableList(), hasMore2)
            scheduleExposureCheck()
        }
    }

    /** 按 key 删除帖子（匹配 getPostKey 规则） */
    fun removePostByKey(key: String) {
        if (key.isEmpty()) return
        // Ads and posts without a user key to an empty string. The early return above means they
        // never match.
        if (posts.removeAll { getPostKey(it) == key }) {
            setItemsAndFinishLoad(buildMixedList().toMutableList(), hasMore2)
            scheduleExposureCheck()
        }
    }

    fun updateUserInfo() {
        val user = TacAccountManager.currentAccount?.user ?: return
        var hasChanges = false
        for (entry in items) {
            // Every item, including ads, is cast to PostBean; the ownership check then picks the
            // current user's posts.
            val item = entry as PostBean
            if (AppUtils2.isPostOwnedByCurrentUser(item)) {
                val currentPostUser = item.user
                if (currentPostUser != null) {
                    val newUser = currentPostUser.copy(nickname = user.nickname, avatar = user.avatar)
                    // The author is replaced only when the nickname or avatar actually differs, so
                    // unchanged data causes no refresh.
                    if (currentPostUser.avatar != newUser.avatar ||
                        currentPostUser.nickname != newUser.nickname) {
                        item.user = newUser
                        hasChanges = true
                    }
                }
            }
        }
        // The items were changed in place, so the whole list is redrawn.
        if (hasChanges) notifyDataSetChanged()
    }

    /** 拼接：每 5 条用户发布插 1 条广告；没有更多数据且末尾不足 5 条时，把剩余广告全部补在末尾 */
    fun buildMixedList(): List<PostBean> {
        val list = posts.toList()
        val hasMore = hasMore2
        val ads = TacAdManager.feedAds
        if (list.isNotEmpty() && ads.isNotEmpty()) {
            val result = ArrayList<PostBean>(list.size + ads.size)
            var countInGroup = 0
            var adIndex = 0
            // With 12 posts, 3 ads and hasMore false the result is posts 1–5, ad 1, posts 6–10, ad
            // 2, posts 11–12, then ad 3 at the tail because the last group has 2 posts. With 10
            // posts the last group is full and no ads are added at the tail. Once the ads run out,
            // later groups get none.
            for (post in list) {
                result.add(post)
                if (++countInGroup == 5) {
                    if (adIndex < ads.size) {
                        result.add(ads[adIndex])
                        adIndex++
                    }
                    countInGroup = 0
                }
            }
            if (!hasMore && countInGroup >= 1 && countInGroup < 5) {
                while (adIndex < ads.size) {
                    result.add(ads[adIndex])
                    adIndex++
                }
            }
            return result
        }
        // With no posts or no ads, the posts are shown unmixed.
        return list
    }

    fun handleAdClick(context: Context, post: PostBean) {
        if (!post.isAd) return
        // A click is reported only with a scope, a login and a positive id; the navigation below
        // runs either way.
        val scope = adScope
        if (scope != null) {
            val id = post.id
            if (TacAccountManager.isLoggedIn() && id > 0) {
                AppLog.i("TacAdManager", "广告点击上报开始 ad_id=" + id)
                scope.launch { TacAdManager.reportAdClick(id) }
            } else {
                AppLog.i("TacAdManager", "广告点击上报未调用 ad_id=" + id + " login=" + TacAccountManager.isLoggedIn())
            }
        }
        // Type 1 carries a post id in url. Type 2 opens url in an external viewer, and runCatching
        // drops failures such as no app to handle it. Other types do nothing.
        when (post.type) {
            1 -> {
                val postId = post.url?.toIntOrNull()
                if (postId != null && postId > 0) {
                    AppCommonUtils.openPostDetailById(postId, context)
                }
            }
            2 -> {
                val url = post.url?.takeIf { it.isNotBlank() }
                if (url != null) {
                    runCatching {
                        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                    }
                }
            }
        }
    }

    /** 广告数据变化时重新拼接，列表内容有变化才刷新 */
    fun refreshMixedList() {
        // With no posts the list is left alone, so ads are never shown by themselves.
        if (posts.isEmpty()) return
        val mixed = buildMixedList()
        // Items are compared by keys like "false-12" and "true-3", so only a change in order or
        // membership resets the list.
        val oldKeys = items.map { "${(it as PostBean).isAd}-${it.id}" }
        val newKeys = mixed.map { "${it.isAd}-${it.id}" }
        if (oldKeys != newKeys) {
            setItemsAndFinishLoad(mixed.toMutableList(), hasMore2)
        }
        scheduleExposureCheck()
    }

    override fun createDataViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        FeedViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_discover, parent, false),
            0.toByte()
        )

    override fun bindDataViewHolder(holder: BaseViewHolder, position: Int) {
        holder.bind(items[position], this)
    }

    fun reportVisibleAdExposures() {
        val rv = recyclerView2 ?: return
        val scope = adScope ?: return
        if (!TacAccountManager.isLoggedIn()) return

        for (i in 0 until rv.childCount) {
            val view = rv.getChildAt(i) ?: continue
            val adapterPosition = rv.getChildAdapterPosition(view)
            // Views that have no adapter position yet, or are being removed, are skipped.
            if (adapterPosition == RecyclerView.NO_POSITION) continue
            val dataSize = items
            // This guards against a child whose position is past the current items.
            if (adapterPosition >= dataSize.size) continue
            val post = dataSize[adapterPosition] as PostBean
            if (!post.isAd || post.id <= 0) continue
            val postId = post.id

            if (postId in exposedAdIds) continue
            val visibleHeight = view.height
            if (visibleHeight <= 0) continue

            var visibleTop = 0 // 可见顶部为 0
            val visibleBottom = rv.height
            val viewTop = view.top
            val viewBottom = view.bottom

            // With an RV height of 1000 and a view spanning 800–1200 (height 400), the overlap is
            // 800–1000 = 200, a ratio of 0.5, so it is reported. A view spanning −250–150 overlaps
            // 0–150 = 150, a ratio of 0.375, so it is skipped.
            val overlapTop = maxOf(visibleTop, viewTop)
            val overlapBottom = minOf(visibleBottom, viewBottom)
            val overlapHeight = maxOf(0, overlapBottom - overlapTop)

            val overlapRatio = overlapHeight.toFloat() / visibleHeight.toFloat()
            if (overlapRatio >= 0.5f) {
                // The id is recorded before the report is launched, so later scroll events don't
                // report it again.
                exposedAdIds.add(postId)
                if (TacAccountManager.isLoggedIn() && postId > 0) {
                    AppLog.i("TacAdManager", "广告预览上报开始 ad_id=" + postId)
                    scope.launch { TacAdManager.reportAdExposure(postId) }
                } else {
                    AppLog.i("TacAdManager", "广告预览上报未调用 ad_id=" + postId + " login=" + TacAccountManager.isLoggedIn())
                }
            }
        }
    }

    /**
     * The key removePostByKey matches: the author's user id, so a blocked author's posts all leave
     * the list. Ads have no author key.
     */
    fun getPostKey(post: PostBean): String = if (post.isAd) "" else post.user?.user_id ?: ""
}
