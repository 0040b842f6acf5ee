package unnamed

/**
 * A static method of target's class, found by name and parameter types and called by reflection.
 */
class ReflectiveMethod(
    val target: ReflectiveClass,
    val name: String,
    val parameterTypes: Array<Class<*>>
) {
    /** isOk is false when the class or method is missing or the call throws; value is then null. */
    class Result(val isOk: Boolean, val value: Any?)

    fun invoke(vararg args: Any?): Result {
        return try {
            val method = Class.forName(target.className!!).getMethod(name, *parameterTypes)
            Result(true, method.invoke(null, *args))
        } catch (e: Throwable) {
            Result(false, null)
        }
    }
}
