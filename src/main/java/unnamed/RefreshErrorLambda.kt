/*
 * Turns a failure from a list-loading flow into UI cleanup for one of 25 screen cases, chosen by
 * the numeric kind. The flow calls invoke with its collector and the throwable. invoke builds a
 * fresh instance with the same kind, owner and isRefresh, stores the throwable in that instance's
 * error field and runs its invokeSuspend at once. invokeSuspend casts owner to the screen class
 * for that kind. It then either ends the refresh on the screen's refreshLayout, passing false, or
 * clears the list, and some kinds also log or toast. error must be assigned before invokeSuspend
 * runs, since most branches read it.
 */
package unnamed

import com.renvenia.tac.ui.message.activity.MessageAttentionActivity
import com.renvenia.tac.ui.message.activity.MessageCommentAtActivity
import com.renvenia.tac.ui.message.activity.MessageStartActivity
import com.renvenia.tac.ui.user_center.activity.AddFriendActivity
import com.renvenia.tac.ui.user_center.activity.BlackoutListActivity
import com.renvenia.tac.ui.user_center.activity.MyOrderActivity
import com.renvenia.tac.ui.user_center.activity.VisitorActivity

import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.Continuation as CoroutineContinuation

/**
 * Error handler of the list loading flows: depending on [isRefresh] it stops the
 * refresh animation of the screen selected by [kind] or shows its adapter's empty state.
 */
class RefreshErrorLambda(@JvmField val kind: Byte, completion: CoroutineContinuation<Any?>?, @JvmField val owner: Any, @JvmField val isRefresh: Boolean): suspend (FlowCollector<*>, Throwable) -> Unit {
    /**
     * Assigned only on the fresh instance that invoke creates, never on the instance the flow
     * holds. Reading it before assignment throws UninitializedPropertyAccessException, so a direct
     * call to invokeSuspend needs it set first.
     */
    lateinit var error: Throwable

    /**
     * The collector argument is unused, and the value returned by invokeSuspend is discarded. Each
     * call allocates its own instance, so the throwable is stored on that object rather than on
     * this handler. Two failures handled through the same handler therefore cannot overwrite each
     * other's error.
     */
    override suspend operator fun invoke(collector: FlowCollector<*>, error: Throwable) {
        // The new instance always receives a null continuation.
        val continuation: CoroutineContinuation<Any?>? = null
        when (kind.toInt()) {
                // For kinds 0 through 23 the literal passed equals kind, so the new instance takes
                // the same branch in invokeSuspend. For example, kind 13 builds an instance of
                // kind 13, which handles MessageAttentionActivity.
                0 -> RefreshErrorLambda(0, continuation, owner, isRefresh).apply { this.error = error }.invokeSuspend(Result.success(Unit))
                1 -> RefreshErrorLambda(1, continuation, owner, isRefresh).apply { this.error = error }.invokeSuspend(Result.success(Unit))
                2 -> RefreshErrorLambda(2, continuation, owner, isRefresh).apply { this.error = error }.invokeSuspend(Result.success(Unit))
                3 -> RefreshErrorLambda(3, continuation, owner, isRefresh).apply { this.error = error }.invokeSuspend(Result.success(Unit))
                4 -> RefreshErrorLambda(4, continuation, owner, isRefresh).apply { this.error = error }.invokeSuspend(Result.success(Unit))
                5 -> RefreshErrorLambda(5, continuation, owner, isRefresh).apply { this.error = error }.invokeSuspend(Result.success(Unit))
                6 -> RefreshErrorLambda(6, continuation, owner, isRefresh).apply { this.error = error }.invokeSuspend(Result.success(Unit))
                7 -> RefreshErrorLambda(7, continuation, owner, isRefresh).apply { this.error = error }.invokeSuspend(Result.success(Unit))
                8 -> RefreshErrorLambda(8, continuation, owner, isRefresh).apply { this.error = error }.invokeSuspend(Result.success(Unit))
                9 -> RefreshErrorLambda(9, continuation, owner, isRefresh).apply { this.error = error }.invokeSuspend(Result.success(Unit))
                10 -> RefreshErrorLambda(10, continuation, owner, isRefresh).apply { this.error = error }.invokeSuspend(Result.success(Unit))
                11 -> RefreshErrorLambda(11, continuation, owner, isRefresh).apply { this.error = error }.invokeSuspend(Result.success(Unit))
                12 -> RefreshErrorLambda(12, continuation, owner, isRefresh).apply { this.error = error }.invokeSuspend(Result.success(Unit))
                13 -> RefreshErrorLambda(13, continuation, owner, isRefresh).apply { this.error = error }.invokeSuspend(Result.success(Unit))
                14 -> RefreshErrorLambda(14, continuation, owner, isRefresh).apply { this.error = error }.invokeSuspend(Result.success(Unit))
                15 -> RefreshErrorLambda(15, continuation, owner, isRefresh).apply { this.error = error }.invokeSuspend(Result.success(Unit))
                16 -> RefreshErrorLambda(16, continuation, owner, isRefresh).apply { this.error = error }.invokeSuspend(Result.success(Unit))
                17 -> RefreshErrorLambda(17, continuation, owner, isRefresh).apply { this.error = error }.invokeSuspend(Result.success(Unit))
                18 -> RefreshErrorLambda(18, continuation, owner, isRefresh).apply { this.error = error }.invokeSuspend(Result.success(Unit))
                19 -> RefreshErrorLambda(19, continuation, owner, isRefresh).apply { this.error = error }.invokeSuspend(Result.success(Unit))
                20 -> RefreshErrorLambda(20, continuation, owner, isRefresh).apply { this.error = error }.invokeSuspend(Result.success(Unit))
                21 -> RefreshErrorLambda(21, continuation, owner, isRefresh).apply { this.error = error }.invokeSuspend(Result.success(Unit))
                22 -> RefreshErrorLambda(22, continuation, owner, isRefresh).apply { this.error = error }.invokeSuspend(Result.success(Unit))
                // Any kind outside 0..23, including negative byte values, is rewritten to 24 in
                // the last arm. 24 matches no numbered branch in invokeSuspend, so kind 100 ends
                // up casting owner to VisitorActivity.
                23 -> RefreshErrorLambda(23, continuation, owner, isRefresh).apply { this.error = error }.invokeSuspend(Result.success(Unit))
                else -> RefreshErrorLambda(24, continuation, owner, isRefresh).apply { this.error = error }.invokeSuspend(Result.success(Unit))
            }
    }

    /**
     * Runs synchronously and returns Unit unless a step throws. From invoke, result is always
     * Result.success(Unit), so getOrThrow returns normally. owner must be an instance of the class
     * cast to in the kind's branch; otherwise a ClassCastException is raised.
     */
    fun invokeSuspend(result: Result<Any?>): Any? {
        when (kind.toInt()) {
            0 -> {
                result.getOrThrow()
                // Kind 0: binding and adapter are read without null checks, so both must be set on
                // the activity.
                val activity = owner as AddFriendActivity
                if (isRefresh) {
                    activity.binding.refreshLayout.finishRefresh(false)
                } else {
                    activity.adapter.showEmptyState()
                    // error.message is nullable on Throwable and is passed to ToastHelper as it
                    // is.
                    ToastHelper.showToast(0, error.message)
                }
            }
            1 -> {
                result.getOrThrow()
                // Kind 1 follows the same shape as kind 0: a refresh only ends, while any other
                // load shows the empty state plus a toast.
                val activity = owner as BlackoutListActivity
                if (isRefresh) {
                    activity.binding.refreshLayout.finishRefresh(false)
                } else {
                    activity.adapter.showEmptyState()
                    ToastHelper.showToast(0, error.message)
                }
            }
            2 -> {
                // Kinds 2, 3 and 4 cast owner before checking result, so a wrong owner type fails
                // before any failure Result would be rethrown.
                val fragment = owner as RefreshListFragment2
                result.getOrThrow()
                // Logged before the isRefresh check, so the throwable is logged on both paths.
                Logger.logError("RankSchoolRankingFragment", error)
                // binding is cast as nullable and reached through safe calls. When it is null,
                // finishRefresh is skipped and nothing else happens.
                if (isRefresh) {
                    (fragment.binding as FragmentListBinding?)?.refreshLayout?.finishRefresh(false)
                } else {
                    ToastHelper.showToast(0, error.message)
                    // adapter is nullable in this fragment, so a null adapter skips the clear, but
                    // the toast above has already been shown. The list is emptied with
                    // setItems(emptyList()) rather than showEmptyState.
                    fragment.adapter?.setItems(emptyList())
                }
            }
            3 -> {
                val fragment = owner as RefreshListFragment3
                result.getOrThrow()
                Logger.logError("RankFriendRankingFragment", error)
                if (isRefresh) {
                    (fragment.binding as FragmentListBinding?)?.refreshLayout?.finishRefresh(false)
                } else {
                    ToastHelper.showToast(0, error.message)
                    // adapter is read here without a safe call, unlike kind 2.
                    fragment.adapter.setItems(emptyList())
                }
            }
            4 -> {
                val fragment = owner as RefreshListFragment
                result.getOrThrow()
                Logger.logError("RankFriendRankingFragment", error)
                if (isRefresh) {
                    (fragment.binding as FragmentListBinding?)?.refreshLayout?.finishRefresh(false)
                } else {
                    ToastHelper.showToast(0, error.message)
                    fragment.adapter.setItems(emptyList())
                }
            }
            5 -> {
                result.getOrThrow()
                // Kind 5 logs but never toasts; on a load that is not a refresh it only empties
                // the list.
                Logger.logError("RankNationalRankingFragment", error)
                val fragment = owner as UserListFragment
                if (isRefresh) {
                    (fragment.binding as FragmentListBinding?)?.refreshLayout?.finishRefresh(false)
                } else {
                    fragment.adapter.setItems(emptyList())
                }
            }
            6 -> {
                result.getOrThrow()
                val fragment = owner as SubjectListFragment
                if (isRefresh) {
                    (fragment.binding as MistakeBookBinding?)?.refreshLayout?.finishRefresh(false)
                } else {
                    fragment.adapter?.showEmptyState()
                }
                // The toast sits after the if, so kinds 6 and 12 show the message both when a
                // refresh ends and when the empty state is shown.
                ToastHelper.showToast(0, error.message)
            }
            7 -> {
                result.getOrThrow()
                // Kinds 7 through 11 log the message with LogUtils.logFailure and show no toast.
                // All five cast binding to the nullable FragmentDiscoverSub1Binding.
                LogUtils.logFailure("refresh: Error fetching data: ", error.message, "DiscoverSubFragment1")
                val fragment = owner as UserListFragment2
                if (isRefresh) {
                    (fragment.binding as FragmentDiscoverSub1Binding?)?.refreshLayout?.finishRefresh(false)
                } else {
                    fragment.adapter.showEmptyState()
                }
            }
            8 -> {
                result.getOrThrow()
                LogUtils.logFailure("refresh: Error fetching data: ", error.message, "DiscoverSubFragment1")
                val fragment = owner as InstitutionPostFragment
                if (isRefresh) {
                    (fragment.binding as FragmentDiscoverSub1Binding?)?.refreshLayout?.finishRefresh(false)
                } else {
                    fragment.adapter.showEmptyState()
                }
            }
            9 -> {
                result.getOrThrow()
                LogUtils.logFailure("refresh: Error fetching data: ", error.message, "DiscoverSubFragment1")
                val fragment = owner as RefreshListFragment4
                if (isRefresh) {
                    (fragment.binding as FragmentDiscoverSub1Binding?)?.refreshLayout?.finishRefresh(false)
                } else {
                    fragment.adapter.showEmptyState()
                }
            }
            10 -> {
                result.getOrThrow()
                LogUtils.logFailure("refresh: Error fetching data: ", error.message, "DiscoverSubFragment1")
                val fragment = owner as UserRecordFragment
                if (isRefresh) {
                    (fragment.binding as FragmentDiscoverSub1Binding?)?.refreshLayout?.finishRefresh(false)
                } else {
                    fragment.adapter.showEmptyState()
                }
            }
            11 -> {
                result.getOrThrow()
                // Kind 11 passes a different tag string from kinds 7 to 10; its handling is
                // otherwise the same.
                LogUtils.logFailure("refresh: Error fetching data: ", error.message, "DiscoverNowFragment")
                val fragment = owner as UserFansListFragment
                if (isRefresh) {
                    (fragment.binding as FragmentDiscoverSub1Binding?)?.refreshLayout?.finishRefresh(false)
                } else {
                    fragment.adapter.showEmptyState()
                }
            }
            12 -> {
                result.getOrThrow()
                val fragment = owner as SubjectListFragment3
                if (isRefresh) {
                    (fragment.binding as MistakeBookBinding?)?.refreshLayout?.finishRefresh(false)
                } else {
                    fragment.adapter?.showEmptyState()
                }
                ToastHelper.showToast(0, error.message)
            }
            13 -> {
                result.getOrThrow()
                // Kinds 13, 14 and 15 share ActivityMessageBinding. The cast is non-null, so
                // binding must be set whenever isRefresh is true.
                val activity = owner as MessageAttentionActivity
                if (isRefresh) {
                    (activity.binding as ActivityMessageBinding).refreshLayout.finishRefresh(false)
                } else {
                    activity.adapter.showEmptyState()
                    ToastHelper.showToast(0, error.message)
                }
            }
            14 -> {
                result.getOrThrow()
                val activity = owner as MessageCommentAtActivity
                if (isRefresh) {
                    (activity.binding as ActivityMessageBinding).refreshLayout.finishRefresh(false)
                } else {
                    activity.adapter.showEmptyState()
                    ToastHelper.showToast(0, error.message)
                }
            }
            15 -> {
                result.getOrThrow()
                val activity = owner as MessageStartActivity
                if (isRefresh) {
                    (activity.binding as ActivityMessageBinding).refreshLayout.finishRefresh(false)
                } else {
                    activity.adapter.showEmptyState()
                    ToastHelper.showToast(0, error.message)
                }
            }
            16 -> {
                // Kinds 16 and 19 pass result and error, together with 0, to
                // ResultHelper.checkResult instead of calling getOrThrow. Neither kind shows a
                // toast in this method.
                ResultHelper.checkResult(result, error, 0)
                val fragment = owner as SubjectCommentFragment
                if (isRefresh) {
                    (fragment.binding as MistakeBookBinding?)?.refreshLayout?.finishRefresh(false)
                } else {
                    fragment.adapter?.showEmptyState()
                }
            }
            17 -> {
                result.getOrThrow()
                // Kind 17 has the same shape as the message activities, with
                // ActivityPayMyOrderBinding as the binding type.
                val activity = owner as MyOrderActivity
                if (isRefresh) {
                    (activity.binding as ActivityPayMyOrderBinding).refreshLayout.finishRefresh(false)
                } else {
                    activity.adapter.showEmptyState()
                    ToastHelper.showToast(0, error.message)
                }
            }
            18 -> {
                result.getOrThrow()
                // Kinds 18 and 21 log the throwable and empty the list through setItems. Both read
                // binding as a nullable TacRefreshBinding.
                Logger.logError("CheckInRankSubNationalNotLoginFragment", error)
                val fragment = owner as CheckInRankSubNotLoginFragment
                if (isRefresh) {
                    (fragment.binding as TacRefreshBinding?)?.refreshLayout?.finishRefresh(false)
                } else {
                    fragment.adapter.setItems(emptyList())
                }
            }
            19 -> {
                ResultHelper.checkResult(result, error, 0)
                val fragment = owner as SubjectListFragment2
                if (isRefresh) {
                    (fragment.binding as MistakeBookBinding?)?.refreshLayout?.finishRefresh(false)
                } else {
                    fragment.adapter?.showEmptyState()
                }
            }
            20 -> {
                result.getOrThrow()
                Logger.logError("MistakeOverviewFragment", error)
                // Kind 20 has no refresh branch. When isRefresh is true it only logs, and this
                // handler leaves the refresh layout untouched.
                if (!isRefresh) {
                    (owner as SubjectListFragment4).adapter?.showEmptyState()
                }
            }
            21 -> {
                result.getOrThrow()
                Logger.logError("InstitutionRankFragment", error)
                val fragment = owner as InstitutionRankFragment
                if (isRefresh) {
                    (fragment.binding as TacRefreshBinding?)?.refreshLayout?.finishRefresh(false)
                } else {
                    fragment.adapter.setItems(emptyList())
                }
            }
            22 -> {
                result.getOrThrow()
                // Kinds 22 and 23 pass the same tag string but cast binding to different types:
                // FragmentUserPostsBinding and UserPostsBinding.
                LogUtils.logFailure("refresh: Error fetching data: ", error.message, "MineFragment1")
                val fragment = owner as UserPostsFragment
                if (isRefresh) {
                    (fragment.binding as FragmentUserPostsBinding?)?.refreshLayout?.finishRefresh(false)
                } else {
                    fragment.adapter.showEmptyState()
                }
            }
            23 -> {
                result.getOrThrow()
                LogUtils.logFailure("refresh: Error fetching data: ", error.message, "MineFragment1")
                val fragment = owner as UserPostsFragment2
                if (isRefresh) {
                    (fragment.binding as UserPostsBinding?)?.refreshLayout?.finishRefresh(false)
                } else {
                    fragment.adapter.showEmptyState()
                }
            }
            else -> {
                // Reached for kind 24 and for every value outside 0..23, because invoke maps those
                // to 24. VisitorActivity is cast first, then result is checked.
                val activity = owner as VisitorActivity
                result.getOrThrow()
                if (isRefresh) {
                    activity.binding.refreshLayout.finishRefresh(false)
                } else {
                    // Unlike the other activity cases, the toast is shown before the adapter
                    // switches to its empty state.
                    ToastHelper.showToast(0, error.message)
                    activity.adapter.showEmptyState()
                }
            }
        }
        // Every branch falls through to here, so the caller receives Unit whenever nothing throws.
        return Unit
    }
}
