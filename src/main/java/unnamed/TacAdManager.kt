package unnamed

import android.os.Handler
import android.os.Looper
import com.renvenia.tac.model.bean.post.PostBean

/**
 * The ads mixed into the discover feed. adList is set when the ad list has loaded (every entry
 * flagged isAd); listeners are told on the main thread so the feeds remix. Clicks and views are
 * reported to the server; a failed report is only logged.
 */
object TacAdManager {

    @JvmStatic
    var adList: List<PostBean> = emptyList()
        set(value) {
            field = value
            mainHandler.post { listeners.toList().forEach { it() } }
        }

    /** The ads the feed mixes in, in server order. */
    val feedAds: List<PostBean>
        get() = adList

    /** Called on the main thread whenever the ads change. */
    val listeners = ArrayList<() -> Unit>()

    @JvmStatic
    val mainHandler = Handler(Looper.getMainLooper())

    suspend fun reportAdClick(adId: Int) = report("/api/v1/common/adclick", adId)

    suspend fun reportAdExposure(adId: Int) = report("/api/v1/common/adview", adId)

    private suspend fun report(path: String, adId: Int) {
        try {
            ApiException.check(RequestHelper().postWithContext(path, mapOf("ad_id" to adId), emptyMap(), true, HttpMethod.POST))
            AppLog.info("TacAdManager", "ad report $path ad_id=$adId")
        } catch (e: Exception) {
            AppLog.error("TacAdManager", "ad report $path failed ad_id=$adId: ${e.message}")
        }
    }
}
