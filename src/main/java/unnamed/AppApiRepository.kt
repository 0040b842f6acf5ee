package unnamed

import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.github.iielse.imageviewer.widgets.SubsamplingScaleImageView2
import com.github.iielse.imageviewer.widgets.video.ExoVideoView2
import com.google.gson.reflect.TypeToken
import com.hyphenate.easeui.model.CountData
import com.hyphenate.easeui.model.ImReplyData
import com.renvenia.tac.model.bean.medal.MedalData
import com.renvenia.tac.model.bean.pay.PayAliOrderResponse
import com.renvenia.tac.model.bean.pay.PayOrderListData
import com.renvenia.tac.model.bean.pay.PayOrderStateResponse
import com.renvenia.tac.model.bean.pay.PayProductBean
import com.renvenia.tac.model.bean.pay.PayStatsData
import com.renvenia.tac.model.bean.pay.PayStudentProductGroup
import com.renvenia.tac.model.bean.pay.PayWxOrderResponse
import com.renvenia.tac.model.bean.post.PostBean
import com.renvenia.tac.model.bean.post.PostComment
import com.renvenia.tac.model.bean.post.PostCommentData
import com.renvenia.tac.model.bean.post.PostListData
import com.renvenia.tac.model.bean.rank.RankInstitutionListData
import com.renvenia.tac.model.bean.rank.RankPostListData
import com.renvenia.tac.model.bean.rank.TopStudentListData
import com.renvenia.tac.model.bean.study.ScheduleDate
import com.renvenia.tac.model.bean.user.InstitutionHead
import com.renvenia.tac.model.repository.ApiClient
import com.renvenia.tac.ui.student.ui.activity.SchedulePagingData
import com.renvenia.tac.ui.student.ui.activity.TacResponse
import org.json.JSONArray
import org.json.JSONObject

/**
 * The app API calls for posts, comments, ranks, pay, ads, IM state and schedules. As a service of
 * ServiceRepository (and of ApiClientProvider), target is that repository and gives the client;
 * kind is the tag the owner gives it. Each call reads the envelope through ApiClient.get/post.
 */
open class AppApiRepository(@JvmField var target: Any?, @JvmField val kind: Byte) : DialogData {

    constructor(kind: Int) : this(null, kind.toByte())

    /** The repository this service was made for (its target). */
    val repository: Any?
        get() = target

    /** The same target, under the name the medal flow reads. */
    val source: Any?
        get() = target

    private fun api(): ApiClient = (target as? BaseRepository)?.client() ?: RequestHelper()

    // ——— posts ———

    /** Posts starred by a user (userId empty: the viewer). */
    suspend fun fetchStartPostList(page: Int, size: Int, userId: String?): PostListData =
        api().get("/api/v1/post/star_list", pageParams(page, size) + optional("user_id", userId))

    suspend fun fetchPostDetail(postId: String): PostBean =
        api().get("/api/v1/post/detail", mapOf("post_id" to postId))

    /** Posts of one user (userId) or of everyone (empty), optionally matching keyword. */
    suspend fun fetchPostList(userId: String?, keyword: String?, page: Int, size: Int): PostListData =
        api().get(
            "/api/v1/post/list",
            pageParams(page, size) + optional("user_id", userId) + optional("keyword", keyword)
        )

    /** A user's posts; the list is public, so it also works without an account. */
    suspend fun fetchPostListNotLogin(page: Int, size: Int, userId: String?): PostListData =
        fetchPostList(userId, null, page, size)

    suspend fun fetchUserPostList(page: Int, size: Int, userId: String?): PostListData =
        fetchPostList(userId, null, page, size)

    /** Recommended posts (others' posts by hot score); userId is not sent. */
    suspend fun getFansDailyIncreaseByUser(page: Int, size: Int, userId: String?): PostListData =
        api().get("/api/v1/post/recommend", pageParams(page, size))

    suspend fun fetchHotPostRankList(): RankPostListData = api().get("/api/v1/post/hot_rank")

    /**
     * imgs is the JSON string of the pictures ([{url, width, height}]); empty fields are left
     * out.
     */
    suspend fun createPost(contentEn: String?, contentZh: String?, topicId: String?, moodId: String?, imgs: String?): PostBean =
        api().post(
            "/api/v1/post/create",
            optional("content_en", contentEn) + optional("content_zh", contentZh) +
                optional("topic_id", topicId) + optional("mood_id", moodId) + optional("imgs", imgs)
        )

    /** Top-level comments of a post, each with its replies. */
    suspend fun fetchPostCommentList(page: Int, size: Int, postId: String): PostCommentData =
        api().get("/api/v1/post/comment/list", pageParams(page, size) + mapOf("post_id" to postId))

    /**
     * Comments on a post; replyTo is the comment answered (0: none), imgs and ats are JSON strings
     * ([{url, width, height}] and [{user_id, nickname}]), type is sent when given.
     */
    suspend fun commentPost(postId: Int, replyTo: Int, content: String?, imgs: String?, ats: String?, type: String?): PostComment =
        com.renvenia.tac.model.repository.BaseRepository.fromJson(ApiException.check(api().postWithContext(
            "/api/v1/post/comment/add",
            mapOf("post_id" to postId) + (if (replyTo != 0) mapOf("reply_to" to replyTo) else emptyMap()) +
                optional("content", content) + optional("imgs", imgs) + optional("ats", ats) + optional("type", type),
            emptyMap(), true, HttpMethod.POST
        )))

    // ——— institution, medals ———

    /** The viewer's institution head (name, counts, verification). */
    suspend fun getInstitutionDetail(): InstitutionHead = api().get("/api/v1/institution/head")

    suspend fun getInstitutionData(): InstitutionHead = getInstitutionDetail()

    /** A user's medals (userId empty: the viewer); status -1 all, 0 not earned, 1 claimable, 2 claimed. */
    suspend fun fetchMedalsSuspend(userId: String?, status: Int): MedalData =
        api().get("/api/v1/medal/list", optional("user_id", userId) + mapOf("status" to status, "per_page" to 100))

    /** Claims an earned medal of the viewer (status 1 becomes 2). */
    suspend fun claimMedal(medalId: Int): Any? = api().post<Any?>("/api/v1/medal/claim", mapOf("medal_id" to medalId))

    // ——— ranks ———

    suspend fun fetchFriendRankList(): TopStudentListData = api().get("/api/v1/rank/friends")

    suspend fun fetchInstitutionHotRank(): RankInstitutionListData = api().get("/api/v1/rank/institutions")

    // ——— pay ———

    /** An Alipay order for a product, or for one past paper when paperId is not 0. */
    suspend fun createAliOrder(productId: Int, paperId: Int, type: Int): PayAliOrderResponse =
        api().post("/api/v1/pay/create_ali_order", orderParams(productId, paperId, type))

    suspend fun createWxOrder(productId: Int, paperId: Int, type: Int): PayWxOrderResponse =
        api().post("/api/v1/pay/create_wx_order", orderParams(productId, paperId, type))

    /** pay_status 1 means paid. */
    suspend fun fetchOrderState(orderNo: String): PayOrderStateResponse =
        api().get("/api/v1/pay/order_state", mapOf("order_no" to orderNo))

    suspend fun fetchOrderList(page: Int, size: Int): PayOrderListData =
        api().get("/api/v1/pay/orders", pageParams(page, size))

    /** The products of one pay type (PayActivity's type; 1 for single past papers). */
    suspend fun fetchProducts(page: Int): List<PayProductBean> =
        api().get("/api/v1/pay/products", mapOf("type" to page))

    suspend fun fetchStudentProducts(page: Int): PayStudentProductGroup =
        api().get("/api/v1/pay/student_products", mapOf("page" to page))

    /** The viewer's entitlements (translation and combo-paper dates, chat and thread credits). */
    suspend fun fetchPayStats(): PayStatsData = api().get("/api/v1/pay/stats")

    // ——— ads, IM, schedule ———

    /** Ads come as posts (isAd, url, image). */
    suspend fun fetchAdList(): PostListData = api().get("/api/v1/common/ads")

    /** The chat state between uid1 (the viewer) and uid2. */
    suspend fun getImState(uid1: String, uid2: String): ImReplyData =
        api().get("/api/v1/common/getimstate", mapOf("uid1" to uid1, "uid2" to uid2))

    /** Records that uid1 wrote to uid2 and returns the counts. */
    suspend fun setImState(uid1: String, uid2: String): CountData =
        api().post("/api/v1/common/setimstate", mapOf("uid1" to uid1, "uid2" to uid2))

    /**
     * Adds a schedule for userId (the viewer, a linked child or a member); frequency is the comma
     * list of weekdays 1 (Monday) to 7, empty for every day.
     */
    suspend fun addSchedule(
        userId: String?,
        startDate: String,
        endDate: String,
        frequency: String,
        startTime: String,
        endTime: String,
        content: String
    ): ScheduleDate = api().post(
        "/api/v1/schedule/add_schedule",
        optional("user_id", userId) + mapOf(
            "start_date" to startDate, "end_date" to endDate, "frequency" to frequency,
            "start_time" to startTime, "end_time" to endTime, "content" to content
        )
    )

    // ——— image viewer loader (kind 17: target is a function giving the viewer's uri list) ———

    /** Loads the image at position of the viewer's list into view; other positions are ignored. */
    fun bindImage(view: ImageView, position: Int) {
        val items = (target as? Function0<*>)?.invoke() as? List<*> ?: return
        if (position < 0 || position >= items.size) return
        Glide.with(view).load(items[position]).into(view)
    }

    override fun showImage(view: ImageView, item: ImageViewerPhoto, holder: RecyclerView.ViewHolder) {
        Glide.with(view).load(item.uri ?: item.url).into(view)
    }

    override fun onHandle(view: SubsamplingScaleImageView2, item: ImageViewerPhoto, holder: RecyclerView.ViewHolder) {
        Glide.with(view).load(item.uri ?: item.url).into(view)
    }

    /** The viewer shows no videos here. */
    override fun onVideoClick(view: ExoVideoView2, item: ImageViewerPhoto, holder: RecyclerView.ViewHolder) {
    }

    companion object {
        private fun pageParams(page: Int, size: Int): Map<String, Any?> = mapOf("page" to page, "per_page" to size)

        private fun optional(key: String, value: String?): Map<String, Any?> =
            if (value.isNullOrEmpty()) emptyMap() else mapOf(key to value)

        private fun orderParams(productId: Int, paperId: Int, type: Int): Map<String, Any?> =
            mapOf("product_id" to productId) +
                (if (paperId != 0) mapOf("paper_id" to paperId) else emptyMap()) +
                (if (type != 0) mapOf("type" to type) else emptyMap())

        /**
         * The viewer's schedules from startDate to endDate (yyyy-MM-dd; both null: this month).
         * dates lists the days that have schedules; the server may send it as a list or as an
         * object keyed by day. A code other than 200, or a failed call, gives Error.
         */
        suspend fun getSchedules(startDate: String? = null, endDate: String? = null): TacResponse<SchedulePagingData?> {
            return try {
                val body = RequestHelper().postWithContext(
                    "/api/v1/schedule/get_schedules",
                    optional("start_date", startDate) + optional("end_date", endDate),
                    emptyMap(),
                    true,
                    HttpMethod.GET
                )
                val json = JSONObject(body)
                val code = json.optInt("code")
                if (code != 200) return TacResponse.Error(code, json.optString("message"))
                val data = json.optJSONObject("data") ?: return TacResponse.Success(null)
                val dates = when (val d = data.opt("dates")) {
                    is JSONObject -> d.keys().asSequence().toList()
                    is JSONArray -> List(d.length()) { d.getString(it) }
                    else -> emptyList()
                }
                val schedules: List<SchedulePagingData.ScheduleItem> = JsonUtils.gson.fromJson(
                    data.optJSONArray("schedules")?.toString() ?: "[]",
                    object : TypeToken<List<SchedulePagingData.ScheduleItem>>() {}.type
                )
                TacResponse.Success(SchedulePagingData(dates, schedules))
            } catch (e: Exception) {
                TacResponse.Error(-1, e.message)
            }
        }
    }
}
