package unnamed

import android.content.Intent
import android.text.TextUtils
import androidx.lifecycle.coroutineScope
import com.renvenia.tac.model.bean.exam.InstitutionPaperSetsBean
import com.renvenia.tac.model.bean.medal.MedalItem
import com.renvenia.tac.model.bean.user.BaseResponse
import com.renvenia.tac.model.bean.user.StudentRelation
import com.renvenia.tac.model.bean.user.UserAccount
import com.renvenia.tac.ui.institution.activity.InstitutionComboListActivity
import com.renvenia.tac.ui.user_center.activity.MedalDetailActivity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import javax.crypto.BadPaddingException
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import kotlinx.coroutines.launch
import kotlinx.coroutines.coroutineScope
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * apiProvider 的实际类型取决于调用的回调：ApiClientProvider、UserComboFragment 或 MedalsFragment
 */
class StudyDataRepository(
    @JvmField var apiProvider: Any?
) : RepositoryContract, InstitutionClickListener, MedalClickListener, CollectSource, ItemActionListener,
    ResultListener {

    override suspend fun login(
        verificationCode: String,
        credential: String,
        phoneCode: String,
        openid: String
    ): UserAccount? {
        val params = mutableMapOf(
            "verification_code" to verificationCode,
            "credential" to credential,
            "phone_code" to phoneCode
        )
        // An empty openid is left out of the request instead of being sent blank.
        if (openid.isNotEmpty()) {
            params["openid"] = openid
        }
        val headers = mapOf(
            "Content-Type" to "application/x-www-form-urlencoded"
        )
        // A ClassCastException is thrown here unless apiProvider is an ApiClientProvider.
        val apiClient = (apiProvider as ApiClientProvider).apiClient()
        val jsonResponse = apiClient.request("/api/v1/auth/login", params, headers, false, HttpMethod.POST)
        val jsonObject = JSONObject(jsonResponse)
        val data = extractResponseData<UserAccount>(
            jsonObject = jsonObject,
            fullResponseContent = jsonResponse,
            dataType = object : TypeToken<BaseResponse<UserAccount>>() {
            }.type
        )
        return data
    }

    override fun openInstitutionComboList(bean: InstitutionPaperSetsBean) {
        // requireContext throws if the fragment is not attached when the item is clicked.
        val fragment = apiProvider as UserComboFragment
        val context = fragment.requireContext()
        val systemCode = bean.code
        val systemName = bean.name
        val intent = Intent(context, InstitutionComboListActivity::class.java)
        intent.putExtra("systemCode", systemCode)
        intent.putExtra("systemName", systemName)
        context.startActivity(intent)
    }

    /**
     * 点击勋章：当前用户自己的勋章 (status == 1) 在协程中处理，否则跳转到勋章详情页
     * @param item 当前选中的勋章项
     * @param itemList 勋章列表
     * @param position 列表位置
     */
    override fun openMedalDetail(item: MedalItem, itemList: List<MedalItem>, position: Int) {
        // 1. 如果 status == 1，检查用户ID匹配情况
        if (item.status == 1) {
            // 2. 检查当前用户ID是否与Fragment里传入的用户id相同
            val fragmentUserId = (apiProvider as MedalsFragment).userId
            // TextUtils.equals treats two nulls as equal. With no logged-in user and a null
            // fragment user id, the click is handled as the user's own medal.
            val currentUserId = UserSession.currentAccount?.user?.user_id

            // 3. 如果相同，在 Fragment 的生命周期协程中处理
            if (TextUtils.equals(currentUserId, fragmentUserId)) {
                (apiProvider as MedalsFragment).lifecycle.coroutineScope.launch {
                    (apiProvider as MedalsFragment).onOwnMedalClick(item, position)
                }
                // Returning here keeps the detail page from opening for the user's own medal.
                return
            }
        }

        // 4. 不符合条件时，跳转到勋章详情页
        val fragment = apiProvider as MedalsFragment
        val context = fragment.requireContext()
        val intent = Intent(context, MedalDetailActivity::class.java)
        intent.putExtra(
            "item",
            item
        ) // 把选中的勋章项传过去
        // putParcelableArrayListExtra needs an ArrayList, so the list is copied. Every MedalItem
        // must be Parcelable.
        intent.putParcelableArrayListExtra(
            "group",
            ArrayList(itemList)
        )
        context.startActivity(intent)
    }

    /**
     * 申请关联子女 (V2)
     */
    @Throws(
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class,
        JSONException::class
    )
    override suspend fun parentBindChild(phoneCode: String, phone: String): StudentRelation? {
        val params = mapOf(
            "phone_code" to phoneCode,
            "phone" to phone
        )
        val apiClient = (apiProvider as ApiClientProvider).apiClient()
        val jsonResponse = apiClient.request(
            "/api/v1/parent-student/request_v2",
            params,
            emptyMap(),
            true,
            HttpMethod.POST
        )
        val jsonObject = JSONObject(jsonResponse)
        val data = extractResponseData<StudentRelation>(
            jsonObject = jsonObject,
            fullResponseContent = jsonResponse,
            dataType = object : TypeToken<BaseResponse<StudentRelation>>() {}.type
        )
        return data
    }

    /**
     * 获取关联信息
     * @param relationId 关联信息ID
     */
    override suspend fun parentGetRelationship(relationId: Int?): StudentRelation? {
        val params = mapOf(
            "relation_id" to (relationId ?: "")
        )
        val apiClient = (apiProvider as ApiClientProvider).apiClient()
        val jsonResponse = apiClient.request(
            "/api/v1/parent-student/get-relation-status",
            params,
            emptyMap(),
            true,
            HttpMethod.POST
        )
        val jsonObject = JSONObject(jsonResponse)
        val data = extractResponseData<StudentRelation>(
            jsonObject = jsonObject,
            fullResponseContent = jsonResponse,
            dataType = object : TypeToken<BaseResponse<StudentRelation>>() {}.type
        )
        return data
    }

    override suspend fun collectInto(collector: ValueCollector) {
        try {
            // coroutineScope returns only after every child started by collectFrom finishes. An
            // abort thrown in a child therefore reaches the catch below.
            coroutineScope {
                collector.collectFrom(this@StudyDataRepository, this)
            }
        } catch (e: AbortCollectException) {
            // 只忽略由本实例发起的中止
            if (e.owner !== this) {
                throw e
            }
        }
    }

    /**
     * 解析接口返回：加密数据先解密；List/Map 类型的空数据返回空集合；否则按 BaseResponse 解析并取 data
     */
    @Suppress("UNCHECKED_CAST")
    private inline fun <reified T> extractResponseData(
        jsonObject: JSONObject,
        fullResponseContent: String,
        dataType: Type
    ): T? {
        // Only a JSON Boolean true marks the response as encrypted. A string "true" or a missing
        // flag falls through to plain parsing. The decrypted text is parsed straight into T, not
        // wrapped in BaseResponse, so dataType is not used on this path.
        if (jsonObject.has("encrypted") && jsonObject.get("encrypted") is Boolean && jsonObject.getBoolean("encrypted")) {
            val decryptedData = JsonHelper.decryptField(jsonObject, "data")
            // Only the length is logged, keeping the decrypted content out of the log.
            LogUtil.info("BaseRepository", "decryptedData: length=${decryptedData.length}")
            return Gson().fromJson<T>(decryptedData, object : TypeToken<T>() {}.type)
        }
        val typeName = T::class.java.simpleName
        // The empty-collection fallbacks apply only when T is a List or Map. A non-empty object, a
        // non-blank string or any other value falls through to the BaseResponse parse at the end.
        if (List::class.java.isAssignableFrom(T::class.java)) {
            val data = jsonObject.opt("data")
            if (data == null || data == JSONObject.NULL) {
                LogUtil.info("BaseRepository", "fromJson empty list: data is null, type=$typeName")
                return emptyList<Any>() as T
            }
            if (data is JSONObject) {
                if (data.length() == 0) {
                    LogUtil.info("BaseRepository", "fromJson empty list: data is {}, type=$typeName")
                    return emptyList<Any>() as T
                }
            } else {
                if (data is JSONArray) {
                    val arrayJson = data.toString()
                    // A JSONArray is parsed on its own, ignoring the rest of the response.
                    return JsonHelper.gsonFor(arrayJson).fromJson<T>(arrayJson, object : TypeToken<T>() {}.type)
                }
                if (data is String && data.isBlank()) {
                    LogUtil.info("BaseRepository", "fromJson empty list: data is blank string, type=$typeName")
                    return emptyList<Any>() as T
                }
            }
        }
        if (Map::class.java.isAssignableFrom(T::class.java)) {
            val data = jsonObject.opt("data")
            if (data == null || data == JSONObject.NULL) {
                LogUtil.info("BaseRepository", "fromJson empty map: data is null, type=$typeName")
                return emptyMap<Any, Any>() as T
            }
            if (data is JSONObject) {
                if (data.length() == 0) {
                    LogUtil.info("BaseRepository", "fromJson empty map: data is {}, type=$typeName")
                    return emptyMap<Any, Any>() as T
                }
            } else if (data is String && data.isBlank()) {
                LogUtil.info("BaseRepository", "fromJson empty map: data is blank string, type=$typeName")
                return emptyMap<Any, Any>() as T
            }
        }
        // dataType must describe BaseResponse<T>. A response without "data" yields null here,
        // never an empty collection.
        return Gson().fromJson<BaseResponse<T>>(fullResponseContent, dataType).data
    }
}
