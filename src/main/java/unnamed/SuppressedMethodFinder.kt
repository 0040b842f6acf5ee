/*
 * Looks up Throwable.addSuppressed by reflection once, when the object is first used, and keeps
 * the Method or null.
 */
package unnamed

import java.lang.reflect.Method

object SuppressedMethodFinder {

    /** Throwable.addSuppressed(Throwable), or null where the runtime lacks it. */
    @JvmField
    val addSuppressedMethod: Method?

    init {
        val throwableMethods: Array<Method> = Throwable::class.java.methods

        var method: Method? = null

        // The first public method named addSuppressed that takes exactly one Throwable is kept;
        // overloads with other parameters are skipped.
        for (i in throwableMethods.indices) {
            val element: Method = throwableMethods[i]
            if (element.getName() != "addSuppressed") {
                continue
            }
            val parameterTypes: Array<Class<*>> = element.getParameterTypes()
            if (parameterTypes.size != 1) {
                continue
            }
            if (parameterTypes[0] != Throwable::class.java) {
                continue
            }
            method = element
            break
        }
        addSuppressedMethod = method

        // getSuppressed is searched for as well; the result is not kept
        for (element in throwableMethods) {
            if (element.getName() == "getSuppressed") {
                break
            }
        }
    }
}
