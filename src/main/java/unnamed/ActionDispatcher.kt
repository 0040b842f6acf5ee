/*
 * Routes a two-argument callback to one handler picked by the kind byte: values 0 to 11 each have
 * a branch, and any other value runs a coroutine-context check. Each branch first casts the target
 * and both arguments to the types it needs, so a kind paired with the wrong objects fails at those
 * casts. Kinds 4 and 6 to 11 return Unit; kinds 0 to 3 return whatever the delegated member
 * returns.
 */
package unnamed

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.coroutineScope
import com.renvenia.tac.R
import com.renvenia.tac.ui.parent.ui.activity.MyChildrenActivity
import com.renvenia.tac.ui.student.ui.activity.MyParentActivity
import com.renvenia.tac.ui.institution.activity.MyAdminActivity
import com.renvenia.tac.model.bean.fans.FansBean
import com.renvenia.tac.model.bean.institution.InstitutionAdminBean
import com.renvenia.tac.model.bean.user.MyChildBean
import com.renvenia.tac.model.bean.user.MyParentBean
import com.hyphenate.easeui.feature.chat.reaction.ChatUIKitMessageReactionView
import com.hyphenate.easeui.feature.chat.widgets.ChatUIKitMessageListLayout
import com.hyphenate.easeui.feature.contact.ChatUIKitBlockListFragment
import com.hyphenate.easeui.widget.chatrow.ChatUIKitRowFile
import java.util.concurrent.CompletionException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/**
 * Two-argument callback whose handling is chosen by [kind].
 */
class ActionDispatcher(val target: Any?, val kind: Byte) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (kind.toInt()) {
            // Kinds 0 to 2 pass a nullable View and Int, and kind 3 a nullable Int and String, so
            // null arguments get through these casts and only wrong types fail.
            0 -> ChatUIKitBlockListFragment.l(target as ChatUIKitBlockListFragment, p1 as View?, p2 as Int?)
            1 -> ChatUIKitMessageListLayout.d(target as ChatUIKitMessageListLayout, p1 as View?, p2 as Int?)
            2 -> ChatUIKitMessageReactionView.b(target as ChatUIKitMessageReactionView, p1 as View?, p2 as Int?)
            3 -> ChatUIKitRowFile.A(target as ChatUIKitRowFile, p1 as Int?, p2 as String?)
            4 -> {
                val fragment = target as FansFragment
                val intValue = p1 as Int
                val bean = p2 as FansBean
                // The row's follow button: follows unless already followed ("following" or
                // "friend"), else unfollows, in the fragment's lifecycle scope; the row then shows
                // the new status (FansListCallbacks kind 4).
                FansListCallbacks(fragment, 4).invoke(intValue, bean)
                Unit
            }
            // A finished future completes the deferred: with its value, or with the failure
            // unwrapped from CompletionException.
            5 -> {
                // The cast can only check for CompletableDeferred, because its element type is
                // erased, so any p1 is accepted as the value.
                @Suppress("UNCHECKED_CAST")
                val result = target as CompletableDeferred<Any?>
                val exception = p2 as Throwable?
                if (exception == null) {
                    result.complete(p1)
                } else {
                    // Returns the Boolean from complete or completeExceptionally, which is false
                    // if the deferred was already completed; a CompletionException whose cause is
                    // null is passed on as itself.
                    result.completeExceptionally((exception as? CompletionException)?.cause ?: exception)
                }
            }
            // The same hint is offered to the prepend and append states separately, so one
            // direction can take it while the other keeps its current hint.
            6 -> {
                val hint = target as AccessHint
                val prepend = p1 as MediatorState
                val append = p2 as MediatorState
                if (shouldDispatch(hint, prepend.current, LoadKind.PREPEND)) {
                    // current is written before tryEmit, so the state holds the hint that was last
                    // offered for emission in that direction.
                    prepend.current = hint
                    prepend.updates.tryEmit(hint)
                }
                if (shouldDispatch(hint, append.current, LoadKind.APPEND)) {
                    append.current = hint
                    append.updates.tryEmit(hint)
                }
                Unit
            }
            7 -> {
                val fragment = target as StudyCenterFragment
                val first = p1 as Int
                val second = p2 as Int
                // With no binding, nothing runs; otherwise the profile image gets a 0.98 scale
                // animation, with StudyCenterClickAction given both Ints as its callback.
                fragment.binding?.ivProfile?.let { ivProfile ->
                    AppCommonUtils.animateScaleClick(ivProfile, 0.98f) { StudyCenterClickAction(fragment).invoke(first, second) }
                }
                Unit
            }
            8 -> {
                val context: Context = target as MyAdminActivity
                val bean = p1 as InstitutionAdminBean
                val position = p2 as Int
                // Nothing is deleted here: the dialog only asks, naming the admin by nickname, and
                // its confirm handler gets the context, bean, position and kind 3.
                val builder = AlertDialogBuilder(context)
                builder.title = context.getString(R.string.common_tips)
                builder.message = context.getString(R.string.delete_admin_confirm, bean.nickname)
                builder.setConfirmButton(listener = ConfirmActionHandler(context, bean, position, 3))
                builder.build().show()
                Unit
            }
            9 -> {
                val context: Context = target as MyChildrenActivity
                val bean = p1 as MyChildBean
                val position = p2 as Int
                // Same confirmation as the admin case, for a child, with handler kind 4.
                val builder = AlertDialogBuilder(context)
                builder.title = context.getString(R.string.common_tips)
                builder.message = context.getString(R.string.unlink_child_confirm, bean.nickname)
                builder.setConfirmButton(listener = ConfirmActionHandler(context, bean, position, 4))
                builder.build().show()
                Unit
            }
            10 -> {
                val context: Context = target as MyParentActivity
                val bean = p1 as MyParentBean
                val position = p2 as Int
                // Same again for a parent, with handler kind 5.
                val builder = AlertDialogBuilder(context)
                builder.title = context.getString(R.string.common_tips)
                builder.message = context.getString(R.string.unlink_parent_confirm, bean.nickname)
                builder.setConfirmButton(listener = ConfirmActionHandler(context, bean, position, 5))
                builder.build().show()
                Unit
            }
            11 -> {
                val fragment: Fragment = target as Fragment
                p1 as Int
                p2 as Int
                // Both Ints are only cast; requireContext throws IllegalStateException if the
                // fragment is not attached.
                val context = fragment.requireContext()
                AppCallbacks.startLoginActivity(-1, context)
                Unit
            }
            // Folds the emission context against the collection context (target): each element
            // must be the collector's own, and the emitting job must be the collecting job or run
            // under it. Returns the count of matching elements, Int.MIN_VALUE on a mismatch.
            else -> {
                val collectContext = target as CoroutineContext
                val count = p1 as Int
                val element = p2 as CoroutineContext.Element
                val key = element.key
                val collectElement = collectContext[key]
                // Compares with the Job key by identity. Any other element must be the very same
                // instance in the collecting context: a different dispatcher gives Int.MIN_VALUE,
                // the same one gives count + 1.
                if (key !== Job) {
                    if (element !== collectElement) Int.MIN_VALUE else count + 1
                } else {
                    val collectJob = collectElement as Job?
                    var emissionParentJob: Job? = element as Job
                    // Walks up through parents until it reaches the collecting job or runs out.
                    // Example: the collector has job J, and emission runs in child C of J, so the
                    // walk goes C, then J, and stops on a match.
                    while (emissionParentJob != null && emissionParentJob !== collectJob) {
                        emissionParentJob = emissionParentJob.parent
                    }
                    if (emissionParentJob !== collectJob) {
                        error(
                            "Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n" +
                                "\t\tChild of $element, expected child of $collectJob.\n" +
                                "\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n" +
                                "\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'"
                        )
                    }
                    // With no Job in the collecting context, the walk ends at null, which matches,
                    // so no error is thrown but count is left unchanged.
                    if (collectJob == null) count else count + 1
                }
            }
        }
    }
}
