/*
 * Applies one UI step to target, chosen by actionType; invoke takes a flow collector and an error
 * that this code never reads. Depending on the type, it shows an empty or error state, reloads
 * medals, or decrements a page or request counter and ends the load-more animation. Any unlisted
 * value, including USER_CENTER_COMPAT, falls to the VisitorActivity branch.
 */
package unnamed

import com.renvenia.base_library.widget.loadinglayout.LoadingLayout
import com.renvenia.tac.ui.login.SelectCountryActivity
import com.renvenia.tac.ui.student.ui.activity.SubjectSelectActivity
import com.renvenia.tac.ui.user_center.activity.VisitorActivity
import kotlinx.coroutines.flow.FlowCollector

    class SuspendUiAction (val target: Any, val actionType: Byte) {

    companion object {
        const val SHOW_EMPTY: Byte = 0
        const val DECREMENT_FINISH: Byte = 1
        const val SHOW_EMPTY_UC: Byte = 2
        const val SHOW_ERROR_SS: Byte = 3
        const val LOAD_MEDALS: Byte = 4
        const val DECREMENT_FINISH_UP: Byte = 5
        const val DECREMENT_FINISH_UP2: Byte = 6
        const val USER_CENTER_COMPAT: Byte = 7
    }

    suspend fun invoke (collector: FlowCollector<*>, error: Throwable?) {
        when (actionType) {
            // The country list has no empty view, so a failure leaves it empty.
            SHOW_EMPTY -> (target as SelectCountryActivity).mAdapter.setItems(emptyList())
            DECREMENT_FINISH -> {
                val f = target as ShareAlertDialogFragment
                // The counter is decremented before finishing; binding is nullable here, so a
                // missing view skips only the finishLoadMore call.
                f.requestCounter.decrementAndGet()
                f.binding?.refreshLayout?.finishLoadMore() }
            SHOW_EMPTY_UC -> (target as SubjectDetailFragment).mAdapter.setEmpty(true)
            SHOW_ERROR_SS -> LoadingLayout.showError((target as SubjectSelectActivity).binding.loadingLayout)
            LOAD_MEDALS -> (target as MedalsFragment).loadMedals(false)
            DECREMENT_FINISH_UP ->{
                val d =  target as UserPostsFragment
                // The nullable binding behaves the same here as in DECREMENT_FINISH, and the next
                // branch does the same with the page counter of UserPostsFragment2.
                d.pageIndex.decrementAndGet()
                d.binding?.refreshLayout?.finishLoadMore()}
            DECREMENT_FINISH_UP2 -> {val d  = target as UserPostsFragment2
                d.page.decrementAndGet()
                d.binding?.refreshLayout?.finishLoadMore() }
            else -> {
                val d = target as VisitorActivity
                d.pageCounter.decrementAndGet()
                // VisitorActivity's binding is accessed directly, so finishLoadMore is always
                // called after the decrement.
                d.binding.refreshLayout.finishLoadMore() }
        }
    }
}
