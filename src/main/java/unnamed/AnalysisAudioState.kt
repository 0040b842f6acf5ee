package unnamed

/**
 * The texts of the analysis being rendered, collected in order while it is shown untranslated
 * (blank ones as "{ }"); a translation request sends them. highlight gives the translation of one
 * text for a question key when one is cached (DebugLogger2.translationCache), else the text.
 */
object AnalysisAudioState {
    @JvmField
    val entries = ArrayList<String>()

    @JvmStatic
    fun debugLog(text: String) {
        entries.add(text)
    }

    @JvmStatic
    fun appendText(text: String) {
        entries.add(text)
    }

    @JvmStatic
    fun highlight(text: String, keyword: String): String {
        for (byKey in DebugLogger2.translationCache.values) {
            val translated = byKey[keyword]?.get(AppCommonUtils.toCacheKey(text))
            if (!translated.isNullOrEmpty()) return translated
        }
        return text
    }
}
