package unnamed

import android.content.Context
import android.content.Intent

/**
 * Static helpers and shared state: the snapshot lock, plain view model creation, list index
 * checks, the last cleared swipe index and the "my schedule" entry.
 */
object Checks2 {

    /** Guards snapshot record updates (payload and count move together). */
    @JvmField
    val lock = Any()

    /** Index of the item whose swipe/drag view was cleared last without a delegate. */
    @JvmField
    var clearedIndex = 0

    /**
     * Creates the view model through its no-argument constructor.
     */
    @JvmStatic
    fun instantiate(modelClass: Class<*>): CloseableViewModel {
        try {
            val constructor = modelClass.getDeclaredConstructor()
            constructor.isAccessible = true
            return constructor.newInstance() as CloseableViewModel
        } catch (e: ReflectiveOperationException) {
            throw RuntimeException("Cannot create an instance of $modelClass", e)
        }
    }

    /** Same as instantiate, for classes that need no Application. */
    @JvmStatic
    fun createFallback(modelClass: Class<*>): CloseableViewModel = instantiate(modelClass)

    /** index may equal size (an iterator at the end). */
    @JvmStatic
    fun checkPositionIndex(index: Int, size: Int) {
        if (index < 0 || index > size) {
            throw IndexOutOfBoundsException("index: $index, size: $size")
        }
    }

    @JvmStatic
    fun checkFromToIndex(fromIndex: Int, toIndex: Int, size: Int) {
        if (fromIndex < 0 || toIndex > size) {
            throw IndexOutOfBoundsException("fromIndex: $fromIndex, toIndex: $toIndex, size: $size")
        }
        if (fromIndex > toIndex) {
            throw IllegalArgumentException("fromIndex: $fromIndex > toIndex: $toIndex")
        }
    }

    /**
     * Opens the schedule screen of the user (started by class name, so this helper does not
     * depend on the screen; the extra is the one ScheduleMineActivity.start puts).
     */
    @JvmStatic
    fun openScheduleMine(context: Context, userId: String?) {
        context.startActivity(
            Intent().setClassName(context, "com.renvenia.tac.ui.student.ui.activity.ScheduleMineActivity")
                .putExtra("MyScheduleActivity", userId)
        )
    }
}
