package unnamed

import androidx.fragment.app.strictmode.Violation

/**
 * Strict-mode policy read by [FragmentStrictModes]: the penalty and detect flags, and per fragment
 * class name the violation types that are allowed.
 */
class FragmentStrictModePolicy(
    val flags: Set<FragmentStrictPolicy>,
    val allowedClasses: Map<String, Set<Class<out Violation>>>
) {
    companion object {
        /** No flags and no allowed violations: nothing is detected or punished. */
        @JvmField
        val DEFAULT = FragmentStrictModePolicy(emptySet(), emptyMap())
    }
}
