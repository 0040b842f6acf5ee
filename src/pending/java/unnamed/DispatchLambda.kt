/*
 * A zero-argument callback that packs several different actions into one class, chosen by a byte
 * tag. Tags 0 and 1 start a payment from a PayEntryFragment's activity, using a launcher from a
 * helper or from a delegate. Tag 2 forwards to Http2Connection.b, and tags 3, 4 and 5 launch an
 * ItemActionTask in an activity's lifecycle coroutine scope with an id from a bean. The generic
 * fields change meaning with the tag: requestHeaders holds the helper, delegate, header list or
 * bean, and streamId carries the extra int. A receiver or payload of the wrong type fails with
 * ClassCastException only when invoke runs.
 */
package unnamed

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.coroutineScope
import com.renvenia.tac.model.bean.institution.InstitutionAdminBean
import com.renvenia.tac.model.bean.user.MyChildBean
import com.renvenia.tac.model.bean.user.MyParentBean
import com.renvenia.tac.ui.institution.activity.MyAdminActivity
import com.renvenia.tac.ui.parent.ui.activity.MyChildrenActivity
import com.renvenia.tac.ui.student.ui.activity.MyParentActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import okhttp3.internal.http2.Header
import okhttp3.internal.http2.Http2Connection

// kind selects which action this callback runs.
class DispatchLambda : Function0<Any?> {
    val kind: Byte
    val receiver: Any?
    val requestHeaders: Any?
    val streamId: Int

    /**
     * Used for the HTTP/2 case, which fixes kind at 2.
     */
    constructor(receiver: Http2Connection, streamId: Int, requestHeaders: List<Header>) {
        kind = 2
        this.receiver = receiver
        this.streamId = streamId
        this.requestHeaders = requestHeaders
    }

    /**
     * The caller must pair kind with a matching receiver and payload type, because nothing is
     * checked until invoke casts them.
     */
    constructor(receiver: Any?, requestHeaders: Any?, streamId: Int, kind: Byte) {
        this.kind = kind
        this.receiver = receiver
        this.requestHeaders = requestHeaders
        this.streamId = streamId
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        val kind = this.kind
        val streamId = this.streamId
        val requestHeaders = this.requestHeaders
        val receiver = this.receiver
        // Any kind other than 0 to 4, including a negative byte, falls to the MyParentActivity
        // branch.
        return when (kind.toInt()) {
            0 -> {
                val fragment: Fragment = receiver as PayEntryFragment
                val helper = requestHeaders as PayEntryHelper
                val activity: FragmentActivity = fragment.requireActivity()
                ActivityHelpers.startPay(activity, helper.mPayLauncher, streamId)
                Unit
            }
            1 -> {
                val fragment: Fragment = receiver as PayEntryFragment
                val delegate = requestHeaders as PayEntryDelegate
                val activity: FragmentActivity = fragment.requireActivity()
                ActivityHelpers.startPay(activity, delegate.payLauncher, streamId)
                Unit
            }
            // Returns whatever Http2Connection.b returns, while every other branch returns Unit.
            2 -> Http2Connection.b(receiver as Http2Connection, streamId, requestHeaders as List<Header>)
            3 -> {
                val owner: LifecycleOwner = receiver as MyAdminActivity
                val bean = requestHeaders as InstitutionAdminBean
                val id = bean.id
                // Launched in the activity's lifecycle coroutine scope, so the task is cancelled
                // when that lifecycle is destroyed. The stored int is passed through to the task.
                owner.lifecycle.coroutineScope.launch(
                    block = ItemActionTask(owner, id, this.streamId, null, 0) as suspend CoroutineScope.() -> Unit
                )
                Unit
            }
            4 -> {
                val owner: LifecycleOwner = receiver as MyChildrenActivity
                val bean = requestHeaders as MyChildBean
                val relationId = bean.relation_id
                owner.lifecycle.coroutineScope.launch(
                    block = ItemActionTask(owner, relationId, this.streamId, null, 1) as suspend CoroutineScope.() -> Unit
                )
                Unit
            }
            else -> {
                val owner: LifecycleOwner = receiver as MyParentActivity
                val bean = requestHeaders as MyParentBean
                val relationId = bean.relation_id
                owner.lifecycle.coroutineScope.launch(
                    block = ItemActionTask(owner, relationId, this.streamId, null, 2) as suspend CoroutineScope.() -> Unit
                )
                Unit
            }
        }
    }
}
