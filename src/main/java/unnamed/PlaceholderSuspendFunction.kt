/*
 * A suspend function that throws NullPointerException whenever it is called.
 */
package unnamed

suspend fun placeholderSuspendFunction(): Unit = throw NullPointerException()
