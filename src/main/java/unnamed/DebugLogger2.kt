package unnamed

/**
 * Translation state of the question being shown (logs under "TranslateManager"). count goes up
 * on every reset so an answer that comes back late is known to be stale; flag is non-zero while a
 * translation is loading; key identifies the shown question (e.g. "dp_12_3"). translationCache
 * holds translations by target language, then by question key, then by AppCommonUtils.toCacheKey
 * of the source text.
 */
object DebugLogger2 {
    const val TAG = "TranslateManager"

    @JvmField
    var flag = 0

    @JvmField
    var count = 0

    @JvmField
    var key = ""

    @JvmField
    val translationCache = HashMap<String, HashMap<String, HashMap<String, String>>>()

    /** Logs one text block of the question as it is rendered ("{ }" for a blank one). */
    @JvmStatic
    fun log(text: String) {
        Logger3.i(TAG, text)
    }

    /**
     * Drops the translation on screen: bumps count, and when one was loading clears flag and runs
     * onCleared (the host hides its loading view).
     */
    @JvmStatic
    fun clearTranslation(onCleared: () -> Any?) {
        count++
        if (flag != 0) {
            flag = 0
            onCleared()
        }
    }
}
