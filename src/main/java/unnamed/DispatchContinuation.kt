package unnamed

import com.renvenia.base_library.widget.loadinglayout.LoadingLayout
import com.renvenia.tac.ui.student.ui.activity.SubjectSelectActivity
import kotlin.coroutines.Continuation

/**
 * Each kind value is tied to one target type: 0 SubjectDetailFragment, 1 SubjectSelectActivity, 2
 * TeacherSexFragment, any other MedalsFragment. A target of another type fails its cast with
 * ClassCastException.
 */
class DispatchContinuation(
    val target: Any?,
    completion: Continuation<Any?>?,
    val kind: Byte,
) : suspend (Any?) -> Any? {
    /** The step run when the flow starts; the kind picks the screen's loading step. */
    fun invokeSuspend(`$result`: Any?): Any? {
        when (kind.toInt()) {
            0 -> {
                // The adapter has no loading row; a new load clears its empty view.
                (target as SubjectDetailFragment).mAdapter.setEmpty(false)
            }

            1 -> {
                LoadingLayout.showLoading(((target as SubjectSelectActivity)).binding.loadingLayout)
            }

            2 -> {
                (target as ChooseSchoolFragment).showSchoolList()
            }

            else -> {
                (target as MedalsFragment).loadMedals(false)
            }
        }
        return Unit
    }

    override suspend fun invoke(p1: Any?): Any? {
        // A fresh instance is built for each call and run at once with Unit, so this object's own
        // state is never reused between calls.
        return create(p1, null).invokeSuspend(Unit)
    }

    fun create(value: Any?, completion: Continuation<*>?): DispatchContinuation {
        // Copies target and kind, so a copy runs the same branch as its source.
        return when (kind.toInt()) {
            0 -> {
                DispatchContinuation(
                    target as SubjectDetailFragment,
                    completion as Continuation<Any?>?,
                    0
                )
            }

            1 -> {
                DispatchContinuation(
                    target as SubjectSelectActivity,
                    completion as Continuation<Any?>?,
                    1
                )
            }

            2 -> {
                DispatchContinuation(
                    target as ChooseSchoolFragment,
                    completion as Continuation<Any?>?,
                    2
                )
            }

            else -> {
                // Any kind other than 0, 1 or 2 is stored as 3 in the copy.
                DispatchContinuation(
                    target as MedalsFragment,
                    completion as Continuation<Any?>?,
                    3
                )
            }
        }
    }
}
