/*
 * Applies a fragment strict-mode policy to a fragment-reuse violation. checkFragmentReuse builds
 * the violation, findPolicy supplies the policy, isPenaltyAllowed checks the per-fragment allow
 * list, and handlePolicyViolation applies the death penalty. That penalty throws the violation at
 * once when the fragment is not added or the caller is already on the main thread. Otherwise it
 * posts the throw to the main looper.
 */
package unnamed

import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.strictmode.Violation

object FragmentStrictModes {

    /**
     * Walks up the parentFragment chain and reads the parent manager of each added fragment. It
     * returns defaultPolicy in every case, including for a null fragment.
     */
    fun findPolicy(fragment: Fragment?): FragmentStrictModePolicy {
        var current: Fragment? = fragment
        while (current != null) {
            if (current.isAdded) {
                current.parentFragmentManager.javaClass
            }
            current = current.parentFragment
        }
        return defaultPolicy
    }

    fun handlePolicyViolation(
        fragmentStrictModePolicy: FragmentStrictModePolicy,
        violation: Violation
    ) {
        val fragment = violation.fragment
        val tag = fragment::class.java.name
        val flags = fragmentStrictModePolicy.flags
        flags.contains(FragmentStrictPolicy.PENALTY_LOG)
        if (flags.contains(FragmentStrictPolicy.PENALTY_DEATH)) {
            val task = Runnable { throw violation }
            // A fragment that is not added throws the violation directly on the calling thread.
            if (!fragment.isAdded) {
                throw violation
            }
            // The fragment host posts on the main thread
            val handler = Handler(Looper.getMainLooper())
            // Already on the host's thread: fail right away instead of posting
            if (handler.looper == Looper.myLooper()) {
                throw violation
            }
            handler.post(task)
        }
    }

    fun logViolation(violation: Violation) {
        if (FragmentManager.isLoggingEnabled(Log.DEBUG)) {
            violation.fragment::class.java
        }
    }

    fun checkFragmentReuse(fragment: Fragment, previousFragmentId: String) {
        val violation = FragmentKeyedHolder(
            fragment,
            "Attempting to reuse fragment $fragment with previous ID $previousFragmentId"
        )
        logViolation(violation)
        val policy = findPolicy(fragment)
        // Both conditions must hold: the policy lists DETECT_FRAGMENT_REUSE, and the fragment
        // class does not exempt this violation type.
        if (policy.flags.contains(FragmentStrictPolicy.DETECT_FRAGMENT_REUSE) && isPenaltyAllowed(
                policy,
                fragment::class.java,
                FragmentKeyedHolder::class.java
            )
        ) {
            handlePolicyViolation(policy, violation)
        }
    }

    fun isPenaltyAllowed(
        fragmentStrictModePolicy: FragmentStrictModePolicy,
        `class`: Class<*>,
        allowedClass: Class<*>
    ): Boolean {
        // Returns true when the policy has no entry for the fragment's class name. Example: if the
        // entry for a fragment class holds FragmentKeyedHolder, the final check returns false and
        // the penalty is skipped. A listed superclass other than Violation itself also suppresses
        // the penalty.
        val allowedClasses =
            fragmentStrictModePolicy.allowedClasses[`class`.name] ?: return true

        return if (allowedClass.superclass != Violation::class.java && allowedClasses.contains(
                allowedClass.superclass
            )
        ) {
            false
        } else !allowedClasses.contains(allowedClass)
    }

    val defaultPolicy = FragmentStrictModePolicy.DEFAULT
}
