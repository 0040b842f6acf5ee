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
// `target` is the screen itself (or a preference key for kind 25) and `flag` is handed
// on to the start, error and collect steps.
class FlowCollectStep(
    val kind: Byte,
    val target: Any?,
    val flag: Boolean
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        // Each kind must be paired with the matching target type, because every branch casts
        // `target` unchecked and a mismatch throws ClassCastException before any start step runs.
        // Any kind outside 0 to 28, including a negative byte, falls to the last branch and is
        // cast to RankOverviewFragment.
        when (kind.toInt()) {
            0 -> {
                val activity = target as AddFriendActivity
                // The chain order matters. `onStart` runs before the request is sent, and `catch`
                // comes after it, so it handles failures from both the request and the start step.
                // Exceptions thrown inside the collector are not caught here and propagate to the
                // caller.
                flow(VisitorRequest(activity.visitorViewModel, activity.keyword, activity.userId, null, 1))
                    .onStart(AddFriendLoadStart(flag, activity, null))
                    .catch(LoadErrorHandler(0, null, activity, flag))
                    .collect(PageCollector(activity, flag, 0))
            }
            1 -> {
                val activity = target as BlackoutListActivity
                flow(UserPageRequest(activity.userViewModel, 1, null, 1))
                    .onStart(BlackoutLoadStart(flag, activity, null))
                    .catch(LoadErrorHandler(1, null, activity, flag))
                    .collect(PageCollector(activity, flag, 1))
            }
            2 -> {
                // A parent loads the selected student's data, everyone else their own.
                val userId = if (TacAccountManager.isParent()) {
                    TacAccountManager.getSelectedStudentId()
                } else {
                    TacAccountManager.currentAccount?.user?.user_id ?: ""
                }
                val fragment = target as UserRankFragment
                val rankViewModel = fragment.rankViewModel
                flow(RankUserRequest(rankViewModel, userId, null, 1))
                    .onStart(RankLoadStart(flag, fragment, null, 5))
                    .catch(LoadErrorHandler(2, null, fragment, flag))
                    .collect(PageCollector(flag, fragment, 2))
            }
            3 -> {
                val fragment = target as RankPageFragment
                flow(RankRequest(fragment.rankViewModel, null, 0))
                    .onStart(RankLoadStart(flag, fragment, null, 6))
                    .catch(LoadErrorHandler(3, null, fragment, flag))
                    .collect(PageCollector(flag, fragment, 3))
            }
            4 -> {
                val fragment = target as RankTabFragment
                flow(RankRequest(fragment.rankViewModel, null, 1))
                    .onStart(RankLoadStart(flag, fragment, null, 7))
                    .catch(LoadErrorHandler(4, null, fragment, flag))
                    .collect(PageCollector(flag, fragment, 4))
            }
            5 -> {
                val fragment = target as MyRankFragment
                // Logged-in users load their own rank entry by `userId`. Guests get the general
                // rank list instead, but still use the same start, error and collect steps.
                val source = if (TacAccountManager.isLoggedIn()) {
                    flow(RankUserRequest(fragment.rankViewModel, fragment.userId, null, 0))
                } else {
                    flow(RankRequest(fragment.rankViewModel, null, 3))
                }
                source
                    .onStart(RankLoadStart(flag, fragment, null, 8))
                    .catch(LoadErrorHandler(5, null, fragment, flag))
                    .collect(PageCollector(flag, fragment, 5))
            }
            6 -> {
                val fragment = target as SubjectPaperFragment
                val subject = fragment.subject
                // Without a subject there is no module id to ask for. The branch then does nothing
                // at all, with no start step and no error step, and the call still returns Unit.
                // Kinds 15, 19 and 26 follow the same rule.
                if (subject != null) {
                    ExamCenterViewModel.modulePapers(fragment.examCenterViewModel, subject.module_id, 1)
                        .onStart(SubjectPaperLoadStart(flag, fragment, null))
                        .catch(LoadErrorHandler(6, null, fragment, flag))
                        .collect(PageCollector(fragment, flag, 6))
                }
            }
            7 -> {
                val fragment = target as SchoolPostFragment
                flow(KeywordPageRequest(fragment.postViewModel, "school", fragment.userId, 1, null, 2))
                    .onStart(SchoolPostLoadStart(flag, fragment, null))
                    .catch(LoadErrorHandler(7, null, fragment, flag))
                    .collect(PageCollector(fragment, flag, 7))
            }
            8 -> {
                val fragment = target as PostListFragment
                fragment.loadPage(1)
                    .onStart(PostListLoadStart(flag, fragment, null))
                    .catch(LoadErrorHandler(8, null, fragment, flag))
                    .collect(PageCollector(fragment, flag, 8))
            }
            9 -> {
                val fragment = target as ParentPostFragment
                val postViewModel = fragment.postViewModel
                UserRole.NOT_LOGIN
                flow(KeywordPageRequest(postViewModel, "parent", fragment.userId, 1, null, 2))
                    .onStart(ParentPostLoadStart(flag, fragment, null))
                    .catch(LoadErrorHandler(9, null, fragment, flag))
                    .collect(PageCollector(fragment, flag, 9))
            }
            10 -> {
                val fragment = target as UserPostFragment
                flow(PostPageRequest(fragment.postViewModel, fragment.userId, 1, null, 1))
                    .onStart(UserPostLoadStart(flag, fragment, null))
                    .catch(LoadErrorHandler(10, null, fragment, flag))
                    .collect(PageCollector(fragment, flag, 10))
            }
            11 -> {
                val fragment = target as StudentPostFragment
                val postViewModel = fragment.postViewModel
                UserRole.NOT_LOGIN
                flow(PostPageRequest(postViewModel, "student", 1, null, 3))
                    .onStart(StudentPostLoadStart(flag, fragment, null))
                    .catch(LoadErrorHandler(11, null, fragment, flag))
                    .collect(PageCollector(fragment, flag, 11))
            }
            12 -> {
                val activity = target as ExamDistributePaperActivity
                val examCenterViewModel = activity.examCenterViewModel
                val systemCode = activity.systemCode
                // The search text is read once, when the load starts. If the user edits the box
                // later, this request is unaffected, and a new invocation is needed to pick up the
                // change.
                val searchText = activity.getSearchText()
                flow(KeywordPageRequest(examCenterViewModel, systemCode, searchText, 1, null, 1))
                    .onStart(DistributePaperLoadStart(flag, activity, null))
                    .catch(FetchErrorHandler(1, null, activity, flag))
                    .collect(PageCollector(activity, flag, 12))
            }
            13 -> {
                val activity = target as ExamRedistributePaperActivity
                val examCenterViewModel = activity.examCenterViewModel
                val systemCode = activity.systemCode
                val paperId = activity.paperId
                val searchText = activity.getSearchText()
                flow(RedistributePageRequest(examCenterViewModel, systemCode, paperId, searchText, 1, null))
                    .onStart(RedistributePaperLoadStart(flag, activity, null))
                    .catch(FetchErrorHandler(2, null, activity, flag))
                    .collect(PageCollector(activity, flag, 13))
            }
            14 -> {
                val fragment = target as PaperListFragment
                fragment.loadPage(1)
                    .onStart(PaperListLoadStart(flag, fragment, null))
                    .catch(FetchErrorHandler(3, null, fragment, flag))
                    .collect(PageCollector(fragment, flag, 14))
            }
            15 -> {
                val fragment = target as SubjectExamFragment
                val subject = fragment.subject
                if (subject != null) {
                    ExamCenterViewModel.modulePapers(fragment.examCenterViewModel, subject.module_id, 1)
                        .onStart(SubjectExamLoadStart(flag, fragment, null))
                        .catch(LoadErrorHandler(12, null, fragment, flag))
                        .collect(PageCollector(fragment, flag, 15))
                }
            }
            16 -> {
                val activity = target as MessageAttentionActivity
                flow(MessagePageRequest(activity.messageViewModel, activity.userId, 1, null, 0))
                    .onStart(AttentionLoadStart(flag, activity, null))
                    .catch(LoadErrorHandler(13, null, activity, flag))
                    .collect(PageCollector(activity, flag, 16))
            }
            17 -> {
                val activity = target as MessageCommentAtActivity
                flow(MessagePageRequest(activity.messageViewModel, activity.userId, 1, null, 1))
                    .onStart(CommentAtLoadStart(flag, activity, null))
                    .catch(LoadErrorHandler(14, null, activity, flag))
                    .collect(PageCollector(activity, flag, 17))
            }
            18 -> {
                val activity = target as MessageStartActivity
                flow(MessagePageRequest(activity.messageViewModel, activity.userId, 1, null, 2))
                    .onStart(MessageStartLoadStart(flag, activity, null))
                    .catch(LoadErrorHandler(15, null, activity, flag))
                    .collect(PageCollector(activity, flag, 18))
            }
            19 -> {
                val fragment = target as CourseListFragment
                val subject = fragment.subject
                if (subject != null) {
                    val studyCenterViewModel = fragment.studyCenterViewModel
                    val moduleId = subject.module_id
                    flow(ModulePageRequest(studyCenterViewModel, moduleId, 1, null, 0))
                        .onStart(CourseListLoadStart(flag, fragment, null))
                        .catch(LoadErrorHandler(16, null, fragment, flag))
                        .collect(PageCollector(flag, fragment, 19))
                }
            }
            20 -> {
                val activity = target as MyInstitutionActivity
                flow(InstitutionPageRequest(activity.userViewModel, 1, null, 1))
                    .onStart(InstitutionLoadStart(flag, activity, null))
                    .catch(FetchErrorHandler(4, null, activity, flag))
                    .collect(PageCollector(activity, flag, 20))
            }
            21 -> {
                val activity = target as MyOrderActivity
                flow(OrderPageRequest(activity.payViewModel, 1, null, 0))
                    .onStart(OrderLoadStart(flag, activity, null))
                    .catch(LoadErrorHandler(17, null, activity, flag))
                    .collect(PageCollector(activity, flag, 21))
            }
            22 -> {
                val activity = target as MyStudentActivity
                flow(UserPageRequest(activity.userViewModel, 1, null, 2))
                    .onStart(StudentLoadStart(flag, activity, null))
                    .catch(FetchErrorHandler(5, null, activity, flag))
                    .collect(PageCollector(activity, flag, 22))
            }
            23 -> {
                val fragment = target as RankBoardFragment
                flow(RankRequest(fragment.rankViewModel, null, 3))
                    .onStart(RefreshLoadStart(flag, fragment, null, 1))
                    .catch(LoadErrorHandler(18, null, fragment, flag))
                    .collect(PageCollector(flag, fragment, 23))
            }
            24 -> {
                val activity = target as NotificationsActivity
                flow(MessagePageRequest(activity.messageViewModel, activity.userId, 1, null, 3))
                    .onStart(NotificationLoadStart(flag, activity, null))
                    .catch(FetchErrorHandler(6, null, activity, flag))
                    .collect(NotificationCollector(activity, flag, 0))
            }
            25 -> {
                // Stores the flag under the given key and returns the store's result.
                val store = DataStoreHolder.dataStore
                val key = target as String
                val write = PreferenceWrite(key, null, flag)
                // This is the only branch whose result is not Unit. The caller receives whatever
                // the store update returns, and no flow, start step or error step is involved.
                return store.update(PreferencesEditBlock(write, null, 1))
            }
            26 -> {
                val fragment = target as CourseLabelFragment
                val subject = fragment.subject
                if (subject != null) {
                    val studyCenterViewModel = fragment.studyCenterViewModel
                    val moduleId = subject.module_id
                    flow(ModulePageRequest(studyCenterViewModel, moduleId, 1, null, 1))
                        .onStart(CourseLabelLoadStart(flag, fragment, null))
                        .catch(LoadErrorHandler(19, null, fragment, flag))
                        .collect(PageCollector(flag, fragment, 24))
                }
            }
            27 -> {
                val fragment = target as SubjectEditionFragment
                // If there is no response yet, the list is treated as empty, not as an error.
                val list = fragment.response?.subjectsForEditionPage(fragment.systemCode, fragment.textbookVersion)
                    ?: emptyList()
                // With nothing to query, the request is skipped and the list is marked as having
                // no more data. If the adapter is still null, nothing is shown, and the start step
                // never runs in either case.
                if (list.isEmpty()) {
                    val adapter = fragment.adapter
                    adapter?.showNoMoreData()
                    return Unit
                }
                // Here `keys` is the subjects joined with commas. For example, three subjects give
                // "a,b,c", and a single subject gives its key with no separator.
                val keys = list.joinToString(",", transform = SubjectJoinTransform(3))
                flow(StudyQueryRequest(fragment.studyCenterViewModel, keys, null, 5))
                    .onStart(RefreshLoadStart(flag, fragment, null, 8))
                    .catch(LoadErrorHandler(20, null, fragment, flag))
                    .collect(ListResultCollector(list, fragment, 11))
            }
            28 -> {
                val fragment = target as RankSummaryFragment
                flow(RankRequest(fragment.rankViewModel, null, 4))
                    .onStart(RefreshLoadStart(flag, fragment, null, 9))
                    .catch(FetchErrorHandler(7, null, fragment, flag))
                    .collect(PageCollector(flag, fragment, 25))
            }
            else -> {
                val fragment = target as RankOverviewFragment
                flow(RankRequest(fragment.rankViewModel, null, 2))
                    .onStart(RefreshLoadStart(flag, fragment, null, 10))
                    .catch(LoadErrorHandler(21, null, fragment, flag))
                    .collect(PageCollector(flag, fragment, 26))
            }
        }
        // All flow branches return Unit once collection completes, or straight away when a branch
        // skips its load.
        return Unit
    }
}
