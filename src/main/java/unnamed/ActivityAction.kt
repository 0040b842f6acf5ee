package unnamed

/**
 * What a screen does when a background load fails. kind 24: the student home's refresh of this
 * week's study days on resume; the failure is logged and the days already shown stay.
 */
class ActivityAction(val target: Any?, val kind: Byte) : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        when (kind.toInt()) {
            24 -> Logger3.warn("StudentFragment1StudyCenter", "week refresh failed: ${error.message}")
            else -> Logger3.warn("ActivityAction", "load failed: ${error.message}")
        }
    }
}
