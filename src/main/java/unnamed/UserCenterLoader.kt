/*
 * Loads one user-center screen per mode. Each branch casts the target to its screen type and wraps
 * one repository or view-model call in a flow. Where the branch has one, an onStart step shows the
 * start UI; catch logs and reports failures; a mode-specific collector receives the result.
 * UserCenterLoader stores mode, target and refresh so the load can run later in a given scope. A
 * target whose type does not match its mode throws ClassCastException at the cast.
 */
package unnamed

import androidx.lifecycle.ViewModelProvider
import com.renvenia.base_library.widget.loadinglayout.LoadingLayout
import com.renvenia.tac.ui.user_center.activity.VisitorActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart

/**
 * The load of one user-center list screen as a call object: UserComboFragment runs
 * UserCenterLoader(this, isRefresh).invoke(scope). It runs [loadUserCenter] with its mode.
 */
class UserCenterLoader(val mode: Byte, val target: Any, val refresh: Boolean) {

    /**
     * Fixes mode 1, which selects the UserComboFragment branch of loadUserCenter.
     */
    constructor(fragment: UserComboFragment, refresh: Boolean) : this(1, fragment, refresh)

    suspend fun invoke(scope: CoroutineScope) = scope.loadUserCenter(mode, target, refresh)
}

/**
 * The mode picks the branch: 0 is check-in rank, 1 is combos, 2 is user info, 3 is medals, 4 and 5
 * are posts, and any other value is visitors. The refresh flag tells a branch whether a refresh
 * header started the load or it is a first load, and so which loading and error UI to use.
 */
suspend fun CoroutineScope.loadUserCenter(mode: Byte, target: Any, refresh: Boolean) {
    when (mode.toInt()) {
        0 -> {
            val typedTarget = target as CheckInRankFragment

            // A student gets their own summary and a parent gets the selected student's; any other
            // account is given no user id.
            val selectedUserId = when {
                TacAccountManager.isStudent() -> TacAccountManager.getCurrentUserId()
                TacAccountManager.isParent() -> TacAccountManager.getSelectedStudentId()
                else -> ""
            }

            // A failure is only logged, and the flow then completes without reaching the
            // collector, so the screen keeps what it showed before.
            flow { emit(typedTarget.viewModel.getPracticeSummary(selectedUserId)) }
                .catch { Logger3.e("CheckInRankFragment", "practice summary failed: ${it.message}") }
                .collect(SummaryStatsCollector(refresh, selectedUserId, typedTarget))
        }
        1 -> {
            val typedTarget = target as UserComboFragment

            flow<Any?> { emit(ExamFansRepository(null).getPaperSets()) }
                // Only a first load shows the adapter's loading state; a refresh has its header.
                .onStart { if (!refresh) typedTarget.adapter.showLoadingState() }
                .catch {
                    Logger3.e("UserComboFragment", "load combos failed: ${it.message}")
                    // On a refresh the header is finished as failed. On a first load the adapter
                    // shows the error message, or an empty one if the throwable has no message.
                    if (refresh) typedTarget.binding?.smartRefreshLayout?.finishRefresh(false)
                    else typedTarget.adapter.showErrorState(it.message.orEmpty())
                }
                .collect(PageResultCollector(refresh, typedTarget, 27))
        }
        2 -> {
            val typedTarget = target as UserCenterFragment

            LogUtils.i("UserCenterFragment", "getUserInfo mUserId: " + typedTarget.userId)
            // The view model comes from the fragment's ViewModelProvider, so repeated loads reuse
            // the instance held in the fragment's store.
            flow<Any?> { emit(ViewModelProvider(typedTarget)[StudyCenterViewModel::class.java].getUserInfo(typedTarget.userId)) }
                // A refresh shows the loading state first and the error state on failure.
                .onStart { if (refresh) typedTarget.binding?.loadingLayout?.let { LoadingLayout.showLoading(it) } }
                .catch {
                    Logger3.e("UserCenterFragment", "getUserInfo failed: ${it.message}")
                    // A first-load failure is only logged; only a refresh switches the loading
                    // layout to its error view.
                    if (refresh) typedTarget.binding?.loadingLayout?.let { LoadingLayout.showError(it) }
                }
                .collect(PageResultCollector(typedTarget, refresh, 28))
        }
        3 -> {
            val typedTarget = target as MedalsFragment

            flow<Any?> { emit(AppApiRepository(null, 0).fetchMedalsSuspend(typedTarget.userId, -1)) }
                // A first load shows the loading layout; a refresh has its header.
                .onStart { if (!refresh) typedTarget.binding?.loadingLayout?.let { LoadingLayout.showLoading(it) } }
                .catch {
                    Logger3.e("MedalsFragment", "load medals failed: ${it.message}")
                    // Follows the combos branch, except that a first-load error is shown on the
                    // loading layout instead of the adapter.
                    if (refresh) typedTarget.binding?.refreshLayout?.finishRefresh(false)
                    else typedTarget.binding?.loadingLayout?.let { LoadingLayout.showError(it) }
                }
                .collect(PageResultCollector(refresh, typedTarget, 29))
        }
        4 -> {
            val typedTarget = target as UserPostsFragment

            // If viewModel is null, the !! throws inside the flow builder, and catch below logs
            // that like any other failure.
            flow<Any?> { emit(typedTarget.viewModel!!.fetchUserPosts(typedTarget.userId, 1)) }
                .catch {
                    Logger3.e("UserPostsFragment", "load posts failed: ${it.message}")
                    // A first-load failure is only logged and leaves the screen unchanged.
                    if (refresh) typedTarget.binding?.refreshLayout?.finishRefresh(false)
                }
                .collect(ListResultCollector(typedTarget, refresh, 0))
        }
        5 -> {
            val typedTarget = target as UserPostsFragment2

            // Same flow as mode 4, but this fragment's viewModel is non-nullable, so it needs no
            // !! check.
            flow<Any?> { emit(typedTarget.viewModel.fetchUserPosts(typedTarget.userId, 1)) }
                .catch {
                    Logger3.e("UserPostsFragment2", "load posts failed: ${it.message}")
                    if (refresh) typedTarget.binding?.refreshLayout?.finishRefresh(false)
                }
                .collect(ListResultCollector(typedTarget, refresh, 1))
        }
        else -> {
            // Every mode outside 0 to 5 lands here, so the target for those modes must be a
            // VisitorActivity.
            val typedTarget = target as VisitorActivity

            // A null userId is sent as an empty string.
            flow<Any?> { emit(typedTarget.visitorViewModel!!.searchFans(1, typedTarget.userId.orEmpty(), 20)) }
                .onStart { VisitorLoadLambda(refresh, typedTarget).invoke() }
                .catch {
                    // Failures show a toast with the tag and the message, as well as being logged.
                    ToastUtils.show(VisitorActivity.TAG + "请求失败: ${it.message}")
                    Logger3.e(VisitorActivity.TAG, "request failure,data stub: $it")
                }
                .collect(ListResultCollector(typedTarget, refresh, 2))
        }
    }
}
