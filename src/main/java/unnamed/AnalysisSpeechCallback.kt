package unnamed

/**
 * Callback whose work depends on kind. Kind 7 (hint reset): first is the LoadType, second the
 * ViewportHint; invoked with the prepend and append hint holders, it sets the hint of that
 * side. Kinds 0 and 6 are the translation results of ActionClickListener and ViewClickDispatcher.
 */
class AnalysisSpeechCallback(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val kind: Byte,
) : (HintFlow, HintFlow) -> Unit {

    constructor(first: Any?, second: Any?, kind: Int) : this(first, second, kind.toByte())

    override fun invoke(prepend: HintFlow, append: HintFlow) {
        when (kind.toInt()) {
            7 -> {
                if (first == LoadType.PREPEND) {
                    prepend.value = second as ViewportHint
                } else {
                    append.value = second as ViewportHint
                }
            }
        }
    }
}
