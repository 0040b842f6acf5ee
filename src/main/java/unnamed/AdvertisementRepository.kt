package unnamed

import kotlinx.coroutines.coroutineScope

/**
 * Keeps the ads shown in the feed and banners current.
 */
object AdvertisementRepository {

    /**
     * Reloads the ad list from the server into TacAdManager (fetchAdList); a failed request
     * leaves the previous list. force is the caller's flag and does not change the request.
     */
    suspend fun refreshBannerAndAdvertisement(force: Boolean) = coroutineScope {
        fetchAdList(this)
    }
}
