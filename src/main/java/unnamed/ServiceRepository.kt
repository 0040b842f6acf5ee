/*
 * Wraps the app's remote calls for posts, messages, rankings, study data, profile and follow
 * actions, and reshapes what comes back. One `service` object is chosen in init from the variant,
 * and each method casts it to the one type it needs, so a repository built with a variant of
 * another service type throws ClassCastException on that method. List results pass through image
 * parsing, which turns each item's JSON image string into `imgList`. Other methods get an HTTP
 * client, call an endpoint by path and read the JSON envelope themselves; `updateUserProfile` also
 * writes the sent values into the stored account in the background.
 */
package unnamed

import android.text.TextUtils
import com.renvenia.tac.model.bean.message.MessageCommentAtData
import com.renvenia.tac.model.bean.message.MessageStartData
import com.renvenia.tac.model.bean.message.NotificationData
import com.renvenia.tac.model.bean.post.PostBean
import com.renvenia.tac.model.bean.post.PostImg
import com.renvenia.tac.model.bean.post.PostListData
import com.renvenia.tac.model.bean.rank.RankPostImg
import com.renvenia.tac.model.bean.rank.RankPostListData
import com.renvenia.tac.model.bean.study.ExamDateData
import com.renvenia.tac.model.bean.user.AppVersionData
import com.renvenia.tac.model.bean.user.BaseResponse
import com.google.gson.reflect.TypeToken
import com.renvenia.tac.model.datastore.UserAccountDataStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit

/**
 * The constructor passes a fixed 1 to BaseRepository; `variant` is read only in init to pick the
 * service.
 */
class ServiceRepository(variant: Byte) : BaseRepository(1) {
    /**
     * Typed Any and assigned once in init, so every use below needs an `as` cast to
     * ExamFansService, AppApiService or StudyDataRepository.
     */
    val service: Any

    /**
     * Asks for a page of 20 posts, then fills each post's imgList in place before returning the
     * same object.
     */
    suspend fun fetchPostList(userId: String, page: Int): PostListData {
        val result = (service as AppApiService).fetchStartPostList(page, 20, userId)
        parsePostImagesInList(result)
        return result
    }

    suspend fun fetchNotifications(userId: String, page: Int): NotificationData {
        val result = (service as ExamFansService).getNotificationList(page, 20, userId)
        // Null or blank post_imgs sets imgList to null; otherwise the string is parsed, and a
        // parse failure only logs, leaving imgList as the server object had it.
        result.list.forEach { item ->
            val postImgs = item.post_imgs
            if (postImgs != null && postImgs.isNotBlank()) {
                try {
                    val list = JsonListParser.parseList(PostImg::class.java, postImgs)
                    // filterIsInstance keeps only PostImg elements, so a parsed list of three
                    // where one entry is not a PostImg gives an imgList of two.
                    item.imgList = ArrayList(list.filterIsInstance<PostImg>())
                } catch (e: Exception) {
                    Logger3.error("MessageRepository", e.message + ", " + postImgs)
                }
            } else {
                item.imgList = null
            }
        }
        return result
    }

    suspend fun fetchPostDetail(postId: String): PostBean {
        // The single post gets the same image parsing as list items, through the companion helper.
        val result = (service as AppApiService).fetchPostDetail(postId)
        parsePostImages(result)
        return result
    }

    suspend fun searchPosts(userId: String, keyword: String, page: Int): PostListData {
        // The keyword search asks for 20 results per page, and its list gets the same image
        // parsing.
        val result = (service as AppApiService).fetchPostList(userId, keyword, page, 20)
        parsePostImagesInList(result)
        return result
    }

    suspend fun fetchPostsByUser(userId: String, page: Int): PostListData {
        val result = (service as AppApiService).fetchPostListNotLogin(page, 20, userId)
        parsePostImagesInList(result)
        return result
    }

    /**
     * Ranking takes no page or user; the whole list comes back in one call.
     */
    suspend fun fetchRankPosts(): RankPostListData {
        val result = (service as AppApiService).fetchHotPostRankList()
        for (item in result.list) {
            try {
                // An empty or null imgs string is skipped, so that item keeps whatever imgList it
                // already had; unlike the message lists, it is not set to null.
                if (!TextUtils.isEmpty(item.imgs)) {
                    val list = JsonListParser.parseList(
                        RankPostImg::class.java,
                        item.imgs
                    )
                    item.imgList = ArrayList(list.filterIsInstance<RankPostImg>())
                }
            } catch (e: Exception) {
                Logger3.error("RankRepository", e.message + ", " + item.imgs)
            }
        }

        return result
    }

    /**
     * The safe call returns null when the topic data is null, instead of throwing.
     */
    suspend fun fetchQuestions(testId: Int) =
        (service as StudyDataRepository).getQuestionsThroughTopicData(testId)?.questions

    suspend fun fetchFollowingPosts(userId: String, page: Int): PostListData {
        val result = (service as AppApiService).fetchUserPostList(page, 20, userId)
        parsePostImagesInList(result)
        return result
    }

    suspend fun likePost(postId: String): Any? {
        // The HTTP client comes from the ServiceRepository that the AppApiService exposes as
        // `repository`, so that property must hold a ServiceRepository or the cast throws.
        val client = ((service as AppApiService).repository as ServiceRepository).client()
        val url = "/api/v1/post/like/" + postId
        val params = mapOf("type" to "1")
        // Sends type=1 to the post's like path and returns the raw client result without parsing
        // it.
        return client.postWithContext(url, params, emptyMap(), true, HttpMethod.POST)
    }

    suspend fun markNotificationsRead(typeText: String, action: Int): Boolean {
        // Actions 1 to 4 each send a fixed list of type codes; any other action sends typeText as
        // ids instead, so action 0 with "12,15" sends ids=12,15.
        val params: Map<String, String> = when (action) {
            1 -> mapOf("type" to "202,203,205")
            2 -> mapOf("type" to "301")
            3 -> mapOf("type" to "201,204,206")
            4 -> mapOf("type" to "101,102,103,104")
            else -> mapOf("ids" to typeText)
        }

        // Unlike most calls here, this uses this repository's own client rather than one reached
        // through the service.
        val client = client()
        client.postWithContext("/api/v1/notifications/mark-as-read", params, emptyMap(), true, HttpMethod.POST)
        // Returns true once postWithContext returns; the response body is not read.
        return true
    }

    suspend fun createPost(
        contentEn: String,
        contentZh: String,
        topicId: String,
        moodId: String,
        imgs: String
    ): PostBean {
        // The new post comes back from the service, and its image string is parsed before it is
        // handed to the caller.
        val result = (service as AppApiService).createPost(contentEn, contentZh, topicId, moodId, imgs)
        parsePostImages(result)
        return result
    }

    suspend fun translateText(text: String, targetLang: String, taskId: String): Any? {
        val client = ((service as StudyDataRepository).repository as ServiceRepository).client()
        // The source language is always "en"; only the target language and task id vary per call.
        val params = mapOf(
            "device" to "android",
            "str" to text,
            "from" to "en",
            "to" to targetLang,
            "task_id" to taskId
        )
        return client.postWithContext("/api/v1/common/translate", params, emptyMap(), true, HttpMethod.POST)
    }

    suspend fun updateUserProfile(
        avatar: String,
        backgroundImage: String,
        nickname: String,
        signature: String,
        gender: Int
    ): String {
        val client = ((service as StudyDataRepository).repository as ServiceRepository).client()
        // Only non-empty strings and a gender other than 0 go into the request, so a call with all
        // fields empty and gender 0 posts an empty map.
        val params = LinkedHashMap<String, Any>()
        if (avatar.isNotEmpty()) params["avatar"] = avatar
        if (backgroundImage.isNotEmpty()) params["background_image"] = backgroundImage
        if (nickname.isNotEmpty()) params["nickname"] = nickname
        if (signature.isNotEmpty()) params["signature"] = signature
        if (gender != 0) params["gender"] = gender

        val headers = mapOf("Accept" to "application/json")
        // The cast to String throws ClassCastException if the client returns any other type.
        val result = client.postWithContext("/api/v1/user/update", params, headers, true, HttpMethod.POST) as String
        // Apply the new profile values locally in the background
        CoroutineScope(Dispatchers.IO).launch {
            updateCachedProfile(avatar, backgroundImage, nickname, signature, gender)
        }
        return result
    }

    /**
     * Writes the profile fields just sent to the stored account, so the next start shows them
     * without a reload. Empty strings and gender 0 leave a field as it was; no stored account
     * leaves nothing to update.
     */
    private suspend fun updateCachedProfile(
        avatar: String,
        backgroundImage: String,
        nickname: String,
        signature: String,
        gender: Int
    ) {
        // Reads, changes and writes back the whole stored account, under the same
        // empty-means-unchanged rule as the request.
        val account = UserAccountDataStore.getAccount() ?: return
        val user = account.user
        if (avatar.isNotEmpty()) user.avatar = avatar
        if (backgroundImage.isNotEmpty()) user.background_image = backgroundImage
        if (nickname.isNotEmpty()) user.nickname = nickname
        if (signature.isNotEmpty()) user.signature = signature
        if (gender != 0) user.gender = gender
        UserAccountDataStore.storeAccount(account)
    }

    suspend fun checkAppVersion() {
        val client = ((service as StudyDataRepository).repository as ServiceRepository).client()
        // The version check is a GET with no parameters and no extra headers.
        val result = client.postWithContext("/api/v1/common/lastversion", emptyMap(), emptyMap(), true, HttpMethod.GET) as String
        Logger3.info("UserRepository", "versionCheck onSuccessful: $result")
        // The anonymous TypeToken keeps the generic AppVersionData argument, so Gson builds a
        // BaseResponse<AppVersionData> rather than raw maps.
        val response = GsonParser().fromJson(result, object : TypeToken<BaseResponse<AppVersionData>>() {}.type) as BaseResponse<AppVersionData>
        val data = response.data
        val version = data.Android
    }

    suspend fun getWeChatOpenId(code: String): String {
        val client = ((service as StudyDataRepository).repository as ServiceRepository).client()
        val params = mapOf("code" to code)
        val result = client.postWithContext("/api/v1/auth/wx_login", params, emptyMap(), true, HttpMethod.POST) as String
        val json = JSONObject(result)
        // The data field is read as a string and parsed again as an object, so
        // {"data":{"openid":"x"}} gives "x"; a missing or empty data gives "".
        return if (!TextUtils.isEmpty(json.optString("data"))) {
            JSONObject(json.optString("data")).optString("openid")
        } else {
            ""
        }
    }

    suspend fun joinInstitution(institutionId: String?): Any? {
        // Here the client is reached through the ExamFansService's `target`, which must be a
        // ServiceRepository; a null id is sent as an empty string.
        val client = ((service as ExamFansService).target as ServiceRepository).client()
        val params = mapOf("user_id" to (institutionId ?: ""))
        val result = client.postWithContext("/api/v1/institution/join", params, emptyMap(), true, HttpMethod.POST) as String
        // String is neither a List nor a Map, so only the encrypted branch or the full envelope
        // parse in parseInstitutionResult can apply.
        return parseInstitutionResult<String>(result)
    }

    suspend fun unfollowUser(userId: String?): String {
        val client = ((service as StudyDataRepository).repository as ServiceRepository).client()
        val params = mapOf("following_id" to (userId ?: ""))
        val result = client.postWithContext("/api/v1/user/follow/remove", params, emptyMap(), true, HttpMethod.POST) as String
        // The reply is reduced to its relationship_status, or "" when it is absent.
        return extractRelationshipStatus(result)
    }

    suspend fun claimMedal(medalId: Int): Any? {
        val client = ((service as ExamFansService).target as ServiceRepository).client()
        // The medal id goes into the request as an Int, not a String, and the raw result is
        // returned.
        val params = mapOf("medal_id" to medalId)
        return client.postWithContext("/api/v1/medal/claim", params, emptyMap(), true, HttpMethod.POST)
    }

    suspend fun deleteComment(commentId: Int): Boolean {
        val client = ((service as AppApiService).repository as ServiceRepository).client()
        val url = "/api/v1/post/comment/" + commentId
        val result = client.postWithContext(url, emptyMap(), emptyMap(), true, HttpMethod.DELETE) as String
        val json = JSONObject(result)
        // Success needs data to be boolean true; a missing data and a false data throw exceptions
        // with different messages.
        if (!json.has("data")) throw Exception("Invalid response format")
        if (!json.optBoolean("data", false)) throw Exception("Delete comment failed")
        return true
    }

    suspend fun deletePost(postId: Int): Boolean {
        val client = ((service as AppApiService).repository as ServiceRepository).client()
        val url = "/api/v1/post/" + postId
        val result = client.postWithContext(url, emptyMap(), emptyMap(), true, HttpMethod.DELETE) as String
        val json = JSONObject(result)
        // The status inside data is returned as is, so a false status returns false without
        // throwing; a data that is not an object, or has no status, throws.
        if (json.has("data")) {
            val data = json.optJSONObject("data")
            if (data != null && data.has("status")) {
                return data.optBoolean("status")
            }
        }
        throw Exception("Invalid response format")
    }

    suspend fun exitInstitution(institutionId: String?): Any? {
        val client = ((service as ExamFansService).target as ServiceRepository).client()
        val params = mapOf("user_id" to (institutionId ?: ""))
        val result = client.postWithContext("/api/v1/institution/exit", params, emptyMap(), true, HttpMethod.POST) as String
        return parseInstitutionResult<String>(result)
    }

    /**
     * A data present but not an object makes getJSONObject throw JSONException; a missing data or
     * missing relationship_status returns "".
     */
    fun extractRelationshipStatus(result: String): String {
        val json = JSONObject(result)
        if (json.has("data")) {
            val data = json.getJSONObject("data")
            if (data.has("relationship_status")) {
                return data.optString("relationship_status")
            }
        }
        return ""
    }

    suspend fun followUser(userId: String?, remark: String, groupTag: String): String {
        val client = ((service as StudyDataRepository).repository as ServiceRepository).client()
        // The map is immutable, so each `+` builds a new map; remark and group_tag are added only
        // when non-empty.
        var params = mapOf("source" to "app", "following_id" to (userId ?: ""))
        if (remark.isNotEmpty()) params = params + mapOf("remark" to remark)
        if (groupTag.isNotEmpty()) params = params + mapOf("group_tag" to groupTag)
        val result = client.postWithContext("/api/v1/user/follow/add", params, emptyMap(), true, HttpMethod.POST) as String
        return extractRelationshipStatus(result)
    }

    suspend fun getBlackoutState(userId: String): String {
        val client = ((service as StudyDataRepository).repository as ServiceRepository).client()
        val params = mapOf("user_id" to userId)
        // A GET with user_id; block_stat falls back to "" when data has no such field.
        val result = client.postWithContext("/api/v1/user/blocked/detail", params, emptyMap(), true, HttpMethod.GET) as String
        val json = JSONObject(result)
        if (json.has("data")) {
            val data = json.getJSONObject("data")
            val state = data.optString("block_stat", "")
            Logger3.info("UserRepository", "getBlackoutState onSuccessful: $state")
            return state
        }
        return ""
    }

    suspend fun getExamDate(): ExamDateData {
        // The `!!` throws NullPointerException when no exam date data is returned.
        val result = (service as StudyDataRepository).getExamDate()!!
        val studySystem = TacAccountManager.currentAccount?.user?.student_info?.study_system?.code
        // The current account's study system code picks one date field; a missing account or any
        // other code gives "", which leads to "--".
        val examDateStr = when (studySystem) {
            "ALEVEL" -> result.exam_dates.ALEVEL
            "AP" -> result.exam_dates.AP
            "IB" -> result.exam_dates.IB
            "IGCSE" -> result.exam_dates.IGCSE
            else -> ""
        }
        Logger3.info("StudyCenterRepository", "examDate: $examDateStr")
        var remainingDays = "--"
        if (examDateStr.isNotEmpty()) {
            // A date string not in yyyy-MM-dd form makes parse throw DateTimeParseException.
            val examDate = LocalDate.parse(examDateStr, DateTimeFormatter.ofPattern("yyyy-MM-dd"))
            // The difference counts whole days from today, so an exam ten days ahead gives "10"
            // and the exam day itself gives "0"; a past exam gives a negative count and leaves
            // "--".
            val days = ChronoUnit.DAYS.between(LocalDate.now(), examDate).toInt()
            if (days >= 0) {
                remainingDays = days.toString()
            }
        }
        result.remaining_days = remainingDays
        return result
    }

    suspend fun fetchCommentAtMessages(userId: String, page: Int): MessageCommentAtData {
        // These messages come 10 per page, and each item's post_imgs gets the same null, blank and
        // failure handling as notifications.
        val result = (service as ExamFansService).getMessageAttentionList(page, 10, userId)
        result.list.forEach { item ->
            val postImgs = item.post_imgs
            if (postImgs != null && postImgs.isNotBlank()) {
                try {
                    val list = JsonListParser.parseList(PostImg::class.java, postImgs)
                    item.imgList = ArrayList(list.filterIsInstance<PostImg>())
                } catch (e: Exception) {
                    Logger3.error("MessageRepository", e.message + ", " + postImgs)
                }
            } else {
                item.imgList = null
            }
        }
        return result
    }

    suspend fun fetchStartMessages(userId: String, page: Int): MessageStartData {
        // Also 10 per page, with the same image handling for each item.
        val result = (service as ExamFansService).getMedals(page, 10, userId)
        result.list.forEach { item ->
            val postImgs = item.post_imgs
            if (postImgs != null && postImgs.isNotBlank()) {
                try {
                    val list = JsonListParser.parseList(PostImg::class.java, postImgs)
                    item.imgList = ArrayList(list.filterIsInstance<PostImg>())
                } catch (e: Exception) {
                    Logger3.error("MessageRepository", e.message + ", " + postImgs)
                }
            } else {
                item.imgList = null
            }
        }
        return result
    }

    suspend fun fetchRecommendedPosts(userId: String, page: Int): PostListData {
        // The list comes back from the service 20 per page and is run through the shared image
        // parsing.
        val result = (service as AppApiService).getFansDailyIncreaseByUser(page, 20, userId)
        parsePostImagesInList(result)
        return result
    }

    companion object {
        /**
         * A parse failure is logged through LogUtils.w and leaves imgList as it was.
         */
        fun parsePostImages(item: PostBean) {
            try {
                val list = JsonListParser.parseList(PostImg::class.java, item.imgs)
                item.imgList = ArrayList(list.filterIsInstance<PostImg>())
            } catch (e: Exception) {
                LogUtils.w("Error parsing post images: ", e.message, "PostRepository")
            }
        }

        fun parsePostImagesInList(result: PostListData) {
            // A null list returns at once; items are not checked for blank imgs first, so an empty
            // string goes to the parser and any exception is only logged.
            val list = result.list ?: return
            for (item in list) {
                try {
                    val imgs = JsonListParser.parseList(PostImg::class.java, item.imgs)
                    item.imgList = ArrayList(imgs.filterIsInstance<PostImg>())
                } catch (e: Exception) {
                    Logger3.error("PostRepository", e.message + ", " + item.imgs)
                }
            }
        }
    }

    // Reads the response envelope, decrypting "data" when the server flags it as encrypted
    // and mapping empty list/map payloads to empty collections.
    private inline fun <reified T> parseInstitutionResult(result: String): T? {
        val json = JSONObject(result)
        // Only a JSON boolean true counts as encrypted; a string "true" fails the `is Boolean`
        // check and falls through to normal parsing.
        if (json.has("encrypted") && json.get("encrypted") is Boolean && json.getBoolean("encrypted")) {
            val decryptedData = getJsonStringValue(json, "data")
            Logger3.info("BaseRepository", "decryptedData: length=${decryptedData?.length}")
            // The value from getJsonStringValue is parsed straight into T, with no BaseResponse
            // wrapper around it.
            return GsonParser().fromJson(decryptedData, object : TypeToken<T>() {}.type) as T
        }
        // `reified` with inline makes T's class available at run time for the List and Map checks
        // below.
        val typeName = T::class.java.simpleName
        // For a List type, a null, JSON null, empty object or blank string data gives an empty
        // list, and an array is parsed directly; a non-empty object falls through to the envelope
        // parse at the end.
        if (List::class.java.isAssignableFrom(T::class.java)) {
            val data = json.opt("data")
            if (data == null || data == JSONObject.NULL) {
                Logger3.info("BaseRepository", "fromJson empty list: data is null, type=$typeName")
                return emptyList<Any>() as T
            }
            if (data is JSONObject) {
                if (data.length() == 0) {
                    Logger3.info("BaseRepository", "fromJson empty list: data is {}, type=$typeName")
                    return emptyList<Any>() as T
                }
            } else {
                if (data is JSONArray) {
                    val arrayJson = data.toString()
                    return GsonParser().fromJson(arrayJson, object : TypeToken<T>() {}.type) as T
                }
                if (data is String && data.isBlank()) {
                    Logger3.info("BaseRepository", "fromJson empty list: data is blank string, type=$typeName")
                    return emptyList<Any>() as T
                }
            }
        }
        // For a Map type, null, JSON null, empty object and blank string give an empty map; any
        // other data falls through to the envelope parse.
        if (Map::class.java.isAssignableFrom(T::class.java)) {
            val data = json.opt("data")
            if (data == null || data == JSONObject.NULL) {
                Logger3.info("BaseRepository", "fromJson empty map: data is null, type=$typeName")
                return emptyMap<Any, Any>() as T
            }
            if (data is JSONObject) {
                if (data.length() == 0) {
                    Logger3.info("BaseRepository", "fromJson empty map: data is {}, type=$typeName")
                    return emptyMap<Any, Any>() as T
                }
            } else if (data is String && data.isBlank()) {
                Logger3.info("BaseRepository", "fromJson empty map: data is blank string, type=$typeName")
                return emptyMap<Any, Any>() as T
            }
        }
        // The whole reply is parsed as a BaseResponse<T> and its data returned, which may be null.
        val response = GsonParser().fromJson(result, object : TypeToken<BaseResponse<T>>() {}.type) as BaseResponse<T>
        return response.data
    }

    init {
        // The variant picks the concrete service once, and it never changes afterwards. Variants
        // 1–4 give ExamFansService, 5–7 give AppApiService, 8 and 10 give StudyDataRepository, and
        // 9 gives RemoteApiService. Any value outside 1–10 falls back to ExamFansService(3, this).
        service = when (variant.toInt()) {
            // Each service gets this repository while it is still being built, before `service`
            // has been assigned.
            1 -> ExamFansService(6, this)
            2 -> ExamFansService(14, this)
            3 -> ExamFansService(19, this)
            4 -> ExamFansService(23, this)
            5 -> AppApiService(this, 5)
            6 -> AppApiService(this, 16)
            7 -> AppApiService(this, 21)
            8 -> StudyDataRepository(this, 11)
            9 -> RemoteApiService(this, 23)
            10 -> StudyDataRepository(this, 15)
            else -> ExamFansService(3, this)
        }
    }
}
