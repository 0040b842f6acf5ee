/*
 * Posts one ad report for adId to the server and logs the outcome under the TacAdManager tag. A
 * reportType of 0 posts to the click endpoint and every other value posts to the view endpoint.
 * Both branches send the same body and flags. Any exception from the request is caught and logged,
 * never rethrown.
 */
package unnamed

class AdReportCoroutine(
    private val adId: Int,
    private val reportType: Byte, // 0 = click, 1 = view
) {
    suspend fun invokeSuspend() {
        if (reportType == 0.toByte()) {
            try {
                // A failed request throws; the catch below then logs it as a report failure.
                val repo = RequestHelper()
                repo.request(
                    "/api/v1/common/adclick",
                    mapOf("ad_id" to adId),
                    EmptyResponse,
                    true,
                    HttpMethod.POST
                )
                AppLog.info(TAG, "广告点击上报成功 ad_id=$adId")
            } catch (e: Exception) {
                AppLog.error(TAG, "广告点击上报失败 ad_id=$adId: ${e.message}")
            }
        } else {
            // Reached for any reportType other than 0, not only 1.
            try {
                val repo = RequestHelper()
                repo.request(
                    "/api/v1/common/adview",
                    mapOf("ad_id" to adId),
                    EmptyResponse,
                    true,
                    HttpMethod.POST
                )
                AppLog.info(TAG, "广告预览上报成功 ad_id=$adId")
            } catch (e: Exception) {
                AppLog.error(TAG, "广告预览上报失败 ad_id=$adId: ${e.message}")
            }
        }
    }

    private val TAG = "TacAdManager"
}
