package unnamed

/**
 * Joins the API host and a request path. The host written in the code is the default; the system
 * property tac.base_url (for example "http://127.0.0.1:8080", set by the tests and the start
 * command) points every request built here at another server instead. This is the one place the
 * base URL is read.
 */
object UrlUtils {
    const val BASE_URL_PROPERTY = "tac.base_url"

    /**
     * The configured base URL, or the given default when tac.base_url is unset or blank.
     */
    @JvmStatic
    fun baseUrl(default: String): String {
        val configured = System.getProperty(BASE_URL_PROPERTY)
        return if (configured.isNullOrBlank()) default else configured.trim()
    }

    /**
     * Absolute paths ("http://..." or "https://...") are returned unchanged. Otherwise exactly
     * one '/' ends up between host and path: "https://h/" + "/api/x" gives "https://h/api/x".
     */
    @JvmStatic
    fun join(base: String, path: String): String {
        if (path.startsWith("http://") || path.startsWith("https://")) return path
        val host = baseUrl(base).trimEnd('/')
        if (path.isEmpty()) return host
        return if (path.startsWith("/")) host + path else "$host/$path"
    }
}
