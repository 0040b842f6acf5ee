package unnamed

import com.renvenia.tac.model.bean.post.UserInfoBean
import com.renvenia.tac.ui.user_center.activity.DeleteUserActivity
import kotlinx.coroutines.flow.FlowCollector

/**
 * Takes a screen flow's result; kind names the screen. Kind 12: the account was deleted, so
 * DeleteUserActivity signs out and opens the login screen. Kind 19: FeedBackActivity's report was
 * sent. Kinds 3, 7, 9, 22, 25, 28 and 29 hide the loading dialog the flow's start showed and hand
 * the result to DispatchingCollector's step for the same screen. Kind 4: UserInfoFragment's profile
 * came in. Kind 8: the school tree of TeacherSexFragment's step came in.
 */
class FlowResultCollector(private val target: Any, private val kind: Byte) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (kind.toInt()) {
            12 -> {
                val activity = target as DeleteUserActivity
                activity.hideLoading()
                activity.deleteUser()
            }
            // The feedback or report was accepted; DispatchingCollector kind 19 confirms and closes.
            19 -> DispatchingCollector(target, 19).emit(value)
            // BindChildActivity (3), CheckChildExamActivity (7), LoginSystemFragment (9),
            // StudentExamFragment (22), ConversationListFragment (25),
            // InstitutionComboCommitDetailActivity (28), InstitutionComboListActivity (29),
            // ExamPastsFragment's past papers (23).
            3, 7, 9, 22, 23, 25, 28, 29 -> {
                hideLoading()
                DispatchingCollector(target, kind).emit(value)
            }
            4 -> (target as UserInfoFragment).showUserInfo(value as UserInfoBean)
            8 -> {
                // The teacher's step has no school list of its own (ChooseSchoolFragment loads and
                // shows the tree, DispatchingCollector kind 8), so only the loading dialog goes.
                val fragment = target as TeacherSexFragment
                fragment.hideLoading()
                Logger3.info("ChooseSchoolFragment", "schools: ${(value as List<*>).size} countries")
            }
            else -> Logger3.warn("FlowResultCollector", "no result step for kind $kind")
        }
    }

    /** Hides the target screen's loading dialog (shown by the flow's FlowStartAction). */
    private fun hideLoading() {
        when (target) {
            is BaseActivity<*> -> target.hideLoading()
            is BaseVbFragment<*> -> target.hideLoading()
            is BaseViewBindingFragment<*> -> target.hideLoading()
        }
    }
}
