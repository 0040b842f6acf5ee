package unnamed

/**
 * Display text of a rich text run shown with a search keyword.
 */
object RichTextProcessor {

    /**
     * The run's text; the keyword does not change the characters shown.
     */
    @JvmStatic
    fun apply(text: String, keyword: String): String = text
}
