package unnamed

import com.renvenia.tac.model.bean.fans.FansBean
import com.renvenia.tac.ui.user_center.activity.AddFriendActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlin.Unit
import kotlin.jvm.functions.Function2
import kotlin.coroutines.Continuation

/**
 * Mode 0 follows the bean's user and other modes unfollow. The onStart, catch and collector steps
 * get the same mode, and position goes to the collector.
 */
class AddFriendFlow(val activity: AddFriendActivity, val bean: FansBean, val position: Int, completion: Continuation<Any?>?, val mode: Byte) : SuspendLambdaBase(2, completion), Function2<CoroutineScope, Continuation<Any?>?, Any?> {
    var subscribed: Boolean = false

    override fun create(value: Any?, completion: Continuation<*>?): Continuation<Unit> {
        return when (mode) {
            0.toByte() -> AddFriendFlow(activity, bean, position, completion as Continuation<Any?>?, 0.toByte())
            else -> AddFriendFlow(activity, bean, position, completion as Continuation<Any?>?, 1.toByte())
        } as Continuation<Unit>
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<Any?>?): Any? {
        return (create(p1, p2) as AddFriendFlow).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        if (subscribed) {
            throwIfError(result)
        } else {
            throwIfError(result)
            val g = activity.userViewModel
            val source = when (mode) {
                0.toByte() -> g.follow(bean.user_id)
                else -> UserModel.unfollow(g, bean.user_id)
            }
            val f = source.onStart(CatchFansError(2, null, mode))
            val flow: Flow<Any?> = f.catch(CatchAction(3, null, mode))

            val s = AddFriendCollector(activity, position, mode)
            // Set before collect so a resume after suspension skips resubscribing and just returns
            // Unit.
            subscribed = true
            if (flow.collect(s, this) === suspended) return suspended
        }
        return Unit
    }
}
