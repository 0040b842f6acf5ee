package unnamed

import com.renvenia.tac.model.bean.post.PostBean
import com.renvenia.tac.model.bean.post.PostListData
import com.renvenia.tac.model.datastore.UserAccountDataStore

import kotlinx.coroutines.CoroutineScope

val invertFlag: suspend (Boolean) -> Boolean = { flag -> !flag }

val loadStoredAccount: suspend CoroutineScope.() -> Any? = {
    UserAccountDataStore.getAccount()
}

// Loads the ad list, marks every entry as an ad and publishes it on the main handler
val fetchAdList: suspend CoroutineScope.() -> Unit = {
    try {
        // Any failure, including a response that is not PostListData, is caught below. adList is
        // then left unchanged and nothing is posted.
        val data = AdApiService(0).fetchAdList()
        val list: List<PostBean>? = data.list
        // A null list becomes empty, and each PostBean is flagged as an ad in place.
        val ads = list?.map {
            it.isAd = true
            it
        } ?: emptyList()
        TacAdManager.adList = ads
        AppLog.info("TacAdManager", "广告列表获取成功，共 ${ads.size} 条")
        // Setting adList tells TacAdManager's listeners on the main handler.
    } catch (e: Exception) {
        LogUtils.logFailure("广告列表请求失败: ", e.message, "TacAdManager")
    }
}

