package unnamed

import android.content.Intent
import androidx.activity.result.ActivityResult

/**
 * Book-keeping of an activity-result registry: the key of each request code, the callback
 * registered under each key, results that arrived while no callback was registered, and the keys
 * launched and still waiting for a result.
 */
abstract class ResultRegistry {
    val requestCodeToKey = LinkedHashMap<Int, String>()
    val keyToCallback = LinkedHashMap<String, RegisteredCallback>()
    val pendingResults = LinkedHashMap<String, ActivityResult>()
    val parsedPendingResults = LinkedHashMap<String, Any?>()
    val launchedKeys = ArrayList<String>()

    /**
     * Delivers a raw result for the request code. Without a key nothing happens and false is
     * returned. Without a callback (or a launch) the raw result is parked in pendingResults.
     */
    fun dispatchResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        val key = requestCodeToKey[requestCode] ?: return false
        val registered = keyToCallback[key]
        val callback = registered?.callback
        if (callback == null || !launchedKeys.contains(key)) {
            parsedPendingResults.remove(key)
            pendingResults[key] = ActivityResult(resultCode, data)
        } else {
            launchedKeys.remove(key)
            callback.onActivityResult(registered.contract.parseResult(resultCode, data))
        }
        return true
    }
}
