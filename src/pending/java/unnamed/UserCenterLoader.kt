package unnamed

import com.renvenia.tac.ui.user_center.activity.VisitorActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart

/**
 * Mode picks the target type; a target of another type fails its cast with ClassCastException.
 */
suspend fun CoroutineScope.loadUserCenter(mode: Byte, target: Any, refresh: Boolean) {
    when (mode.toInt()) {
        0 -> {
            val typedTarget = target as CheckInRankFragment

            // Students load their own data and parents load the selected student's. Anyone else
            // falls back to an empty id.
            val selectedUserId = when {
                TacAccountManager.isStudent() -> TacAccountManager.getCurrentUserId()
                TacAccountManager.isParent() -> TacAccountManager.getSelectedStudentId()
                else -> ""
            }

            // catch only sees upstream errors; failures thrown inside the collector still
            // propagate.
            flow(StudyDataFlowBlock(typedTarget.studyModel, selectedUserId, null, 4))
                .catch(CatchErrorBlock(3, null, 23))
                .collect(StudyDataCollector(refresh, selectedUserId, typedTarget))
        }
        1 -> {
            val typedTarget = target as UserComboFragment

            // onStart runs before the first upstream emission, so the page can react before data
            // arrives.
            flow(ExamCenterFlowBlock(typedTarget.examCenterViewModel, null, 1))
                .onStart(CollectingSuspendLambda(refresh, typedTarget, null, 19))
                .catch(LoadErrorHandler(9, null, typedTarget, refresh))
                .collect(PageResultCollector(refresh, typedTarget, 27))
        }
        2 -> {
            val typedTarget = target as UserCenterFragment

            val trees = LogTrees.trees
            // Logged before the request so the id used can be traced.
            LogUtils.i("UserCenterFragment", "getUserInfo mUserId: " + typedTarget.userId)
            flow(UserInfoFlowBlock(typedTarget.userModel, typedTarget.userId, null, 4))
                .onStart(InstitutionLoadCoroutine(typedTarget, refresh, null))
                .catch(LoadErrorHandler(10, null, typedTarget, refresh))
                .collect(PageResultCollector(typedTarget, refresh, 28))
        }
        3 -> {
            val typedTarget = target as MedalsFragment

            flow(MedalFlowBlock(typedTarget.medalViewModel, typedTarget.userId, null, 2))
                .onStart(CollectingSuspendLambda(refresh, typedTarget, null, 20))
                .catch(LoadErrorHandler(11, null, typedTarget, refresh))
                .collect(PageResultCollector(refresh, typedTarget, 29))
        }
        4 -> {
            val typedTarget = target as UserPostsFragment

            // Both post variants request starting from 1 and differ only in target and handlers.
            flow(PostFlowBlock(typedTarget.postViewModel, typedTarget.userId, 1, null, 4))
                .catch(PostLoadErrorHandler(22, null, typedTarget, refresh))
                .collect(ListResultCollector(typedTarget, refresh, 0))
        }
        5 -> {
            val typedTarget = target as UserPostsFragment2

            flow(PostFlowBlock(typedTarget.postViewModel, typedTarget.userId, 1, null, 2))
                .catch(PostLoadErrorHandler(23, null, typedTarget, refresh))
                .collect(ListResultCollector(typedTarget, refresh, 1))
        }
        else -> {
            // Any mode above 5 lands here.
            val typedTarget = target as VisitorActivity

            flow(VisitorFlowBlock(typedTarget.visitorViewModel, typedTarget.userId, 1, null, 4))
                .onStart(VisitorLoadLambda(refresh, typedTarget, null))
                .catch(PostLoadErrorHandler(24, null, typedTarget, refresh))
                .collect(ListResultCollector(typedTarget, refresh, 2))
        }
    }
}
