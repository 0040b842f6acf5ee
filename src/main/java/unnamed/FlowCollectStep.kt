/*
 * Runs one screen's first-page load as a suspending call. The byte kind picks a branch that casts
 * the target, builds a flow from a request object or a view model call, and collects it. In every
 * flow branch the order is fixed: OnStartBlock runs before the producer starts, a catch step built
 * on CatchBlock handles exceptions from the producer or the start step, and a collector receives
 * the emitted result. Because the class is a suspend function of a CoroutineScope, invoke suspends
 * until collection ends. Kind 25 does no loading: it writes a preference and returns the result of
 * that write.
 */
package unnamed

import com.renvenia.tac.ui.exam.activity.ExamDistributePaperActivity
import com.renvenia.tac.ui.exam.activity.ExamRedistributePaperActivity
import com.renvenia.tac.ui.message.activity.MessageAttentionActivity
import com.renvenia.tac.ui.message.activity.MessageCommentAtActivity
import com.renvenia.tac.ui.message.activity.MessageStartActivity
import com.renvenia.tac.ui.message.activity.NotificationsActivity
import com.renvenia.tac.ui.user_center.activity.AddFriendActivity
import com.renvenia.tac.ui.user_center.activity.BlackoutListActivity
import com.renvenia.tac.ui.user_center.activity.MyInstitutionActivity
import com.renvenia.tac.ui.user_center.activity.MyOrderActivity
import com.renvenia.tac.ui.user_center.activity.MyStudentActivity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart

// Shared coroutine body for the screens' first-page loads: `kind` picks the screen,
// `target` is the screen itself (or a preference key for kind 25) and `flag` (a refresh) is
// handed on to the collect step, PageResultCollector, whose kind names the same screen.
class FlowCollectStep(
    val kind: Byte,
    val target: Any?,
    val flag: Boolean
) : suspend (CoroutineScope) -> Any? {

    /**
     * Returns Unit for every flow branch, for a null subject in kinds 6, 15, 19 and 26, and for an
     * empty subject list in kind 27; only kind 25 returns another value. Because catch sits before
     * collect, an exception thrown inside a collector is not caught here and reaches the caller of
     * invoke.
     */
    override suspend fun invoke(scope: CoroutineScope): Any? {
        // Each kind must be paired with the matching target type, because every branch casts
        // `target` unchecked and a mismatch throws ClassCastException before any start step runs.
        // Any kind outside 0 to 28, including a negative byte, falls to the last branch and is
        // cast to InstitutionRankFragment.
        when (kind.toInt()) {
            // The last number given to OnStartBlock, CatchBlock and the collector is each class's
            // own selector and does not follow kind: this branch passes 0 to all three, while kind
            // 2 passes 5, 2 and 2 and kind 23 passes 1, 18 and 23.
            0 -> {
                val activity = target as AddFriendActivity
                // The request object is the flow's producer body and runs only when collect
                // starts, after the start step, so no request is made if the cast fails or the
                // start step throws.
                flow(VisitorRequest(activity.searchViewModel, activity.keyword, activity.userId, null, 1))
                    .onStart(OnStartBlock(activity, null, 0))
                    .catch(CatchBlock(activity, null, 0))
                    .collect(PageResultCollector(activity, flag, 0))
            }
            1 -> {
                val activity = target as BlackoutListActivity
                // Kind 22 builds the same request type with 2 as its last argument instead of 1,
                // using MyStudentActivity's view model.
                flow(UserPageRequest(activity.viewModel, 1, null, 1))
                    .onStart(OnStartBlock(activity, null, 1))
                    .catch(CatchBlock(activity, null, 1))
                    .collect(PageResultCollector(activity, flag, 1))
            }
            2 -> {
                // A parent loads the selected student's data, everyone else their own.
                val userId = if (TacAccountManager.isParent()) {
                    TacAccountManager.getSelectedStudentId()
                } else {
                    // With no current account or no user the id falls back to an empty string
                    // rather than null, and that value is still sent in the request.
                    TacAccountManager.currentAccount?.user?.user_id ?: ""
                }
                // Here the flag comes first in PageResultCollector's arguments, while activity
                // branches and several fragment branches pass it second; keep the argument order
                // of the branch being copied.
                val fragment = target as RefreshListFragment2
                val rankViewModel = fragment.headerViewModel
                flow(RankUserRequest(rankViewModel, userId, null, 1))
                    .onStart(OnStartBlock(fragment, null, 5))
                    .catch(CatchBlock(fragment, null, 2))
                    .collect(PageResultCollector(flag, fragment, 2))
            }
            3 -> {
                val fragment = target as RefreshListFragment
                flow(RankRequest(fragment.userViewModel, null, 0))
                    .onStart(OnStartBlock(fragment, null, 6))
                    .catch(CatchBlock(fragment, null, 3))
                    .collect(PageResultCollector(flag, fragment, 3))
            }
            4 -> {
                val fragment = target as RefreshListFragment3
                flow(RankRequest(fragment.userViewModel, null, 1))
                    .onStart(OnStartBlock(fragment, null, 7))
                    .catch(CatchBlock(fragment, null, 4))
                    .collect(PageResultCollector(flag, fragment, 4))
            }
            5 -> {
                val fragment = target as CheckInRankSubNotLoginFragment
                // The source is chosen once, when invoke runs: logged-in users go through
                // RankUserRequest with the current user id, which is null if there is no account
                // or user, and others go through RankRequest. Both sources then get the same
                // start, catch and collect steps.
                val source = if (TacAccountManager.isLoggedIn()) {
                    flow(RankUserRequest(fragment.rankViewModel, TacAccountManager.currentAccount?.user?.user_id, null, 0))
                } else {
                    flow(RankRequest(fragment.rankViewModel, null, 3))
                }
                source
                    .onStart(OnStartBlock(fragment, null, 8))
                    .catch(CatchBlock(fragment, null, 5))
                    .collect(PageResultCollector(flag, fragment, 5))
            }
            6 -> {
                val fragment = target as SubjectListFragment
                val subject = fragment.subject
                // A null subject skips the load entirely: no start step, catch step or collector
                // runs, and the call still returns Unit.
                if (subject != null) {
                    // The flow is returned by ExamCenterViewModel.modulePapers rather than built
                    // from a request object; kind 15 calls it the same way with its own start,
                    // catch and collect numbers.
                    ExamCenterViewModel.modulePapers(fragment.viewModel, subject.module_id, 1)
                        .onStart(OnStartBlock(fragment, null, 6))
                        .catch(CatchBlock(fragment, null, 6))
                        .collect(PageResultCollector(fragment, flag, 6))
                }
            }
            7 -> {
                val fragment = target as UserListFragment2
                // Kind 9 builds the same request type with "parent" in place of "school"; both
                // pass the fragment's userId and the same trailing values.
                flow(KeywordPageRequest(fragment.viewModel, "school", fragment.userId, 1, null, 2))
                    .onStart(OnStartBlock(fragment, null, 7))
                    .catch(CatchBlock(fragment, null, 7))
                    .collect(PageResultCollector(fragment, flag, 7))
            }
            8 -> {
                val fragment = target as InstitutionPostFragment
                // fetchPostFlow(1) is called inside the flow builder, so it runs only after the
                // start step, and an exception it throws reaches the catch step; whatever it
                // returns is emitted as the single value.
                flow { emit(fragment.fetchPostFlow(1)) }
                    .onStart(OnStartBlock(fragment, null, 8))
                    .catch(CatchBlock(fragment, null, 8))
                    .collect(PageResultCollector(fragment, flag, 8))
            }
            9 -> {
                val fragment = target as RefreshListFragment4
                val postViewModel = fragment.viewModel
                UserRole.NOT_LOGIN
                flow(KeywordPageRequest(postViewModel, "parent", fragment.userId, 1, null, 2))
                    .onStart(OnStartBlock(fragment, null, 9))
                    .catch(CatchBlock(fragment, null, 9))
                    .collect(PageResultCollector(fragment, flag, 9))
            }
            10 -> {
                val fragment = target as UserRecordFragment
                flow(PostPageRequest(fragment.viewModel, fragment.userId, 1, null, 1))
                    .onStart(OnStartBlock(fragment, null, 10))
                    .catch(CatchBlock(fragment, null, 10))
                    .collect(PageResultCollector(fragment, flag, 10))
            }
            11 -> {
                val fragment = target as UserFansListFragment
                val postViewModel = fragment.viewModel
                UserRole.NOT_LOGIN
                flow(PostPageRequest(postViewModel, "student", 1, null, 3))
                    .onStart(OnStartBlock(fragment, null, 11))
                    .catch(CatchBlock(fragment, null, 11))
                    .collect(PageResultCollector(fragment, flag, 11))
            }
            12 -> {
                val activity = target as ExamDistributePaperActivity
                val examCenterViewModel = activity.viewModel
                val systemCode = activity.systemCode
                val searchText = activity.searchText
                // These values are read into locals once when the branch starts, so changes to
                // systemCode or searchText made during the load do not affect this request.
                flow(KeywordPageRequest(examCenterViewModel, systemCode, searchText, 1, null, 1))
                    .onStart(OnStartBlock(activity, null, 12))
                    .catch(CatchBlock(activity, null, 101))
                    .collect(PageResultCollector(activity, flag, 12))
            }
            13 -> {
                val activity = target as ExamRedistributePaperActivity
                val examCenterViewModel = activity.viewModel
                val systemCode = activity.systemCode
                val paperId = activity.paperId
                val searchText = activity.searchText
                flow(RedistributePageRequest(examCenterViewModel, systemCode, paperId, searchText, 1, null))
                    .onStart(OnStartBlock(activity, null, 13))
                    .catch(CatchBlock(activity, null, 102))
                    .collect(PageResultCollector(activity, flag, 13))
            }
            14 -> {
                val fragment = target as FansFragment
                // loadFlow(1) is called at once while the chain is built, before the start step
                // runs. An exception thrown by that call itself, rather than by the flow it
                // returns, is not handled by the catch step and leaves invoke.
                fragment.loadFlow(1)
                    .onStart(OnStartBlock(fragment, null, 14))
                    .catch(CatchBlock(fragment, null, 103))
                    .collect(PageResultCollector(fragment, flag, 14))
            }
            15 -> {
                val fragment = target as SubjectListFragment3
                val subject = fragment.subjectBean
                if (subject != null) {
                    ExamCenterViewModel.modulePapers(fragment.viewModel, subject.module_id, 1)
                        .onStart(OnStartBlock(fragment, null, 15))
                        .catch(CatchBlock(fragment, null, 12))
                        .collect(PageResultCollector(fragment, flag, 15))
                }
            }
            16 -> {
                val activity = target as MessageAttentionActivity
                // Kinds 16, 17, 18 and 24 all use MessagePageRequest with the activity's userId
                // and differ in the last argument, 0, 1, 2 and 3.
                flow(MessagePageRequest(activity.viewModel, activity.userId, 1, null, 0))
                    .onStart(OnStartBlock(activity, null, 16))
                    .catch(CatchBlock(activity, null, 13))
                    .collect(PageResultCollector(activity, flag, 16))
            }
            17 -> {
                val activity = target as MessageCommentAtActivity
                flow(MessagePageRequest(activity.viewModel, activity.userId, 1, null, 1))
                    .onStart(OnStartBlock(activity, null, 17))
                    .catch(CatchBlock(activity, null, 14))
                    .collect(PageResultCollector(activity, flag, 17))
            }
            18 -> {
                val activity = target as MessageStartActivity
                flow(MessagePageRequest(activity.viewModel, activity.userId, 1, null, 2))
                    .onStart(OnStartBlock(activity, null, 18))
                    .catch(CatchBlock(activity, null, 15))
                    .collect(PageResultCollector(activity, flag, 18))
            }
            19 -> {
                val fragment = target as SubjectCommentFragment
                val subject = fragment.subject
                if (subject != null) {
                    val studyCenterViewModel = fragment.studyCenterViewModel
                    val moduleId = subject.module_id
                    flow(ModulePageRequest(studyCenterViewModel, moduleId, 1, null, 0))
                        .onStart(OnStartBlock(fragment, null, 19))
                        .catch(CatchBlock(fragment, null, 16))
                        .collect(PageResultCollector(flag, fragment, 19))
                }
            }
            20 -> {
                val activity = target as MyInstitutionActivity
                flow(InstitutionPageRequest(activity.viewModel, 1, null, 1))
                    .onStart(OnStartBlock(activity, null, 20))
                    .catch(CatchBlock(activity, null, 104))
                    .collect(PageResultCollector(activity, flag, 20))
            }
            21 -> {
                val activity = target as MyOrderActivity
                flow(PageFetchFlow(activity.viewModel, 1, 0))
                    .onStart(OnStartBlock(activity, null, 21))
                    .catch(CatchBlock(activity, null, 17))
                    .collect(PageResultCollector(activity, flag, 21))
            }
            22 -> {
                val activity = target as MyStudentActivity
                flow(UserPageRequest(activity.viewModel, 1, null, 2))
                    .onStart(OnStartBlock(activity, null, 22))
                    .catch(CatchBlock(activity, null, 105))
                    .collect(PageResultCollector(activity, flag, 22))
            }
            23 -> {
                val fragment = target as UserListFragment
                flow(RankRequest(fragment.userViewModel, null, 3))
                    .onStart(OnStartBlock(fragment, null, 1))
                    .catch(CatchBlock(fragment, null, 18))
                    .collect(PageResultCollector(flag, fragment, 23))
            }
            24 -> {
                val activity = target as NotificationsActivity
                // Only this branch collects with NotificationCollector instead of
                // PageResultCollector, passing 0 as its selector.
                flow(MessagePageRequest(activity.messageViewModel, activity.userId, 1, null, 3))
                    .onStart(OnStartBlock(activity, null, 24))
                    .catch(CatchBlock(activity, null, 106))
                    .collect(NotificationCollector(activity, flag, 0))
            }
            25 -> {
                // Stores the flag under the given key and returns the store's result.
                val key = target as String
                // The flag is written as a Boolean preference in the app's settings store. The
                // caller receives whatever the store write returns, and no flow, start step or
                // error step is involved.
                return putDataStoreValue(key, flag)
            }
            26 -> {
                val fragment = target as SubjectListFragment2
                val subject = fragment.subjectBean
                if (subject != null) {
                    val studyCenterViewModel = fragment.viewModel
                    val moduleId = subject.module_id
                    flow(ModulePageRequest(studyCenterViewModel, moduleId, 1, null, 1))
                        .onStart(OnStartBlock(fragment, null, 26))
                        .catch {
                            // The shared CatchBlock runs first with this FlowCollector and the
                            // exception, and the refresh is ended only after it returns. If
                            // CatchBlock rethrows, the refresh layout is not finished. Safe calls
                            // skip the second step when binding or refreshLayout is null.
                            CatchBlock(fragment, null, 19).invoke(this, it)
                            // A failed pull to refresh ends as failed.
                            fragment.binding?.refreshLayout?.finishRefresh(false)
                        }
                        .collect(PageResultCollector(flag, fragment, 24))
                }
            }
            27 -> {
                val fragment = target as SubjectListFragment4
                // A null response skips subjectsForEditionPage and yields an empty list, so a
                // missing response and an empty result take the same early exit below.
                val list = fragment.response?.subjectsForEditionPage(fragment.systemCode, fragment.textbookVersion)
                    ?: emptyList()
                // An empty list ends the load before a flow is built. No start step or catch step
                // runs, and showNoMoreData is skipped when the adapter is null.
                if (list.isEmpty()) {
                    val adapter = fragment.adapter
                    adapter?.showNoMoreData()
                    return Unit
                }
                // Each subject is turned into a string by SubjectJoinTransform(3), and the results
                // are joined with commas and no spaces; for three subjects the key string holds
                // three transformed parts separated by two commas.
                val keys = list.joinToString(",", transform = SubjectJoinTransform(3))
                // The collector is SubjectCountCollector, which receives the same list the keys
                // were built from. The refresh flag is not used anywhere in this branch, so a
                // refresh call and a first call run the same steps.
                flow(StudyCenterQueryFlow(fragment.viewModel, keys, null, 2))
                    .onStart(OnStartBlock(fragment, null, 8))
                    .catch(CatchBlock(fragment, null, 20))
                    .collect(SubjectCountCollector(list, fragment, 11))
            }
            28 -> {
                val fragment = target as PostRankFragment
                flow(RankRequest(fragment.postViewModel, null, 4))
                    .onStart(OnStartBlock(fragment, null, 9))
                    .catch(CatchBlock(fragment, null, 107))
                    .collect(PageResultCollector(flag, fragment, 25))
            }
            else -> {
                // Reached for every kind not matched above. The cast fails unless the target
                // really is an InstitutionRankFragment, so an unknown kind paired with another
                // target throws ClassCastException.
                val fragment = target as InstitutionRankFragment
                flow(RankRequest(fragment.viewModel, null, 2))
                    .onStart(OnStartBlock(fragment, null, 10))
                    .catch(CatchBlock(fragment, null, 21))
                    .collect(PageResultCollector(flag, fragment, 26))
            }
        }
        // Reached once collect returns, which happens after the producer completes or after the
        // catch step has handled an exception without rethrowing it.
        return Unit
    }
}
