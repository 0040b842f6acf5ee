package unnamed

/**
 * Starts a label as first + number + second + letter + separator, e.g.
 * build(3, "题目", "选项", "B", ": ") gives "题目3选项B: "; callers append the rest.
 */
object LabelBuilder {
    @JvmStatic
    fun build(number: Int, first: String, second: String, letter: String?, separator: String): StringBuilder =
        StringBuilder().append(first).append(number).append(second).append(letter).append(separator)
}
