package unnamed

import com.renvenia.tac.ui.login.RegisterActivity
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

/**
 * Completes a student's registration with the selected exam year: stores the study system,
 * school, year and country, then RegisterSuccessCollector saves the account and opens the
 * student's main screen. A refused call shows the server's message.
 */
class SubmitYearBlock(
    private val fragment: LoginYearFragment,
    private val activity: RegisterActivity,
    private val year: String,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val viewModel = fragment.userViewModel ?: return
        fragment.showLoading()
        try {
            // schoolName holds the picked school's code (DispatchRunnable kind 0).
            val info = viewModel.register(activity.systemCode, activity.schoolName, year, activity.countryCode)
            RegisterSuccessCollector(fragment, activity, 1).emit(info)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            fragment.hideLoading()
            Logger3.warn("ChooseYearFragment", "register failed: ${e.message}")
            ToastUtils.show(0, e.message)
        }
    }
}
