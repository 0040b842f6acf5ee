package unnamed

/**
 * Builds the student home's typewriter text from its lines, one line each; no lines give null.
 */
object TypingTextBuilder {

    fun build(lines: List<String>): String? = if (lines.isEmpty()) null else lines.joinToString("\n")
}
